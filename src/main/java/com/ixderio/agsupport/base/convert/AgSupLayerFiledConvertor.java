/*
 * Moves layer field data between the AgSupLayerFiled entity, its AgSupLayerFiledForm and plain
 * string maps, one record at a time or over lists. The single-record methods do the copying and
 * the list methods loop over them, so a change to one record's mapping carries into every list
 * method except the map builder, which names each key itself. Form-to-entity copying is a merge:
 * string fields are trimmed and written only when non-blank, while id, projectLayerId, sequence
 * and layerMisId are always overwritten. Every list method returns null, not an empty list, for
 * null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupLayerFiledConvertor {
	/**
	 * AgSupLayerField实体转换成AgSupLayerFieldForm
	 * @param entity
	 * @return
	 */
	public static AgSupLayerFiledForm convertVoToForm(AgSupLayerFiled entity){
		// A null entity yields null rather than an empty form; values are copied as they are, with
		// no trimming.
		if (entity!=null){
			AgSupLayerFiledForm form=new AgSupLayerFiledForm();

			form.setId(entity.getId());

			form.setProjectLayerId(entity.getProjectLayerId());

			form.setOwner(entity.getOwner());

			form.setFieldName(entity.getFieldName());

			form.setFieldNameCn(entity.getFieldNameCn());

			form.setFieldType(entity.getFieldType());

			form.setFieldSize(entity.getFieldSize());

			form.setViewInResult(entity.getViewInResult());

			form.setViewInTitle(entity.getViewInTitle());

			form.setEditable(entity.getEditable());

			form.setIsGroupField(entity.getIsGroupField());

			form.setViewInBlurquery(entity.getViewInBlurquery());

			form.setNullable(entity.getNullable());

			form.setSequence(entity.getSequence());

			form.setLayerMisId(entity.getLayerMisId());

			form.setRemark(entity.getRemark());

			form.setUploadField(entity.getUploadField());

			form.setPictureField(entity.getPictureField());

			return form;
		}
		return null;
	}
	
	/**
	 * AgSupLayerFieldForm转换成AgSupLayerField实体
	 * @param form
	 * @param entity
	 */
	public static void convertFormToVo(AgSupLayerFiledForm form,AgSupLayerFiled entity){
		// Does nothing when either argument is null; the entity is updated in place, so the caller
		// keeps its reference.
		if (entity!=null&&form!=null){

			// id and projectLayerId are copied even when null, so a form without an id clears the
			// entity's id.
			entity.setId(form.getId());

			entity.setProjectLayerId(form.getProjectLayerId());

			// Blank strings count as absent: a form owner of "  " leaves the entity's owner
			// unchanged, while " abc " is stored as "abc". The same rule holds for every guarded
			// field below.
			if (form.getOwner()!=null&&form.getOwner().trim().length()>0){
				entity.setOwner(form.getOwner().trim());
			}

			if (form.getFieldName()!=null&&form.getFieldName().trim().length()>0){
				entity.setFieldName(form.getFieldName().trim());
			}

			if (form.getFieldNameCn()!=null&&form.getFieldNameCn().trim().length()>0){
				entity.setFieldNameCn(form.getFieldNameCn().trim());
			}

			if (form.getFieldType()!=null&&form.getFieldType().trim().length()>0){
				entity.setFieldType(form.getFieldType().trim());
			}

			if (form.getFieldSize()!=null&&form.getFieldSize().trim().length()>0){
				entity.setFieldSize(form.getFieldSize().trim());
			}

			if (form.getViewInResult()!=null&&form.getViewInResult().trim().length()>0){
				entity.setViewInResult(form.getViewInResult().trim());
			}

			if (form.getViewInTitle()!=null&&form.getViewInTitle().trim().length()>0){
				entity.setViewInTitle(form.getViewInTitle().trim());
			}

			if (form.getEditable()!=null&&form.getEditable().trim().length()>0){
				entity.setEditable(form.getEditable().trim());
			}

			if (form.getIsGroupField()!=null&&form.getIsGroupField().trim().length()>0){
				entity.setIsGroupField(form.getIsGroupField().trim());
			}

			if (form.getViewInBlurquery()!=null&&form.getViewInBlurquery().trim().length()>0){
				entity.setViewInBlurquery(form.getViewInBlurquery().trim());
			}

			if (form.getNullable()!=null&&form.getNullable().trim().length()>0){
				entity.setNullable(form.getNullable().trim());
			}

			// Like id, these two are copied without a null check and can overwrite an existing
			// value with null.
			entity.setSequence(form.getSequence());

			entity.setLayerMisId(form.getLayerMisId());

			if (form.getRemark()!=null&&form.getRemark().trim().length()>0){
				entity.setRemark(form.getRemark().trim());
			}

			if (form.getUploadField()!=null&&form.getUploadField().trim().length()>0){
				entity.setUploadField(form.getUploadField().trim());
			}

			if (form.getPictureField()!=null&&form.getPictureField().trim().length()>0){
				entity.setPictureField(form.getPictureField().trim());
			}

		}
	}

	/**
	 * List<AgSupLayerFiled>转换成List<AgSupLayerFiledForm>
	 * @param agSupLayerFiledList
	 * @return
	 */
	public static List<AgSupLayerFiledForm> convertVoListToFormList(List<AgSupLayerFiled> agSupLayerFiledList){
		if (agSupLayerFiledList!=null&&agSupLayerFiledList.size()>0){
			List<AgSupLayerFiledForm> agSupLayerFiledFormList=new ArrayList<AgSupLayerFiledForm>();
			// A null element becomes a null entry, since convertVoToForm returns null for it, so
			// the output keeps the input's size and order.
			for (int i=0;i<agSupLayerFiledList.size();i++){
				agSupLayerFiledFormList.add(convertVoToForm(agSupLayerFiledList.get(i)));
			}
			return agSupLayerFiledFormList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerFiled>转换成List<Map>
	 * @param agSupLayerFiledList
	 * @return
	 */
	public static List<Map> convertVoListToMapList(List<AgSupLayerFiled> agSupLayerFiledList){
		// The result uses the raw Map type, and each map is a String-to-String HashMap. Elements
		// are dereferenced, so the list is expected to hold no nulls.
		if (agSupLayerFiledList!=null&&agSupLayerFiledList.size()>0){
			List<Map> mapList=new ArrayList<Map>();
			for (int i=0;i<agSupLayerFiledList.size();i++){
				AgSupLayerFiled entity=agSupLayerFiledList.get(i);
				Map<String,String> map=new HashMap<String,String>();
				// Non-string values become their toString text and null becomes "", so a null id
				// gives "id" -> ""; string fields are put unchanged and so may map to null.
				map.put("id", entity.getId()==null?"":entity.getId().toString());
				map.put("projectLayerId", entity.getProjectLayerId()==null?"":entity.getProjectLayerId().toString());
				map.put("owner", entity.getOwner());
				map.put("fieldName", entity.getFieldName());
				map.put("fieldNameCn", entity.getFieldNameCn());
				map.put("fieldType", entity.getFieldType());
				map.put("fieldSize", entity.getFieldSize());
				map.put("viewInResult", entity.getViewInResult());
				map.put("viewInTitle", entity.getViewInTitle());
				map.put("editable", entity.getEditable());
				map.put("isGroupField", entity.getIsGroupField());
				map.put("viewInBlurquery", entity.getViewInBlurquery());
				map.put("nullable", entity.getNullable());
				map.put("sequence", entity.getSequence()==null?"":entity.getSequence().toString());
				map.put("layerMisId", entity.getLayerMisId()==null?"":entity.getLayerMisId().toString());
				map.put("remark", entity.getRemark());
				map.put("uploadField", entity.getUploadField());
				map.put("pictureField", entity.getPictureField());
				mapList.add(map);
			}
			return mapList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerFiledForm>转换成List<AgSupLayerFiled>
	 * @param agSupLayerFiledFormList
	 * @return
	 */
	public static List<AgSupLayerFiled> convertFormListToVoList(List<AgSupLayerFiledForm> agSupLayerFiledFormList){
		if (agSupLayerFiledFormList!=null&&agSupLayerFiledFormList.size()>0){
			List<AgSupLayerFiled> agSupLayerFiledList=new ArrayList<AgSupLayerFiled>();
			for (int i=0;i<agSupLayerFiledFormList.size();i++){
				// Each form gets a fresh entity, so blank form fields stay at the entity's initial
				// values; a null form leaves its entity untouched yet still adds it to the list.
				AgSupLayerFiled agSupLayerFiled=new AgSupLayerFiled();
				convertFormToVo(agSupLayerFiledFormList.get(i),agSupLayerFiled);
				agSupLayerFiledList.add(agSupLayerFiled);
			}
			return agSupLayerFiledList;
		}
		return null;		
	}

}
