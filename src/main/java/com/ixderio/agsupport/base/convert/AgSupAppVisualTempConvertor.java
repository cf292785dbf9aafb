/*
 * Converts AgSupAppVisualTemp template records (name, code and a link to a visual info record)
 * between entity and form, one at a time, as lists and as string maps. It also moves visual
 * settings between the template form and the visual info form or entity. The template form carries
 * both its own fields and the font, colour, style, logo and function settings, with infoId holding
 * the visual info record's id. Conversions into info objects build new instances, trim text and
 * map blank text to null, while conversions into the template form fill in the caller's form and
 * copy values unchanged.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.entity.AgSupAppVisualTemp;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualTempForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * APP可视化配置模版实体转换
 *
 */
public class AgSupAppVisualTempConvertor {
    /**
     * 值对象转表单
     * @param entity
     * @return
     */
    public static AgSupAppVisualTempForm convertVoToForm(AgSupAppVisualTemp entity){
        //值对象为空
        if(entity!=null){
            // Only the template's own four fields are copied, so the visual settings on the form
            // stay unset here and are filled separately through convertInfoVoToTempForm or
            // convertInfoFormToTempForm.
            AgSupAppVisualTempForm form=new AgSupAppVisualTempForm();
            form.setId(entity.getId());
            form.setName(entity.getName());
            form.setCode(entity.getCode());
            form.setInfoId(entity.getInfoId());
            return form;
        }
        return null;
    }

    /**
     * 表单转值对象
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgSupAppVisualTempForm form,AgSupAppVisualTemp entity){
        //值对象为空，表单为空 不更新
        if(entity!=null&&form!=null){
            // The id is copied even when it is null, so it can clear an existing entity id.
            entity.setId(form.getId());
            // Name is trimmed, and null or blank input becomes null.
            if(form.getName()!=null && form.getName().trim().length() > 0){
                entity.setName(form.getName().trim());
            }else{
                entity.setName(null);
            }
            // The blank check uses the trimmed value, but a non-blank code is stored as given with
            // its surrounding whitespace: for " A1 " the entity gets " A1 ", while "  " becomes
            // null.
            if(form.getCode()!=null && form.getCode().trim().length() > 0){
                entity.setCode(form.getCode());
            }else{
                entity.setCode(null);
            }
            // InfoId is copied as it is, null included.
            if(form.getInfoId()!=null){
                entity.setInfoId(form.getInfoId());
            }else{
                entity.setInfoId(null);
            }
        }
    }

    /**
     * 值对象转表单列表
     * @param voList
     * @return
     */
    public static List<AgSupAppVisualTempForm> convertVoListToFormList(List<AgSupAppVisualTemp> voList){
        //值对象列表为空
        if((voList!=null)&&(voList.size()>0)){
            // Null or empty input returns null rather than an empty list, and a null element
            // becomes a null entry.
            List<AgSupAppVisualTempForm> formList =new ArrayList<AgSupAppVisualTempForm>();
            for(int i=0;i<voList.size();i++){
                AgSupAppVisualTemp entity = voList.get(i);
                AgSupAppVisualTempForm form=convertVoToForm(entity);
                formList.add(form);
            }
            return formList;
        }
        return null;
    }

    /**
     * 值对象列表转Map列表
     * @param voList
     * @return
     */
    public static List<Map> convertVoListToMapList(List<AgSupAppVisualTemp> voList){
        //值对象列表为空
        if((voList!=null)&&(voList.size()>0)){
            List<Map> mapList =new ArrayList<Map>();
            for(int i=0;i<voList.size();i++){
                AgSupAppVisualTemp entity = voList.get(i);
                //数据转Map
                Map<String,String> map = new HashMap<String, String>();
                // Ids are turned into strings with null mapped to "", while name and code go in
                // unchanged and may be null; an infoId of 3 becomes "3".
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("name",entity.getName());
                map.put("code", entity.getCode());
                map.put("infoId", entity.getInfoId()==null?"":entity.getInfoId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 表单转值对象列表
     * @param formList
     * @return
     */
    public static List<AgSupAppVisualTemp> convertFormListToVoList(List<AgSupAppVisualTempForm> formList){
        //表单为空
        if((formList!=null)&&(formList.size()>0)){
            List<AgSupAppVisualTemp> voList =new ArrayList<AgSupAppVisualTemp>();
            for(int i=0;i<formList.size();i++){
                AgSupAppVisualTempForm temp = formList.get(i);
                // Each form is written into a new entity through convertFormToVo, so the same trim
                // and blank-to-null rules apply to each element.
                AgSupAppVisualTemp vo = new AgSupAppVisualTemp();
                //表单转实体对象
                convertFormToVo(temp, vo);
                voList.add(vo);
            }
            return voList;
        }
        return null;
    }

    /**
     * 设计 菜单/方案-》表单  转化为 基础信息/配置-》表单
     * @param tempform
     * @return
     */
    public static AgSupAppVisualInfoForm convertTempFormToInfoForm(AgSupAppVisualTempForm tempform){
        //值对象为空
        if(tempform!=null){
            // The template form's infoId becomes the info form's id, so the result points at the
            // linked visual info record rather than at the template itself.
            AgSupAppVisualInfoForm infoForm=new AgSupAppVisualInfoForm();
            if(tempform.getInfoId()!=null){
                infoForm.setId(tempform.getInfoId());
            }else{
                infoForm.setId(null);
            }
            // Text settings are trimmed and blank values become null, the same rules that
            // AgSupAppVisualInfoConvertor.convertFormToVo applies, and font size is copied as it
            // is.
            if(tempform.getFontName()!=null && tempform.getFontName().trim().length() > 0){
                infoForm.setFontName(tempform.getFontName().trim());
            }else{
                infoForm.setFontName(null);
            }
            if(tempform.getFontSize()!=null){
                infoForm.setFontSize(tempform.getFontSize());
            }else{
                infoForm.setFontSize(null);
            }
            if(tempform.getFontColour()!=null && tempform.getFontColour().trim().length() > 0){
                infoForm.setFontColour(tempform.getFontColour().trim());
            }else{
                infoForm.setFontColour(null);
            }
            if(tempform.getPageStyle()!=null && tempform.getPageStyle().trim().length() > 0){
                infoForm.setPageStyle(tempform.getPageStyle().trim());
            }else{
                infoForm.setPageStyle(null);
            }
            if(tempform.getLogoIcon()!=null && tempform.getLogoIcon().trim().length() > 0){
                infoForm.setLogoIcon(tempform.getLogoIcon().trim());
            }else{
                infoForm.setLogoIcon(null);
            }
            if(tempform.getAppFunc()!=null && tempform.getAppFunc().trim().length() > 0){
                infoForm.setAppFunc(tempform.getAppFunc().trim());
            }else{
                infoForm.setAppFunc(null);
            }
            return infoForm;
        }
        return null;
    }

    /**
     * 基础信息/配置-》表单  转化为  设计 菜单/方案-》表单
     * @param infoForm
     * @return
     */
    public static AgSupAppVisualTempForm convertInfoFormToTempForm(AgSupAppVisualTempForm tempForm,AgSupAppVisualInfoForm infoForm){
        //值对象为空
        if((tempForm!=null)&&(infoForm!=null)){
            // The caller's tempForm is changed in place and also returned. When either argument is
            // null, the method returns null and changes nothing. Values, nulls included, overwrite
            // the form's current settings without trimming.
            tempForm.setInfoId(infoForm.getId());
            tempForm.setFontName(infoForm.getFontName());
            tempForm.setFontSize(infoForm.getFontSize());
            tempForm.setFontColour(infoForm.getFontColour());
            tempForm.setPageStyle(infoForm.getPageStyle());
            tempForm.setLogoIcon(infoForm.getLogoIcon());
            tempForm.setAppFunc(infoForm.getAppFunc());
            return tempForm;
        }
        return null;
    }

    /**
     * 基础信息/配置-》值对象  转化为  设计 菜单/方案-》表单
     * @param infoEntity
     * @return
     */
    public static AgSupAppVisualTempForm convertInfoVoToTempForm(AgSupAppVisualTempForm tempForm,AgSupAppVisualInfo infoEntity){
        //值对象为空
        if((tempForm!=null)&&(infoEntity!=null)){
            // Works like convertInfoFormToTempForm but reads from the entity: the entity id lands
            // in infoId and each setting overwrites the template form's value unchanged.
            tempForm.setInfoId(infoEntity.getId());
            tempForm.setFontName(infoEntity.getFontName());
            tempForm.setFontSize(infoEntity.getFontSize());
            tempForm.setFontColour(infoEntity.getFontColour());
            tempForm.setPageStyle(infoEntity.getPageStyle());
            tempForm.setLogoIcon(infoEntity.getLogoIcon());
            tempForm.setAppFunc(infoEntity.getAppFunc());
            return tempForm;
        }
        return null;
    }

    /**
     * 设计 菜单/方案-》表单  转化为  基础信息/配置-》值对象
     * @param tempform
     * @return
     */
    public static AgSupAppVisualInfo convertTempFormToInfoVo(AgSupAppVisualTempForm tempform){
        //值对象为空
        if(tempform!=null){
            // A new entity is built whose id comes from infoId, so a null infoId gives an entity
            // without an id; text settings are trimmed and blank ones become null.
            AgSupAppVisualInfo info=new AgSupAppVisualInfo();
            if(tempform.getInfoId()!=null){
                info.setId(tempform.getInfoId());
            }else{
                info.setId(null);
            }
            if(tempform.getFontName()!=null && tempform.getFontName().trim().length() > 0){
                info.setFontName(tempform.getFontName().trim());
            }else{
                info.setFontName(null);
            }
            if(tempform.getFontSize()!=null){
                info.setFontSize(tempform.getFontSize());
            }else{
                info.setFontSize(null);
            }
            if(tempform.getFontColour()!=null && tempform.getFontColour().trim().length() > 0){
                info.setFontColour(tempform.getFontColour().trim());
            }else{
                info.setFontColour(null);
            }
            if(tempform.getPageStyle()!=null && tempform.getPageStyle().trim().length() > 0){
                info.setPageStyle(tempform.getPageStyle().trim());
            }else{
                info.setPageStyle(null);
            }
            if(tempform.getLogoIcon()!=null && tempform.getLogoIcon().trim().length() > 0){
                info.setLogoIcon(tempform.getLogoIcon().trim());
            }else{
                info.setLogoIcon(null);
            }
            if(tempform.getAppFunc()!=null && tempform.getAppFunc().trim().length()>0){
                info.setAppFunc(tempform.getAppFunc().trim());
            }else{
                info.setAppFunc(null);
            }
            return info;
        }
        return null;
    }
}
