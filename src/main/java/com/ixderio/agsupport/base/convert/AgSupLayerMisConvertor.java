/*
 * Converts AgSupLayerMis records to and from AgSupLayerMisForm and String-to-String maps, for
 * single records and for lists. convertVoToForm and convertFormToVo hold the field mapping and the
 * list methods call them per element, while convertVoListToMapList lists its keys itself and must
 * be kept in step by hand. Form values merge into an existing entity: non-blank strings are
 * trimmed and written, blank ones are skipped, and id, projectLayerId and datasourceId are always
 * written. Each list method returns null for a null or empty list.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupLayerMis;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupLayerMisConvertor {
	/**
	 * AgSupLayerMis实体转换成AgSupLayerMisForm
	 * @param entity
	 * @return
	 */
	public static AgSupLayerMisForm convertVoToForm(AgSupLayerMis entity){
		// Null in gives null out; no trimming happens in this direction.
		if (entity!=null){
			AgSupLayerMisForm form=new AgSupLayerMisForm();

			form.setId(entity.getId());

			form.setProjectLayerId(entity.getProjectLayerId());

			form.setLayerFields(entity.getLayerFields());

			form.setMisTable(entity.getMisTable());

			form.setMisTableFields(entity.getMisTableFields());

			form.setRelationName(entity.getRelationName());

			form.setMisTableEditable(entity.getMisTableEditable());

			form.setRemark(entity.getRemark());

			form.setIsUsedField(entity.getIsUsedField());

			form.setUsedField(entity.getUsedField());

			form.setUsedFieldValue(entity.getUsedFieldValue());

			form.setDatasourceId(entity.getDatasourceId());

			return form;
		}
		return null;
	}
	
	/**
	 * AgSupLayerMisForm转换成AgSupLayerMis实体
	 * @param form
	 * @param entity
	 */
	public static void convertFormToVo(AgSupLayerMisForm form,AgSupLayerMis entity){
		// Both arguments must be non-null or the call is a no-op; the entity is changed in place.
		if (entity!=null&&form!=null){

			// Copied without a check, so a null id or projectLayerId in the form clears the
			// entity's value.
			entity.setId(form.getId());

			entity.setProjectLayerId(form.getProjectLayerId());

			// A value of "   " is skipped and the old value kept, while "t_a " is stored as "t_a".
			// Every guarded field below follows this rule.
			if (form.getLayerFields()!=null&&form.getLayerFields().trim().length()>0){
				entity.setLayerFields(form.getLayerFields().trim());
			}

			if (form.getMisTable()!=null&&form.getMisTable().trim().length()>0){
				entity.setMisTable(form.getMisTable().trim());
			}

			if (form.getMisTableFields()!=null&&form.getMisTableFields().trim().length()>0){
				entity.setMisTableFields(form.getMisTableFields().trim());
			}

			if (form.getRelationName()!=null&&form.getRelationName().trim().length()>0){
				entity.setRelationName(form.getRelationName().trim());
			}

			if (form.getMisTableEditable()!=null&&form.getMisTableEditable().trim().length()>0){
				entity.setMisTableEditable(form.getMisTableEditable().trim());
			}

			if (form.getRemark()!=null&&form.getRemark().trim().length()>0){
				entity.setRemark(form.getRemark().trim());
			}

			if (form.getIsUsedField()!=null&&form.getIsUsedField().trim().length()>0){
				entity.setIsUsedField(form.getIsUsedField().trim());
			}

			if (form.getUsedField()!=null&&form.getUsedField().trim().length()>0){
				entity.setUsedField(form.getUsedField().trim());
			}

			if (form.getUsedFieldValue()!=null&&form.getUsedFieldValue().trim().length()>0){
				entity.setUsedFieldValue(form.getUsedFieldValue().trim());
			}

			// Written unconditionally, like id, so null here overwrites.
			entity.setDatasourceId(form.getDatasourceId());

		}
	}

	/**
	 * List<AgSupLayerMis>转换成List<AgSupLayerMisForm>
	 * @param agSupLayerMisList
	 * @return
	 */
	public static List<AgSupLayerMisForm> convertVoListToFormList(List<AgSupLayerMis> agSupLayerMisList){
		if (agSupLayerMisList!=null&&agSupLayerMisList.size()>0){
			List<AgSupLayerMisForm> agSupLayerMisFormList=new ArrayList<AgSupLayerMisForm>();
			// convertVoToForm turns a null element into a null entry rather than dropping it.
			for (int i=0;i<agSupLayerMisList.size();i++){
				agSupLayerMisFormList.add(convertVoToForm(agSupLayerMisList.get(i)));
			}
			return agSupLayerMisFormList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerMis>转换成List<Map>
	 * @param agSupLayerMisList
	 * @return
	 */
	public static List<Map> convertVoListToMapList(List<AgSupLayerMis> agSupLayerMisList){
		// The result uses the raw Map type; each element must be non-null since its getters are
		// called directly.
		if (agSupLayerMisList!=null&&agSupLayerMisList.size()>0){
			List<Map> mapList=new ArrayList<Map>();
			for (int i=0;i<agSupLayerMisList.size();i++){
				AgSupLayerMis entity=agSupLayerMisList.get(i);
				Map<String,String> map=new HashMap<String,String>();
				// id, projectLayerId and datasourceId become text with null mapped to ""; string
				// fields go in as they are and may be null.
				map.put("id", entity.getId()==null?"":entity.getId().toString());
				map.put("projectLayerId", entity.getProjectLayerId()==null?"":entity.getProjectLayerId().toString());
				map.put("layerFields", entity.getLayerFields());
				map.put("misTable", entity.getMisTable());
				map.put("misTableFields", entity.getMisTableFields());
				map.put("relationName", entity.getRelationName());
				map.put("misTableEditable", entity.getMisTableEditable());
				map.put("remark", entity.getRemark());
				map.put("isUsedField", entity.getIsUsedField());
				map.put("usedField", entity.getUsedField());
				map.put("usedFieldValue", entity.getUsedFieldValue());
				map.put("datasourceId", entity.getDatasourceId()==null?"":entity.getDatasourceId().toString());
				mapList.add(map);
			}
			return mapList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerMisForm>转换成List<AgSupLayerMis>
	 * @param agSupLayerMisFormList
	 * @return
	 */
	public static List<AgSupLayerMis> convertFormListToVoList(List<AgSupLayerMisForm> agSupLayerMisFormList){
		if (agSupLayerMisFormList!=null&&agSupLayerMisFormList.size()>0){
			List<AgSupLayerMis> agSupLayerMisList=new ArrayList<AgSupLayerMis>();
			for (int i=0;i<agSupLayerMisFormList.size();i++){
				// New entity per form, so skipped blank fields stay at the entity's initial
				// values; a null form still adds an untouched entity.
				AgSupLayerMis agSupLayerMis=new AgSupLayerMis();
				convertFormToVo(agSupLayerMisFormList.get(i),agSupLayerMis);
				agSupLayerMisList.add(agSupLayerMis);
			}
			return agSupLayerMisList;
		}
		return null;		
	}

}
