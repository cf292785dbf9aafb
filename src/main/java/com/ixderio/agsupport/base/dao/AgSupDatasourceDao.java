/*
 * Looks up datasources (AgSupDatasource) by kind using BaseDao's positional HQL find. Three
 * methods match the type column against a fixed label, and one matches a geoDbType that contains
 * SDE. The class also deletes all datasources at once.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDatasource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 数据源Dao层
 * 
 */
@Repository
public class AgSupDatasourceDao extends BaseDao<AgSupDatasource, Long> {

	/**
	 * 
	 * 描述 : 查询mis数据源
	 * 
	 * @return
	 */
	public List<AgSupDatasource> queryMisDatasource() {
		List<AgSupDatasource> list = null;
		String hql = "select obj from AgSupDatasource obj where type=?";
		List values = new ArrayList();
		// The label must equal the stored type text exactly; the GIS and WFS queries differ from
		// this one only in this value.
		values.add("MIS数据源");
		list = find(hql, values);
		return list;
	}

	/**
	 * 
	 * 描述 :查询gis数据源
	 * 
	 * @return
	 */
	public List<AgSupDatasource> queryGisDatasource() {
		List<AgSupDatasource> list = null;
		String hql = "select obj from AgSupDatasource obj where type=?";
		List values = new ArrayList();
		values.add("GIS数据源");
		list = find(hql, values);
		return list;
	}
	
	/**
	    * 
	    * 描述 : 查询wfs数据源
	    * 
	    * @return
	    */
	  public List<AgSupDatasource> queryWfsDatasource() {
	      List<AgSupDatasource> list = null;
	      String hql = "select obj from AgSupDatasource obj where type=?";
	      List values = new ArrayList();
	      values.add("WFS数据源");
	      list = find(hql, values);
	      return list;
	  }

	/**
	 * 
	 * 描述 : 获取SDE数据源
	 * 
	 * @return
	 */
	public List<AgSupDatasource> querySdeDatasource() {
		List<AgSupDatasource> list = null;
		String hql = "select obj from AgSupDatasource obj where geoDbType like ? ";
		List values = new ArrayList();
		// SDE wrapped in % matches any geoDbType containing it, so several database types can
		// match; letter case follows the database's like rules.
		values.add("%SDE%");
		list = find(hql, values);
		return list;
	}

	public void deleteAllDatasource() {
		// Loads all rows first and deletes them together, skipping the delete when the table is
		// empty.
		List<AgSupDatasource> entities = getAll();
		if (entities != null && entities.size() > 0) {
			this.delete(entities);
		}
	}
}
