/*
 * Loads layer field definitions from ag_sup_layer_filed and optionally attaches each field's
 * code-to-value enum table from ag_sup_field_enum. getFieldBean is the shared row-to-Field mapper
 * used by the project-layer and MIS-layer lists. Only the MIS list then passes its fields through
 * addEnumtoFieldResult, which runs one extra query per field. GIS fields are keyed by
 * PROJECT_LAYER_ID with LAYER_MIS_ID empty, and MIS fields are keyed by LAYER_MIS_ID. getEnumValue
 * reads enums for a single field by name, and getDefaultProjectLayerField uses entity query
 * language instead of native SQL.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerFieldDao extends BaseDao<AgSupLayerFiled,Long>{

	/**
	 * The argument must be a row map from an ALIAS_TO_ENTITY_MAP query. Several columns are stored
	 * under different bean names: FIELD_NAME_CN becomes the alias, SEQUENCE becomes the order, and
	 * VIEW_IN_BLURQUERY becomes searchable. ID and SEQUENCE stay null when absent, while flags
	 * default to "".
	 */
	public Field getFieldBean(Object obj){
		Map map=(Map)obj;
		Field bean=new Field();
		bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
		bean.setOwner(map.get("OWNER")!=null?map.get("OWNER").toString():"");
		bean.setFieldType(map.get("FIELD_TYPE")!=null?map.get("FIELD_TYPE").toString():"");
		bean.setFieldName(map.get("FIELD_NAME")!=null?map.get("FIELD_NAME").toString():"");
		bean.setFieldAlias(map.get("FIELD_NAME_CN")!=null?map.get("FIELD_NAME_CN").toString():"");
		bean.setFieldOrder(map.get("SEQUENCE")!=null?Integer.valueOf(map.get("SEQUENCE").toString()):null);
		bean.setShowInResult(map.get("VIEW_IN_RESULT")!=null?map.get("VIEW_IN_RESULT").toString():"");
		bean.setShowInTitle(map.get("VIEW_IN_TITLE")!=null?map.get("VIEW_IN_TITLE").toString():"");
		bean.setEditable(map.get("EDITABLE")!=null?map.get("EDITABLE").toString():"");
		bean.setIsGroupField(map.get("IS_GROUP_FIELD")!=null?map.get("IS_GROUP_FIELD").toString():"");
		bean.setNullable(map.get("NULLABLE")!=null?map.get("NULLABLE").toString():"");
		bean.setUploadable(map.get("UPLOAD_FIELD")!=null?map.get("UPLOAD_FIELD").toString():"");
		bean.setSearchable(map.get("VIEW_IN_BLURQUERY")!=null?map.get("VIEW_IN_BLURQUERY").toString():"");
		bean.setPicturefield(map.get("PICTURE_FIELD")!=null?map.get("PICTURE_FIELD").toString():"");
		return bean;
	}
	
	/**
	 * 获取字段枚举值
	 * @param fields
	 * @return
	 */
	public List<Field> addEnumtoFieldResult(List<Field> fields){
		// The list is changed in place and the same instance is returned on both branches, so a
		// null or empty input comes back unchanged.
		if(fields!=null && fields.size()>0){
			int fieldCount=fields.size();
			for(int i=0;i<fieldCount;i++){
				String enumSql="select * from ag_sup_field_enum t where t.field_id = ?";
				// Runs one query per field, so N fields cost N extra round trips. Each field must
				// have a non-null id, or getId().toString() throws.
				List enumlist=createSQLQuery(enumSql, fields.get(i).getId().toString()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
				if(enumlist!=null && enumlist.size()>0){
					Map<String,String> enumMap=new HashMap<String,String>();
					for(Object eobj:enumlist){
						Map eMap=(Map)eobj;
						// A later row with the same ENUMCODE overwrites an earlier one, and null
						// codes all collapse onto the "" key.
						enumMap.put(
								eMap.get("ENUMCODE")!=null?eMap.get("ENUMCODE").toString():"", 
								eMap.get("ENUMVALUE")!=null?eMap.get("ENUMVALUE").toString():"");
					}
					// A field with no enum rows keeps whatever fieldEnum it already had, because
					// the setter is only called when rows exist.
					fields.get(i).setFieldEnum(enumMap);
				}
			}
			return fields;
		}else{
			return fields;
		}
	}
	
	/**
	 * 获取枚举值
	 * @param projectLayerId
	 * @param fieldName
	 * @param isMIS
	 * @return
	 */
	public Map<String,String> getEnumValue(String projectLayerId,String fieldName,boolean isMIS){
		Map<String,String> enumMap=new HashMap<String,String>();
		String enumSql="select * from ag_sup_field_enum t where t.field_id in (select t.id from ag_sup_layer_filed t where t.project_layer_id = ? and Upper(t.field_name) = ? and t.owner = 'GIS')";
		if(isMIS){
			enumSql="select * from ag_sup_field_enum t where t.field_id in (select t.id from ag_sup_layer_filed t where t.layer_mis_id = ? and Upper(t.field_name) = ? and t.owner = 'MIS')";
		}
		// The name is upper-cased here and compared with Upper(field_name), so the match ignores
		// case; for example, "roadName" matches a stored "RoadName". A null fieldName throws here.
		// For MIS, the first argument is used as the layer_mis_id instead of a project layer id.
		List enumlist=createSQLQuery(enumSql, projectLayerId,fieldName.toUpperCase()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if(enumlist!=null&&enumlist.size()>0){
			for(Object eobj:enumlist){
				Map eMap=(Map)eobj;
				enumMap.put(
						eMap.get("ENUMCODE")!=null?eMap.get("ENUMCODE").toString():"", 
						eMap.get("ENUMVALUE")!=null?eMap.get("ENUMVALUE").toString():"");
			}
			// Both exits return the same map, which is empty when the field has no enum rows.
			return enumMap;
		}
		return enumMap;
	}
	
	public List<Field> getProjectLayerField(Long projectLayerId){
		List<Field> returnList=new ArrayList<Field>();
		// Only GIS fields are returned: rows with a LAYER_MIS_ID are excluded, results follow
		// SEQUENCE, and no enum values are attached.
		String sql="select ID, OWNER, FIELD_TYPE, FIELD_NAME, FIELD_NAME_CN, SEQUENCE, VIEW_IN_RESULT, VIEW_IN_TITLE, IS_GROUP_FIELD, EDITABLE, NULLABLE, UPLOAD_FIELD, VIEW_IN_BLURQUERY, PICTURE_FIELD from ag_sup_layer_filed t where t.PROJECT_LAYER_ID=? and t.LAYER_MIS_ID is null order by SEQUENCE";
		List list=createSQLQuery(sql, projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			returnList.add(getFieldBean(obj));
		}
		return returnList;
	}
	
	public List<Field> getMisLayerField(Long misId){
		List<Field> returnList=new ArrayList<Field>();
		// This query has no ORDER BY, so field order depends on the database, unlike the SEQUENCE
		// order of the project-layer list.
		String sql="select ID, OWNER, FIELD_TYPE, FIELD_NAME, FIELD_NAME_CN, SEQUENCE, VIEW_IN_RESULT, VIEW_IN_TITLE, EDITABLE, IS_GROUP_FIELD, NULLABLE, UPLOAD_FIELD, VIEW_IN_BLURQUERY, PICTURE_FIELD from ag_sup_layer_filed t where t.LAYER_MIS_ID = ?";
		List list=createSQLQuery(sql, misId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			returnList.add(getFieldBean(obj));
		}
		returnList=addEnumtoFieldResult(returnList);
		return returnList;
	}
	
	public List<AgSupLayerFiled> getDefaultProjectLayerField(Long layerId){
		// The query joins fields to project layers of the given layer and keeps only project
		// layers whose projectId is 0, returning the entities themselves rather than Field beans.
		String hql="select t1 from AgSupLayerFiled t1,AgSupProjectLayer t2 where t1.projectLayerId = t2.id and t2.layerId = ? and t2.projectId = 0";
		return find(hql, layerId);
	}
	
}
