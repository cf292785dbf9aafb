/*
 * Copies legend records between the AgSupLayerLegend entity, AgSupLayerLegendForm and
 * String-to-String maps, singly or over lists, with the list methods delegating to the
 * single-record ones. Form-to-entity copying merges into an existing entity, skipping null or
 * blank values, and the list methods return null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerLegend;
import com.ixderio.agsupport.base.web.legend.form.AgSupLayerLegendForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupLayerLegendConvertor {
	/**
	 * AgSupLayerLegend实体转换成AgSupLayerLegendForm
	 * @param entity
	 * @return
	 */
	public static AgSupLayerLegendForm convertVoToForm(AgSupLayerLegend entity){
		// Null in, null out; fields are copied unchanged.
		if (entity!=null){
			AgSupLayerLegendForm form=new AgSupLayerLegendForm();

			form.setId(entity.getId());

			form.setLayerId(entity.getLayerId());

			form.setLayerTable(entity.getLayerTable());

			form.setUrl(entity.getUrl());

			form.setValue(entity.getValue());

			form.setSequence(entity.getSequence());

			return form;
		}
		return null;
	}
	
	/**
	 * AgSupLayerLegendForm转换成AgSupLayerLegend实体
	 * @param form
	 * @param entity
	 */
	public static void convertFormToVo(AgSupLayerLegendForm form,AgSupLayerLegend entity){
		if (entity!=null&&form!=null){

			// id is always overwritten, even with null, whereas layerId is written only when
			// present and otherwise keeps the entity's value.
			entity.setId(form.getId());

			if (form.getLayerId()!=null){
				entity.setLayerId(form.getLayerId());
			}

			// Blank or null strings leave the entity's value alone; others are trimmed, so " 3 "
			// as a sequence is stored as "3".
			if (form.getLayerTable()!=null&&form.getLayerTable().trim().length()>0){
				entity.setLayerTable(form.getLayerTable().trim());
			}

			if (form.getUrl()!=null&&form.getUrl().trim().length()>0){
				entity.setUrl(form.getUrl().trim());
			}

			if (form.getValue()!=null&&form.getValue().trim().length()>0){
				entity.setValue(form.getValue().trim());
			}

			if (form.getSequence()!=null&&form.getSequence().trim().length()>0){
				entity.setSequence(form.getSequence().trim());
			}

		}
	}

	/**
	 * List<AgSupLayerLegend>转换成List<AgSupLayerLegendForm>
	 * @param voList
	 * @return
	 */
	public static List<AgSupLayerLegendForm> convertVoListToFormList(List<AgSupLayerLegend> voList){
		if (voList!=null&&voList.size()>0){
			List<AgSupLayerLegendForm> formList=new ArrayList<AgSupLayerLegendForm>();
			// Null elements pass through as null entries, keeping positions aligned with the
			// input.
			for (int i=0;i<voList.size();i++){
				formList.add(convertVoToForm(voList.get(i)));
			}
			return formList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerLegend>转换成List<Map<String,String>>
	 * @param voList
	 * @return
	 */
	public static List<Map<String,String>> convertVoListToMapList(List<AgSupLayerLegend> voList){
		if (voList!=null&&voList.size()>0){
			List<Map<String,String>> mapList=new ArrayList<Map<String,String>>();
			for (int i=0;i<voList.size();i++){
				AgSupLayerLegend entity=voList.get(i);
				Map<String,String> map=new HashMap<String,String>();
				// Only id and layerId are converted to text, with null as ""; the remaining
				// values, sequence included, are already String and may be put as null. Elements
				// are expected to be non-null.
				map.put("id", entity.getId()==null?"":entity.getId().toString());
				map.put("layerId", entity.getLayerId()==null?"":entity.getLayerId().toString());
				map.put("layerTable", entity.getLayerTable());
				map.put("url", entity.getUrl());
				map.put("value", entity.getValue());
				map.put("sequence", entity.getSequence());
				mapList.add(map);
			}
			return mapList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerLegendForm>转换成List<AgSupLayerLegend>
	 * @param formList
	 * @return
	 */
	public static List<AgSupLayerLegend> convertFormListToVoList(List<AgSupLayerLegendForm> formList){
		if (formList!=null&&formList.size()>0){
			List<AgSupLayerLegend> voList=new ArrayList<AgSupLayerLegend>();
			for (int i=0;i<formList.size();i++){
				// A fresh entity per form means skipped fields keep the entity's initial values.
				AgSupLayerLegend vo=new AgSupLayerLegend();
				convertFormToVo(formList.get(i),vo);
				voList.add(vo);
			}
			return voList;
		}
		return null;		
	}

}
