/*
 * Copies sort-term records between AgSupStatsSortTerm and AgSupStatsSortTermForm, singly or as
 * lists, with the list methods handing each element to the single-object methods. Form-to-entity
 * fills an entity the caller supplies and trims only the name and default value.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsSortTerm;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupStatsSortTermConvertor {

	// Vo转换为Form
	public static AgSupStatsSortTermForm convertVoToForm(AgSupStatsSortTerm entity) {
		// Returns null for a null entity; otherwise every field is copied as is.
		if(entity != null){
			AgSupStatsSortTermForm form = new AgSupStatsSortTermForm();
			
			form.setId(entity.getId());
			form.setSortId(entity.getSortId());
			form.setName(entity.getName());
			form.setFieldType(entity.getFieldType());
			form.setCompareType(entity.getCompareType());
			form.setDefaultValue(entity.getDefaultValue());
			form.setFieldName(entity.getFieldName());
			
			return form;
		}else{
			return null;
		}
	}
	
	// Form转换为Vo
	public static void convertFormToVo(AgSupStatsSortTermForm form, AgSupStatsSortTerm entity) {
		if(entity != null && form != null){
			
				// Non-blank text is trimmed; null or blank text is copied unchanged, so " 10 "
				// becomes "10" while "  " stays "  ".
				if(form.getName() != null && form.getName().trim().length() > 0){
					entity.setName(form.getName().trim());
				}else{
					entity.setName(form.getName());
				}
				if(form.getDefaultValue() != null && form.getDefaultValue().trim().length() > 0){
					entity.setDefaultValue(form.getDefaultValue().trim());
				}else{
					entity.setDefaultValue(form.getDefaultValue());
				}
			
			
			// Field name, field type, compare type, sort id and id are copied without trimming,
			// and a null in the form replaces what the entity held.
			entity.setFieldName(form.getFieldName());
			entity.setFieldType(form.getFieldType());
			entity.setCompareType(form.getCompareType());
			entity.setSortId(form.getSortId());
			
			entity.setId(form.getId());
		}
	}
	
	// VoList转换为FormList
		public static List<AgSupStatsSortTermForm> convertVoListToFormList(List<AgSupStatsSortTerm> agSupStatsSortTermList) {
			// Null or empty input gives null, not an empty list; null elements map to null
			// entries, which keeps positions aligned with the input.
			if (agSupStatsSortTermList != null && agSupStatsSortTermList.size() > 0) {
				List<AgSupStatsSortTermForm> agSupStatsSortTermFormList = new ArrayList<AgSupStatsSortTermForm>();
				for (int i = 0; i < agSupStatsSortTermList.size(); i++) {
					agSupStatsSortTermFormList.add(AgSupStatsSortTermConvertor
							.convertVoToForm(agSupStatsSortTermList.get(i)));
				}
				return agSupStatsSortTermFormList;
			} else {
				return null;
			}
		}
	
		// FormList转换为VoList
		public static List<AgSupStatsSortTerm> convertFormListToVoList(
				List<AgSupStatsSortTermForm> agSupStatsSortTermFormList) {
			if (agSupStatsSortTermFormList != null && agSupStatsSortTermFormList.size() > 0) {
				List<AgSupStatsSortTerm> agSupStatsSortTermList = new ArrayList<AgSupStatsSortTerm>();
				for (int i = 0; i < agSupStatsSortTermFormList.size(); i++) {
					// A new entity is made per form; a null form leaves that entity blank, but it
					// is still added.
					AgSupStatsSortTerm agSupStatsSortTerm = new AgSupStatsSortTerm();
					AgSupStatsSortTermConvertor.convertFormToVo(agSupStatsSortTermFormList
							.get(i), agSupStatsSortTerm);
					agSupStatsSortTermList.add(agSupStatsSortTerm);
				}
				return agSupStatsSortTermList;
			} else {
				return null;
			}
		}
}
