/*
 * Converts records that hold a relation id plus field, value, type, tab type and set type strings
 * between the entity, its form and string maps. Entity-to-form and entity-to-map copy values as
 * they are. Form-to-entity copies the two ids directly but trims the five text fields and skips
 * any that are blank, so the entity keeps its earlier values for those. The list methods return
 * null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;
import com.ixderio.agsupport.base.web.form.AgSupLayerFieldValueForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 图层筛选
 */
public class AgSupLayerFieldValueConvertor {
	public static AgSupLayerFieldValueForm convertVoToForm(AgSupLayerFieldValue entity){
		if(entity != null){
			AgSupLayerFieldValueForm form = new AgSupLayerFieldValueForm();
			form.setId(entity.getId());
			form.setRelationId(entity.getRelationId());
			form.setField(entity.getField());
			form.setValue(entity.getValue());
			form.setType(entity.getType());
			form.setTabType(entity.getTabType());
			form.setSetType(entity.getSetType());
			return form;
		}
		return null;
	}
	
	public static void convertFormToVo(AgSupLayerFieldValueForm form, AgSupLayerFieldValue entity){
		if(entity != null && form != null){
			// The ids are copied without checks, so a null id or relationId in the form overwrites
			// the entity's value.
			entity.setId(form.getId());
			entity.setRelationId(form.getRelationId());

			// For example, "  area " is stored as "area", while null, "" or "   " leaves the
			// entity's field unchanged.
			if(form.getField() != null && form.getField().trim().length() > 0){
				entity.setField(form.getField().trim());
			}

			// The value follows the same trim-and-skip rule, so a blank value can never clear a
			// previously stored one through this method.
			if(form.getValue() != null && form.getValue().trim().length() > 0){
				entity.setValue(form.getValue().trim());
			}

			if(form.getType() != null && form.getType().trim().length() > 0){
				entity.setType(form.getType().trim());
			}

			if(form.getTabType() != null && form.getTabType().trim().length() > 0){
				entity.setTabType(form.getTabType().trim());
			}

			// setType is handled like the others; none of the five text fields is ever set to null
			// here.
			if(form.getSetType() != null && form.getSetType().trim().length() > 0){
				entity.setSetType(form.getSetType().trim());
			}

		}
	}
	
	public static List<AgSupLayerFieldValueForm> convertVoListToFormList(List<AgSupLayerFieldValue> agSupLayerFieldValueList){
		if(agSupLayerFieldValueList != null && agSupLayerFieldValueList.size() > 0){
			List<AgSupLayerFieldValueForm> agSupLayerFieldValueFormList = new ArrayList<AgSupLayerFieldValueForm>();
			for(int i = 0; i < agSupLayerFieldValueList.size(); i++){
				// A null element yields a null entry, because convertVoToForm returns null for it.
				agSupLayerFieldValueFormList.add(AgSupLayerFieldValueConvertor.convertVoToForm(agSupLayerFieldValueList.get(i)));
			}
			return agSupLayerFieldValueFormList;
		}
		return null;
	}

	public static List<Map> convertVoListToMapList(List<AgSupLayerFieldValue> agSupLayerFieldValueList){
		if(agSupLayerFieldValueList != null && agSupLayerFieldValueList.size() > 0){
			List<Map> mapList = new ArrayList<Map>();
			for(int i = 0; i < agSupLayerFieldValueList.size(); i++){
				AgSupLayerFieldValue entity = agSupLayerFieldValueList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				// Only the two ids are null-guarded, becoming "" when missing; the text values may
				// be put as null. A null element throws NullPointerException at getId.
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				map.put("relationId", entity.getRelationId() == null ? "" : entity.getRelationId().toString());
				map.put("field", entity.getField());
				map.put("value", entity.getValue());
				map.put("type", entity.getType());
				map.put("tabType", entity.getTabType());
				map.put("setType", entity.getSetType());
				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	public static List<AgSupLayerFieldValue> convertFormListToVoList(List<AgSupLayerFieldValueForm> agSupLayerFieldValueFormList){
		if(agSupLayerFieldValueFormList != null && agSupLayerFieldValueFormList.size() > 0){
			List<AgSupLayerFieldValue> agSupProLayFieldValueList = new ArrayList<AgSupLayerFieldValue>();
			for(int i = 0; i < agSupLayerFieldValueFormList.size(); i++){
				// A fresh entity per form means skipped blank text fields stay at the entity's
				// defaults rather than inheriting any values.
				AgSupLayerFieldValue agSupLayerFieldValue = new AgSupLayerFieldValue();
				AgSupLayerFieldValueConvertor.convertFormToVo(agSupLayerFieldValueFormList.get(i), agSupLayerFieldValue);
				agSupProLayFieldValueList.add(agSupLayerFieldValue);
			}
			return agSupProLayFieldValueList;
		}
		// An empty list returns null, the same as a null list.
		return null;
	}
}
