/*
 * Returns the extents of one layer that a given user is assigned, joining ag_sup_data_extent to
 * the assignment rows in ag_sup_user_data. Rows with a null EXTENT are skipped, and each remaining
 * row becomes a DataExtent with null columns as empty strings.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataExtent;
import com.ixderio.agsupport.base.entity.AgSupDataExtent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * @Description: 数据范围图层范围
 */
@Repository
public class AgComDataExtentDao extends BaseDao<AgSupDataExtent,Long> {
	
	/**
	 * @Description:根据图层id，获取当前人可见图层中的图层范围
	 */
	@SuppressWarnings("unchecked")
	public List<DataExtent> getDataExtent(String userId,String layerId){
		
		List<DataExtent> returnList = new ArrayList<DataExtent>();
		String hsql = "select distinct t.* " + 
				"from ag_sup_data_extent t,ag_sup_user_data t2 " + 
				"where t.ID = t2.DISID " + 
				"and t2.LAYER_ID = ? " + 
				"and t2.JOB_ID = ? " + 
				"and t.EXTENT is not null";
		
		// layerId binds first to LAYER_ID and userId second to JOB_ID. Distinct removes repeats
		// when several assignment rows point at the same extent.
		List<Map> list = createSQLQuery(hsql,layerId,userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj : list) {
			Map map = (Map)obj;
			DataExtent bean = new DataExtent();
			bean.setId(map.get("ID")!=null?map.get("ID").toString():"");
			bean.setDisname(map.get("DISNAME")!=null?map.get("DISNAME").toString():"");
			bean.setExtent(map.get("EXTENT")!=null?map.get("EXTENT").toString():"");
			returnList.add(bean);
		}
		
		return returnList;
	}

}
