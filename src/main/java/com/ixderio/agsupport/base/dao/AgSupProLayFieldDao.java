/*
 * Deletes and queries field settings attached to a project layer, keyed by projectLayerId, on top
 * of the inherited generic DAO operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupProLayField;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupProLayFieldDao extends BaseDao<AgSupProLayField,Long>{
	
	public void deleteByProjectLayerId(Long projectLayerId){
		// A null id is a no-op rather than a query for rows with a null key.
		if(projectLayerId == null){
			return;
		}
		List<AgSupProLayField> entities = findBy("projectLayerId", projectLayerId);
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
	}
	
	public List<AgSupProLayField> findByProjectLayerId(Long projectLayerId){
		String hql = "select obj from AgSupProLayField obj where projectLayerId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(projectLayerId);
		return find(hql, values);
	}
	
	/**
	 * Removes every field setting row in the table, with no filter.
	 */
	public void deleteAllProLayField(){
		List<AgSupProLayField> entities = getAll();
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
	}
}
