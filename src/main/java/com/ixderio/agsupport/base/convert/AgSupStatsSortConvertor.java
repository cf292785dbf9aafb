/*
 * Copies sort records between the AgSupStatsSort entity and AgSupStatsSortForm, one object or a
 * whole list at a time. The list methods loop and hand each element to the single-object methods,
 * so a change to how one field is copied also reaches the list conversions in both directions.
 * Entity-to-form copies every field unchanged. Form-to-entity writes into an entity the caller
 * supplies and trims the text fields on the way.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsSort;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupStatsSortConvertor {

	// Vo转换为Form
	public static AgSupStatsSortForm convertVoToForm(AgSupStatsSort entity) {
		// A null entity yields a null form instead of an exception, so callers must check the
		// result.
		if(entity != null){
			AgSupStatsSortForm form = new AgSupStatsSortForm();
			
			form.setId(entity.getId());
			form.setStatsId(entity.getStatsId());
			form.setDatasourceId(entity.getDatasourceId());
			form.setSortName(entity.getSortName());
			form.setSortFieldName(entity.getSortFieldName());
			form.setSortValueField(entity.getSortValueField());
			form.setMisTable(entity.getMisTable());
			form.setMisExtendField(entity.getMisExtendField());
			form.setLayerExtendField(entity.getLayerExtendField());
			
			return form;
		}else{
			return null;
		}
	}
	
	// Form转换为Vo
	public static void convertFormToVo(AgSupStatsSortForm form, AgSupStatsSort entity) {
		if(entity != null && form != null){
			
				// Each text field is trimmed only when it has non-blank content; null or all-blank
				// input passes through untouched, so " x " becomes "x" but "   " stays "   " and
				// null stays null.
				if(form.getSortName() != null && form.getSortName().trim().length() > 0){
					entity.setSortName(form.getSortName().trim());
				}else{
					entity.setSortName(form.getSortName());
				}
				if(form.getSortFieldName() != null && form.getSortFieldName().trim().length() > 0){
					entity.setSortFieldName(form.getSortFieldName().trim());
				}else{
					entity.setSortFieldName(form.getSortFieldName());
				}
				if(form.getSortValueField() != null && form.getSortValueField().trim().length() > 0){
					entity.setSortValueField(form.getSortValueField().trim());
				}else{
					entity.setSortValueField(form.getSortValueField());
				}
				if(form.getMisTable() != null && form.getMisTable().trim().length() > 0){
					entity.setMisTable(form.getMisTable().trim());
				}else{
					entity.setMisTable(form.getMisTable());
				}
				if(form.getMisExtendField() != null && form.getMisExtendField().trim().length() > 0){
					entity.setMisExtendField(form.getMisExtendField().trim());
				}else{
					entity.setMisExtendField(form.getMisExtendField());
				}
				if(form.getLayerExtendField() != null && form.getLayerExtendField().trim().length() > 0){
					entity.setLayerExtendField(form.getLayerExtendField().trim());
				}else{
					entity.setLayerExtendField(form.getLayerExtendField());
				}
			
			
			// Non-text fields, the id included, are always copied, so a null in the form
			// overwrites any value the entity already held.
			entity.setDatasourceId(form.getDatasourceId());
			entity.setStatsId(form.getStatsId());
			
			
			entity.setId(form.getId());
		}
	}
	
	// VoList转换为FormList
		public static List<AgSupStatsSortForm> convertVoListToFormList(List<AgSupStatsSort> agSupStatsSortList) {
			// A null or empty list returns null rather than an empty list; a null element becomes
			// a null entry, so output size and order match the input.
			if (agSupStatsSortList != null && agSupStatsSortList.size() > 0) {
				List<AgSupStatsSortForm> agSupStatsSortFormList = new ArrayList<AgSupStatsSortForm>();
				for (int i = 0; i < agSupStatsSortList.size(); i++) {
					agSupStatsSortFormList.add(AgSupStatsSortConvertor
							.convertVoToForm(agSupStatsSortList.get(i)));
				}
				return agSupStatsSortFormList;
			} else {
				return null;
			}
		}
	
		// FormList转换为VoList
		public static List<AgSupStatsSort> convertFormListToVoList(
				List<AgSupStatsSortForm> agSupStatsSortFormList) {
			if (agSupStatsSortFormList != null && agSupStatsSortFormList.size() > 0) {
				List<AgSupStatsSort> agSupStatsSortList = new ArrayList<AgSupStatsSort>();
				for (int i = 0; i < agSupStatsSortFormList.size(); i++) {
					// Each element gets a fresh entity, so a null form adds a blank entity to the
					// list instead of being skipped.
					AgSupStatsSort agSupStatsSort = new AgSupStatsSort();
					AgSupStatsSortConvertor.convertFormToVo(agSupStatsSortFormList
							.get(i), agSupStatsSort);
					agSupStatsSortList.add(agSupStatsSort);
				}
				return agSupStatsSortList;
			} else {
				return null;
			}
		}
}
