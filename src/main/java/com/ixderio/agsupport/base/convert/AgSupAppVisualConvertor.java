/*
 * Converts interface template records between AgSupAppVisual entities, AgSupAppVisualForm and
 * string maps, and moves template style data between the info entity or info form and the visual
 * form. The visual form carries both the template fields and the style fields. It can be split
 * into an info form with convertVisualFormToInfoForm and filled back from style data with either
 * merge method. Form to entity overwrites every field and turns blank input into null, rather than
 * keeping the old value.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupAppVisual;
import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualForm;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面模板表类转换类
 */
public class AgSupAppVisualConvertor {
	
/********************界面模板表    Vo<-->Form*****************************************/
	
	/**
	 * 将界面模板表实体VO转换为FORM
	 * @param entity
	 * @return
	 */
	public static AgSupAppVisualForm convertVoToForm(AgSupAppVisual entity){
		// Copies only the template fields. The style fields on the new form stay unset until one
		// of the info merge methods fills them.
		if (entity != null) {
			AgSupAppVisualForm form = new AgSupAppVisualForm();
			//界面模板表ID
			form.setId(entity.getId());
			//模板名称
			form.setName(entity.getName());
			//模板编码
			form.setCode(entity.getCode());
			//使用模板
			form.setTempId(entity.getTempId());
			//引用项目
			form.setProjectId(entity.getProjectId());
			//模板样式数据ID
			form.setInfoId(entity.getInfoId());
			return form;
		}
		return null;
	}
	
	/**
	 * 将界面模板表Form转换为VO
	 * @param form
	 * @param entity
	 */
	public static void convertFormToVo(AgSupAppVisualForm form,AgSupAppVisual entity){
		// Every field is written, so the entity mirrors the form: a blank name or code becomes
		// null. The name is trimmed but the code is stored as given, so " N " becomes "N" while "
		// C1 " stays " C1 ".
		if (entity == null || form == null) {
			return;
		}
		//界面模板表ID
		entity.setId(form.getId());
		//模板名称
		if(form.getName() != null && form.getName().trim().length() > 0){
			entity.setName(form.getName().trim());
		}else {
			entity.setName(null);
		}
		//模板编码
		if(form.getCode() != null && form.getCode().trim().length() > 0){
			entity.setCode(form.getCode());
		}else {
			entity.setCode(null);
		}
		//使用模板
		if(form.getTempId() != null){
			entity.setTempId(form.getTempId());
		}else {
			entity.setTempId(null);
		}
		//引用项目
		if(form.getProjectId() != null){
			entity.setProjectId(form.getProjectId());
		}else {
			entity.setProjectId(null);
		}
		//模板样式数据ID
		if(form.getInfoId() != null){
			entity.setInfoId(form.getInfoId());
		}else {
			entity.setInfoId(null);
		}
	}
	
	/**
	 * 将界面模板表VOList转换为FormList
	 * @param voList
	 * @return
	 */
	public static List<AgSupAppVisualForm> convertVoListToFormList(List<AgSupAppVisual> voList){
		// Returns null for null or empty input, and a null element gives a null form.
		if (voList != null && voList.size() > 0) {
			List<AgSupAppVisualForm> formList = new ArrayList<AgSupAppVisualForm>();
			for (int i = 0; i < voList.size(); i++) {
				formList.add(convertVoToForm(voList.get(i)));
			}
			return formList;
		} else {
			return null;
		}
	}
	
	/**
	 * 将界面模板表VOList转换为MapList
	 * @param voList
	 * @return
	 */
	public static List<Map> convertVoListToMapList(List<AgSupAppVisual> voList) {
		// The ids become strings, with null becoming "", while name and code may be null. The
		// style fields of the form are not put in the map.
		if (voList != null && voList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			AgSupAppVisual entity;
			Map<String, String> map;
			for (int i = 0; i < voList.size(); i++) {
				entity = voList.get(i);
				map = new HashMap<String, String>();
				
				//界面模板表ID
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				//模板名称
				map.put("name", entity.getName());
				//模板编码
				map.put("code", entity.getCode());
				//使用模板
				map.put("tempId",entity.getTempId() == null ? "" : entity.getTempId().toString());
				//引用项目
				map.put("projectId",entity.getProjectId() == null ? "" : entity.getProjectId().toString());
				//模板样式数据ID
				map.put("infoId",entity.getInfoId() == null ? "" : entity.getInfoId().toString());
				
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}
	
	/**
	 * 将界面模板表FormList转换为VOList
	 * @param formList
	 * @return
	 */
	public static List<AgSupAppVisual> convertFormListToVoList(List<AgSupAppVisualForm> formList){
		// Each form goes into a fresh entity through convertFormToVo, so blank name or code end up
		// null.
		if (formList != null && formList.size() > 0) {
			List<AgSupAppVisual> voList = new ArrayList<AgSupAppVisual>();
			AgSupAppVisual entity;
			for (int i = 0; i < formList.size(); i++) {
				entity = new AgSupAppVisual();
				convertFormToVo(formList.get(i), entity);
				voList.add(entity);
			}
			return voList;
		} else {
			return null;
		}
	}
	
	
/********************模板样式数据表   Vo<-->Form*****************************************/		
	
	/**
	 * 将模板样式数据表VO转换为Form
	 * @param tempForm
	 * @param entity
	 * @return
	 */
	public static AgSupAppVisualForm convertInfoVoToVisualForm(AgSupAppVisualForm tempForm,AgSupAppVisualInfo entity){
		// Writes the style fields into the passed form and returns that same instance, not a copy.
		// The form's infoId is set to the info entity's id so the two stay linked. If either
		// argument is null it returns null and the form is not touched.
		if(tempForm != null && entity != null){
			//模板样式数据ID
			tempForm.setInfoId(entity.getId());
			//字体名称
			tempForm.setFontName(entity.getFontName());
			//字体大小
			tempForm.setFontSize(entity.getFontSize());
			//字体颜色
			tempForm.setFontColour(entity.getFontColour());
			//页面样式
			tempForm.setPageStyle(entity.getPageStyle());
			//Logo图标
			tempForm.setLogoIcon(entity.getLogoIcon());
			//个性化功能
			tempForm.setAppFunc(entity.getAppFunc());
			return tempForm;
		}
		return null;
	}
	
	/**
	 * 将模板样式数据表Form转换为VisualForm
	 * @param visualForm
	 * @param infoForm
	 * @return
	 */
	public static AgSupAppVisualForm convertInfoFormToVisualForm(AgSupAppVisualForm visualForm,AgSupAppVisualInfoForm infoForm){
		// Same merge as convertInfoVoToVisualForm, but the source is an info form. It returns the
		// passed visual form itself, or null when either argument is null.
		if (visualForm != null && infoForm != null){
			//模板样式数据ID
			visualForm.setInfoId(infoForm.getId());
			//字体名称
			visualForm.setFontName(infoForm.getFontName());
			//字体大小
			visualForm.setFontSize(infoForm.getFontSize());
			//字体颜色
			visualForm.setFontColour(infoForm.getFontColour());
			//页面样式
			visualForm.setPageStyle(infoForm.getPageStyle());
			//Logo图标
			visualForm.setLogoIcon(infoForm.getLogoIcon());
			//个性化功能
			visualForm.setAppFunc(infoForm.getAppFunc());
			return visualForm;
		}
		return null;
	}
	
	/**
	 * 将tab界面模板表转换为信息化表及模板样式数据表
	 * @param visualform
	 * @return
	 */
	public static AgSupAppVisualInfoForm convertVisualFormToInfoForm(AgSupAppVisualForm visualform){
		// Builds a new info form whose id comes from infoId. String fields are trimmed and blank
		// becomes null, so " red " gives "red" and "  " gives null. The font size is copied as it
		// is, and template fields such as name and code are not carried over.
		if (visualform != null){
			AgSupAppVisualInfoForm infoForm = new AgSupAppVisualInfoForm();
			//模板样式数据ID
			if(visualform.getInfoId() != null){
				infoForm.setId(visualform.getInfoId());
			}else {
				infoForm.setId(null);
			}
			//字体名称
			if(visualform.getFontName() != null && visualform.getFontName().trim().length() > 0){
				infoForm.setFontName(visualform.getFontName().trim());
			}else {
				infoForm.setFontName(null);
			}
			//字体大小
			if(visualform.getFontSize() != null){
				infoForm.setFontSize(visualform.getFontSize());
			}else {
				infoForm.setFontSize(null);
			}
			//字体颜色
			if(visualform.getFontColour() != null && visualform.getFontColour().trim().length() > 0){
				infoForm.setFontColour(visualform.getFontColour().trim());
			}else {
				infoForm.setFontColour(null);
			}
			//页面样式
			if(visualform.getPageStyle() != null && visualform.getPageStyle().trim().length() > 0){
				infoForm.setPageStyle(visualform.getPageStyle().trim());
			}else {
				infoForm.setPageStyle(null);
			}
			//Logo图标
			if(visualform.getLogoIcon() != null && visualform.getLogoIcon().trim().length() > 0){
				infoForm.setLogoIcon(visualform.getLogoIcon().trim());
			}else {
				infoForm.setLogoIcon(null);
			}
			//个性化功能
			if(visualform.getAppFunc() != null && visualform.getAppFunc().trim().length() > 0){
				infoForm.setAppFunc(visualform.getAppFunc().trim());
			}else {
				infoForm.setAppFunc(null);
			}
			return infoForm;
		}
		return null;
	}
}
