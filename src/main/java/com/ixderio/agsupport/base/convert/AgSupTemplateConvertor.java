/*
 * Converts template records between AgSupTemplate, AgSupTemplateForm and string maps, singly or as
 * lists, and each list method hands every element to the single-object method. The creation time
 * passes unchanged between form and entity, but in the map output it is rendered as text through
 * DateUtils.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.AgSupTemplate;
import com.ixderio.agsupport.base.web.form.AgSupTemplateForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupTemplateConvertor {

	// Vo转换为Form
	public static AgSupTemplateForm convertVoToForm(AgSupTemplate entity) {
		// A null entity gives null; otherwise the five fields are copied without change.
		if(entity != null){
			AgSupTemplateForm form = new AgSupTemplateForm();
			
			form.setId(entity.getId());
			form.setTemplateName(entity.getTemplateName());
			form.setTemplateClass(entity.getTemplateClass());
			form.setCreator(entity.getCreator());
			form.setCreateTime(entity.getCreateTime());
			
			return form;
		}else{
			return null;
		}
	}
	
	// Form转换为Vo
	public static void convertFormToVo(AgSupTemplateForm form, AgSupTemplate entity) {
		if(entity != null && form != null){
			
			
			// The id is copied unconditionally, so a null form id clears the entity's id.
			entity.setId(form.getId());
			
				// Name, class and creator are trimmed and set only when non-blank; null or blank
				// values keep whatever the entity already had.
				if(form.getTemplateName() != null && form.getTemplateName().trim().length() > 0){
					entity.setTemplateName(form.getTemplateName().trim());
				}
				if(form.getTemplateClass() != null && form.getTemplateClass().trim().length() > 0){
					entity.setTemplateClass(form.getTemplateClass().trim());
				}
				if(form.getCreator() != null && form.getCreator().trim().length() > 0){
					entity.setCreator(form.getCreator().trim());
				}
			
			// Creation time is always copied, so a form without one clears the entity's value.
			entity.setCreateTime(form.getCreateTime());
		}
	}
	
	// VoList转换为FormList
		public static List<AgSupTemplateForm> convertVoListToFormList(List<AgSupTemplate> agSupTemplateList) {
			// Null or empty input returns null; a null element becomes a null entry.
			if (agSupTemplateList != null && agSupTemplateList.size() > 0) {
				List<AgSupTemplateForm> agSupTemplateFormList = new ArrayList<AgSupTemplateForm>();
				for (int i = 0; i < agSupTemplateList.size(); i++) {
					agSupTemplateFormList.add(AgSupTemplateConvertor
							.convertVoToForm(agSupTemplateList.get(i)));
				}
				return agSupTemplateFormList;
			} else {
				return null;
			}
		}
	
	
		// VoList转换为MapList
		public static List<Map> convertVoListToMapList(List<AgSupTemplate> agSupTemplateList) {
			if (agSupTemplateList != null && agSupTemplateList.size() > 0) {
				List<Map> mapList = new ArrayList<Map>();
				for (int i = 0; i < agSupTemplateList.size(); i++) {

					AgSupTemplate entity = agSupTemplateList.get(i);

					Map<String, String> map = new HashMap<String, String>();

					// The id is turned into text, with null becoming an empty string; name, class
					// and creator go in as they are.
					map.put("id", entity.getId() == null ? "" : entity.getId().toString());

					map.put("templateName", entity.getTemplateName());
					map.put("templateClass", entity.getTemplateClass());
					map.put("creator", entity.getCreator());
					// The pattern yyyy-MM-dd keeps only year, month and day, so the time of day
					// does not appear in the map.
					map.put("createTime", DateUtils.dateTimeToString(entity.getCreateTime(), "yyyy-MM-dd"));

					mapList.add(map);

				}
				return mapList;
			} else {
				return null;
			}
		}
	
	
		// FormList转换为VoList
		public static List<AgSupTemplate> convertFormListToVoList(
				List<AgSupTemplateForm> agSupTemplateFormList) {
			if (agSupTemplateFormList != null && agSupTemplateFormList.size() > 0) {
				List<AgSupTemplate> agSupTemplateList = new ArrayList<AgSupTemplate>();
				for (int i = 0; i < agSupTemplateFormList.size(); i++) {
					// Each form gets a fresh entity, so blank text fields stay at the entity's
					// defaults.
					AgSupTemplate agSupTemplate = new AgSupTemplate();
					AgSupTemplateConvertor.convertFormToVo(agSupTemplateFormList
							.get(i), agSupTemplate);
					agSupTemplateList.add(agSupTemplate);
				}
				return agSupTemplateList;
			} else {
				return null;
			}
		}
}
