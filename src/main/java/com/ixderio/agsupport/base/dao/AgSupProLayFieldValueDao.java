/*
 * Looks up and deletes field values of a project layer, either for the whole layer or narrowed to
 * one field and type, using HQL whose values list is filled in placeholder order.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupProLayFieldValue;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupProLayFieldValueDao extends BaseDao<AgSupProLayFieldValue,Long>{
	
	public void deleteByProjectLayerId(Long projectLayerId,String field,String type){
		// A null id or a null or empty field makes the delete a no-op; type is passed on unchecked
		// to the three-way match.
		if(projectLayerId == null || field == null || "".equals(field)){
			return;
		}
		List<AgSupProLayFieldValue> list = findByProjectLayerId(projectLayerId,field,type);
		if(list != null && list.size() > 0){
			// Rows are deleted one at a time, unlike the bulk delete of a whole list in
			// deleteAllProLayFieldValue.
			for(AgSupProLayFieldValue agSupProLayFieldValue : list){
				delete(agSupProLayFieldValue);
			}
		}
	}
	
	public List<AgSupProLayFieldValue> findByProjectLayerId(Long projectLayerId){
		String hql = "select obj from AgSupProLayFieldValue obj where projectLayerId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(projectLayerId);
		return find(hql, values);
	}
	
	public List<AgSupProLayFieldValue> findByProjectLayerId(Long projectLayerId, String field, String type) {
		String hql = "select obj from AgSupProLayFieldValue obj where projectLayerId = ? and field = ? and type = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(projectLayerId);
		values.add(field);
		values.add(type);
		return find(hql, values);
	}
	
	public void deleteAllProLayFieldValue(){
		List<AgSupProLayFieldValue> entities = getAll();
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
	}
}
