/*
 * Looks up one estate record by its exact LOCATED text and maps the first matching row into an
 * Estate bean, or returns null when nothing matches. The native query's rows come back as
 * column-keyed maps, and each column is copied across by hand. Text columns become empty strings
 * when null, while ID stays null, so callers can tell a missing key from a blank field.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Estate;
import com.ixderio.agsupport.base.entity.AgSupEstate;

import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 物业
 *
 */
@Repository
public class AgComEstateDao extends BaseDao<AgSupEstate,Long>{
	
	
	public Estate getEstate(String located){
		Estate bean=null;
		String sql="select t.ID, t.SERIAL_NUMBER, t.WARRANTS_NUMBER, t.FILE_NUMBER, t.PROPERTYER, t.CREDENTIALS_NAME, t.CREDENTIALS_NUMBER, t.PROPERTY_SOURCE, t.PROPERTY_CATEGORY, t.LOCATED, t.USE, t.STRUCTURE, t.BUILDING_AREA, t.CONSTRUCT_AREA, t.SHARING_AREA, t.QUESTIONS_INFO, t.IMAGE_NAME from ag_sup_estate t where t.LOCATED = ?";
		// ALIAS_TO_ENTITY_MAP turns each row into a Map keyed by column alias, and the lookups
		// below use upper-case keys, so a renamed or aliased column must keep that exact key.
		List list=createSQLQuery(sql, located).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		// Only the first row is used. If several estates share the same LOCATED value, the rest
		// are ignored, and the row picked depends on database order because the query has no ORDER
		// BY.
		if(list!=null&&list.size()>0){
			Map map=(Map)list.get(0);
			bean=new Estate();
			// The ID arrives as whatever numeric type the driver returns and is parsed from its
			// text; for example, a numeric 42 becomes "42" and then 42L, while a value whose text
			// is not an integer would throw NumberFormatException.
			bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
			bean.setSerialNumber(map.get("SERIAL_NUMBER")!=null?map.get("SERIAL_NUMBER").toString():"");
			bean.setWarrantsNumber(map.get("WARRANTS_NUMBER")!=null?map.get("WARRANTS_NUMBER").toString():"");
			bean.setFileNumber(map.get("FILE_NUMBER")!=null?map.get("FILE_NUMBER").toString():"");
			bean.setPropertyer(map.get("PROPERTYER")!=null?map.get("PROPERTYER").toString():"");
			bean.setCredentialsName(map.get("CREDENTIALS_NAME")!=null?map.get("CREDENTIALS_NAME").toString():"");
			bean.setCredentialsNumber(map.get("CREDENTIALS_NUMBER")!=null?map.get("CREDENTIALS_NUMBER").toString():"");
			bean.setPropertySource(map.get("PROPERTY_SOURCE")!=null?map.get("PROPERTY_SOURCE").toString():"");
			bean.setPropertyCategory(map.get("PROPERTY_CATEGORY")!=null?map.get("PROPERTY_CATEGORY").toString():"");
			bean.setUse(map.get("USE")!=null?map.get("USE").toString():"");
			bean.setStructue(map.get("STRUCTURE")!=null?map.get("STRUCTURE").toString():"");
			bean.setBuildingArea(map.get("BUILDING_AREA")!=null?map.get("BUILDING_AREA").toString():"");
			bean.setConstructArea(map.get("CONSTRUCT_AREA")!=null?map.get("CONSTRUCT_AREA").toString():"");
			bean.setSharingArea(map.get("SHARING_AREA")!=null?map.get("SHARING_AREA").toString():"");
			bean.setQuestionInfo(map.get("QUESTIONS_INFO")!=null?map.get("QUESTIONS_INFO").toString():"");
			bean.setImageName(map.get("IMAGE_NAME")!=null?map.get("IMAGE_NAME").toString():"");
		}
		return bean;
	}
}
