/*
 * Converts template attribute records between AgSupTemplateAttr, AgSupTemplateAttrForm and string
 * maps, singly or as lists. Form-to-entity copies id, template id, sort number, root and first
 * catalog directly, and touches the second catalog only when it has content. The map output turns
 * every value except the second catalog into text, giving callers an empty string in place of
 * null.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupTemplateAttr;
import com.ixderio.agsupport.base.web.form.AgSupTemplateAttrForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupTemplateAttrConvertor {

	// Vo转换为Form
	public static AgSupTemplateAttrForm convertVoToForm(AgSupTemplateAttr entity) {
		// A null entity gives null; otherwise all six fields are copied as they are.
		if(entity != null){
			AgSupTemplateAttrForm form = new AgSupTemplateAttrForm();
			
			form.setId(entity.getId());
			form.setTemplateId(entity.getTemplateId());
			form.setSortNo(entity.getSortNo());
			form.setRoot(entity.getRoot());
			form.setFirstCatalog(entity.getFirstCatalog());
			form.setSecondCatalog(entity.getSecondCatalog());
			
			return form;
		}else{
			return null;
		}
	}
	
	// Form转换为Vo
	public static void convertFormToVo(AgSupTemplateAttrForm form, AgSupTemplateAttr entity) {
		if(entity != null && form != null){
			
			
			// These fields are copied even when null, overwriting what the entity held.
			entity.setId(form.getId());
			
			
			entity.setTemplateId(form.getTemplateId());
			entity.setSortNo(form.getSortNo());
			entity.setRoot(form.getRoot());
			entity.setFirstCatalog(form.getFirstCatalog());
			
				// The second catalog is set only when non-blank, and is trimmed, so " a " becomes
				// "a" while null or "  " keeps the entity's current value.
				if(form.getSecondCatalog() != null && form.getSecondCatalog().trim().length() > 0){
					entity.setSecondCatalog(form.getSecondCatalog().trim());
				}
			
			
			
		}
	}
	
	// VoList转换为FormList
		public static List<AgSupTemplateAttrForm> convertVoListToFormList(List<AgSupTemplateAttr> agSupTemplateAttrList) {
			// Null or empty input returns null; a null element becomes a null entry.
			if (agSupTemplateAttrList != null && agSupTemplateAttrList.size() > 0) {
				List<AgSupTemplateAttrForm> agSupTemplateAttrFormList = new ArrayList<AgSupTemplateAttrForm>();
				for (int i = 0; i < agSupTemplateAttrList.size(); i++) {
					agSupTemplateAttrFormList.add(AgSupTemplateAttrConvertor
							.convertVoToForm(agSupTemplateAttrList.get(i)));
				}
				return agSupTemplateAttrFormList;
			} else {
				return null;
			}
		}
	
	// VoList转换为MapList

	public static List<Map> convertVoListToMapList(List<AgSupTemplateAttr> agSupTemplateAttrList) {
		if (agSupTemplateAttrList != null && agSupTemplateAttrList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupTemplateAttrList.size(); i++) {

				AgSupTemplateAttr entity = agSupTemplateAttrList.get(i);

				Map<String, String> map = new HashMap<String, String>();

				// Each non-text field is stored as its toString() result, with null mapped to an
				// empty string; the second catalog is put in as is and may be null.
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());

				map.put("templateId", entity.getTemplateId() == null ? "" : entity.getTemplateId().toString());
				map.put("sortNo", entity.getSortNo() == null ? "" : entity.getSortNo().toString());
				map.put("root", entity.getRoot() == null ? "" : entity.getRoot().toString());
				map.put("firstCatalog", entity.getFirstCatalog() == null ? "" : entity.getFirstCatalog().toString());
				map.put("secondCatalog", entity.getSecondCatalog());

				mapList.add(map);

			}
			return mapList;
		} else {
			return null;
		}
	}
	
		
	
	
		// FormList转换为VoList
		public static List<AgSupTemplateAttr> convertFormListToVoList(
				List<AgSupTemplateAttrForm> agSupTemplateAttrFormList) {
			if (agSupTemplateAttrFormList != null && agSupTemplateAttrFormList.size() > 0) {
				List<AgSupTemplateAttr> agSupTemplateAttrList = new ArrayList<AgSupTemplateAttr>();
				for (int i = 0; i < agSupTemplateAttrFormList.size(); i++) {
					// A new entity is made per form, so an unset second catalog stays at the new
					// entity's default.
					AgSupTemplateAttr agSupTemplateAttr = new AgSupTemplateAttr();
					AgSupTemplateAttrConvertor.convertFormToVo(agSupTemplateAttrFormList
							.get(i), agSupTemplateAttr);
					agSupTemplateAttrList.add(agSupTemplateAttr);
				}
				return agSupTemplateAttrList;
			} else {
				return null;
			}
		}
}
