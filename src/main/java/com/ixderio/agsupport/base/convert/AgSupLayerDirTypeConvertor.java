/*
 * Converts records that link a layer id to a dir type id and a res type between the entity, its
 * form and string maps. Unlike the label and field-value converters, form-to-entity copies every
 * field directly, with no trimming or blank checks. The list methods return null for null or empty
 * input, and a null element becomes a null form.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 图层类型与检查类型关联
 */
public class AgSupLayerDirTypeConvertor {
	public static AgSupLayerDirTypeForm convertVoToForm(AgSupLayerDirType entity){
		if(entity != null){
			AgSupLayerDirTypeForm form = new AgSupLayerDirTypeForm();
			form.setId(entity.getId());
			form.setLayerId(entity.getLayerId());
			form.setDirTypeId(entity.getDirTypeId());
			form.setResType(entity.getResType());
			return form;
		}
		return null;
	}
	
	public static void convertFormToVo(AgSupLayerDirTypeForm form, AgSupLayerDirType entity){
		if(entity != null && form != null){
			// All four fields are copied unconditionally, so a null in the form clears the
			// matching entity value.
			entity.setId(form.getId());
			entity.setLayerId(form.getLayerId());
			entity.setDirTypeId(form.getDirTypeId());
			entity.setResType(form.getResType());
		}
	}
	
	public static List<AgSupLayerDirTypeForm> convertVoListToFormList(List<AgSupLayerDirType> agSupLayerDirTypeList){
		if(agSupLayerDirTypeList != null && agSupLayerDirTypeList.size() > 0){
			List<AgSupLayerDirTypeForm> agSupLayerDirTypeFormList = new ArrayList<AgSupLayerDirTypeForm>();
			for(int i = 0; i < agSupLayerDirTypeList.size(); i++){
				// A null element yields a null entry, because convertVoToForm returns null for it.
				agSupLayerDirTypeFormList.add(AgSupLayerDirTypeConvertor.convertVoToForm(agSupLayerDirTypeList.get(i)));
			}
			return agSupLayerDirTypeFormList;
		}
		// An empty list also gives null, not an empty list.
		return null;
	}

	public static List<Map> convertVoListToMapList(List<AgSupLayerDirType> agSupLayerDirTypeList){
		if(agSupLayerDirTypeList != null && agSupLayerDirTypeList.size() > 0){
			List<Map> mapList = new ArrayList<Map>();
			for(int i = 0; i < agSupLayerDirTypeList.size(); i++){
				AgSupLayerDirType entity = agSupLayerDirTypeList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				// The three ids become strings, with "" for null. resType is put as is and may be
				// null. A null element throws NullPointerException at getId.
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());
				map.put("layerId", entity.getLayerId() == null ? "" : entity.getLayerId().toString());
				map.put("dirTypeId", entity.getDirTypeId() == null ? "" : entity.getDirTypeId().toString());
				map.put("resType", entity.getResType());
				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	public static List<AgSupLayerDirType> convertFormListToVoList(List<AgSupLayerDirTypeForm> agSupLayerDirTypeFormList){
		if(agSupLayerDirTypeFormList != null && agSupLayerDirTypeFormList.size() > 0){
			List<AgSupLayerDirType> agSupLayerDirTypeList = new ArrayList<AgSupLayerDirType>();
			for(int i = 0; i < agSupLayerDirTypeFormList.size(); i++){
				// Each form is copied into a new entity, so the result never shares entities with
				// the caller.
				AgSupLayerDirType agSupLayerDirType = new AgSupLayerDirType();
				AgSupLayerDirTypeConvertor.convertFormToVo(agSupLayerDirTypeFormList.get(i), agSupLayerDirType);
				agSupLayerDirTypeList.add(agSupLayerDirType);
			}
			return agSupLayerDirTypeList;
		}
		return null;
	}
}
