/*
 * Converts app visual settings (font name, size and colour, logo icon, page style, app function)
 * between the AgSupAppVisualInfo entity and its web form, one object at a time, as lists, or as
 * string maps. Entity-to-form copying passes each value through unchanged, while form-to-entity
 * copying trims text fields and turns blank ones into null. Each list method returns null rather
 * than an empty list when given a null or empty list, and converts each element with the
 * single-object method of the same direction.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用可视化公共部分实体转换
 *
 */
public class AgSupAppVisualInfoConvertor {
    /**
     * 值对戏转化为表单
     * @param entity
     * @return
     */
    public static AgSupAppVisualInfoForm convertVoToForm(AgSupAppVisualInfo entity){
        //值对象为空
        if(entity!=null){
            // A new form is built on each call and every value is copied as it is, with no
            // trimming.
            AgSupAppVisualInfoForm form=new AgSupAppVisualInfoForm();
            form.setId(entity.getId());
            form.setFontName(entity.getFontName());
            form.setFontSize(entity.getFontSize());
            form.setLogoIcon(entity.getLogoIcon());
            form.setFontColour(entity.getFontColour());
            form.setPageStyle(entity.getPageStyle());
            form.setAppFunc(entity.getAppFunc());
            return form;
        }
        return null;
    }

    /**
     * 表单转值对象
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgSupAppVisualInfoForm form,AgSupAppVisualInfo entity){
        //值对象为空，表单为空 不更新
        if(entity!=null&&form!=null){
            // The id is copied even when it is null, so a form without an id clears the id of the
            // entity it is written into.
            entity.setId(form.getId());
            // Each text field follows the same rule: a value with visible characters is stored
            // trimmed, while null, "" or whitespace-only input such as "  " is stored as null,
            // overwriting whatever the entity held.
            if(form.getFontName()!=null && form.getFontName().trim().length() > 0){
                entity.setFontName(form.getFontName().trim());
            }else{
                entity.setFontName(null);
            }
            // Font size is not text, so it is copied without trimming, and a null size is written
            // as null.
            if(form.getFontSize()!=null){
                entity.setFontSize(form.getFontSize());
            }else{
                entity.setFontSize(null);
            }
            if(form.getFontColour()!=null && form.getFontColour().trim().length() > 0){
                entity.setFontColour(form.getFontColour().trim());
            }else{
                entity.setFontColour(null);
            }
            if(form.getPageStyle()!=null && form.getPageStyle().trim().length() > 0){
                entity.setPageStyle(form.getPageStyle().trim());
            }else{
                entity.setPageStyle(null);
            }
            if(form.getLogoIcon()!=null && form.getLogoIcon().trim().length() > 0){
                entity.setLogoIcon(form.getLogoIcon().trim());
            }else{
                entity.setLogoIcon(null);
            }
            if(form.getAppFunc()!=null && form.getAppFunc().trim().length()>0){
                entity.setAppFunc(form.getAppFunc().trim());
            }else{
                entity.setAppFunc(null);
            }

        }
    }

    /**
     * 值对象转表单列表
     * @param voList
     * @return
     */
    public static List<AgSupAppVisualInfoForm> convertVoListToFormList(List<AgSupAppVisualInfo> voList){
        //值对象列表为空
        if((voList!=null)&&(voList.size()>0)){
            // An empty input returns null, not this list, so callers must check for null before
            // iterating.
            List<AgSupAppVisualInfoForm> formList =new ArrayList<AgSupAppVisualInfoForm>();
            for(int i=0;i<voList.size();i++){
                AgSupAppVisualInfo entity = voList.get(i);
                // A null element in the input gives a null entry in the result, because
                // convertVoToForm returns null for it.
                AgSupAppVisualInfoForm form=convertVoToForm(entity);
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
    public static List<Map> convertVoListToMapList(List<AgSupAppVisualInfo> voList){
        //值对象列表为空
        if((voList!=null)&&(voList.size()>0)){
            List<Map> mapList =new ArrayList<Map>();
            for(int i=0;i<voList.size();i++){
                AgSupAppVisualInfo entity = voList.get(i);
                //数据转Map
                Map<String,String> map = new HashMap<String, String>();
                // Numeric fields become strings, with null turned into "" (an id of 7 becomes
                // "7"); text fields go in unchanged and may be null.
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("fontName", entity.getFontName());
                map.put("fontSize", entity.getFontSize()==null?"":entity.getFontSize().toString());
                map.put("fontColour", entity.getFontColour());
                map.put("pageStyle", entity.getPageStyle());
                map.put("logoIcon",entity.getLogoIcon());
                map.put("appFunc",entity.getAppFunc());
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
    public static List<AgSupAppVisualInfo> convertFormListToVoList(List<AgSupAppVisualInfoForm> formList){
        //表单为空
        if((formList!=null)&&(formList.size()>0)){
            List<AgSupAppVisualInfo> voList =new ArrayList<AgSupAppVisualInfo>();
            for(int i=0;i<formList.size();i++){
                AgSupAppVisualInfoForm temp = formList.get(i);
                // A new entity per form receives the trimmed, blank-to-null values from
                // convertFormToVo, so the same rules apply to every element.
                AgSupAppVisualInfo vo = new AgSupAppVisualInfo();
                //表单转实体对象
                convertFormToVo(temp, vo);
                voList.add(vo);
            }
            return voList;
        }
        return null;
    }
}
