/*
 * Copies records made of an id, a sort id, a term id and a field name between
 * AgSupStatsSortTermField and its form, singly or as lists. The list conversions hand each element
 * to the single-object methods. Only the field name is trimmed on the way into the entity.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsSortTermField;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermFieldForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupStatsSortTermFieldConvertor {

	// Vo转换为Form
	public static AgSupStatsSortTermFieldForm convertVoToForm(AgSupStatsSortTermField entity) {
		// A null entity gives a null form; otherwise all four fields are copied unchanged.
		if(entity != null){
			AgSupStatsSortTermFieldForm form = new AgSupStatsSortTermFieldForm();
			
			form.setId(entity.getId());
			form.setSortId(entity.getSortId());
			form.setTermId(entity.getTermId());
			form.setFieldName(entity.getFieldName());
			
			return form;
		}else{
			return null;
		}
	}
	
	// Form转换为Vo
	public static void convertFormToVo(AgSupStatsSortTermFieldForm form, AgSupStatsSortTermField entity) {
		if(entity != null && form != null){
			
				// Only non-blank field names are trimmed; null or blank ones pass through as is,
				// so " code " becomes "code" but null stays null.
				if(form.getFieldName() != null && form.getFieldName().trim().length() > 0){
					entity.setFieldName(form.getFieldName().trim());
				}else{
					entity.setFieldName(form.getFieldName());
				}
			
			
			// Sort id, term id and id are always overwritten, even with null.
			entity.setSortId(form.getSortId());
			entity.setTermId(form.getTermId());
			
			entity.setId(form.getId());
		}
	}
	
	// VoList转换为FormList
		public static List<AgSupStatsSortTermFieldForm> convertVoListToFormList(List<AgSupStatsSortTermField> agSupStatsSortTermFieldList) {
			// Null or empty input returns null; a null element yields a null entry.
			if (agSupStatsSortTermFieldList != null && agSupStatsSortTermFieldList.size() > 0) {
				List<AgSupStatsSortTermFieldForm> agSupStatsSortTermFieldFormList = new ArrayList<AgSupStatsSortTermFieldForm>();
				for (int i = 0; i < agSupStatsSortTermFieldList.size(); i++) {
					agSupStatsSortTermFieldFormList.add(AgSupStatsSortTermFieldConvertor
							.convertVoToForm(agSupStatsSortTermFieldList.get(i)));
				}
				return agSupStatsSortTermFieldFormList;
			} else {
				return null;
			}
		}
	
		// FormList转换为VoList
		public static List<AgSupStatsSortTermField> convertFormListToVoList(
				List<AgSupStatsSortTermFieldForm> agSupStatsSortTermFieldFormList) {
			if (agSupStatsSortTermFieldFormList != null && agSupStatsSortTermFieldFormList.size() > 0) {
				List<AgSupStatsSortTermField> agSupStatsSortTermFieldList = new ArrayList<AgSupStatsSortTermField>();
				for (int i = 0; i < agSupStatsSortTermFieldFormList.size(); i++) {
					// Each form gets a new entity, so a null form still adds a blank entity.
					AgSupStatsSortTermField agSupStatsSortTermField = new AgSupStatsSortTermField();
					AgSupStatsSortTermFieldConvertor.convertFormToVo(agSupStatsSortTermFieldFormList
							.get(i), agSupStatsSortTermField);
					agSupStatsSortTermFieldList.add(agSupStatsSortTermField);
				}
				return agSupStatsSortTermFieldList;
			} else {
				return null;
			}
		}
}
