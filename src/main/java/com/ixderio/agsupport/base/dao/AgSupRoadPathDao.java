/*
 * Deletes road path rows by dataset id or by map parameter id, and reports whether the table holds
 * any rows.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupRoadPath;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupRoadPathDao extends BaseDao<AgSupRoadPath,Long>{
	/**
	 * 根据数据集id删除全部记录
	 * @param dsId
	 */
	public void deleteByDsId(Long dsId){
		// A null id is a no-op, so a null dataset id never deletes rows whose dsId is null.
		if(dsId == null){
			return;
		}
		List<AgSupRoadPath> entities = findBy("dsId", dsId);
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
	}
	
	/**
	 * 根据地图参数id删除全部记录
	 * @param mapParamId
	 */
	public void deleteByMapParamId(Long mapParamId){
		if(mapParamId == null){
			return;
		}
		List<AgSupRoadPath> entities = findBy("mapParamId", mapParamId);
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
	}
	
	/**
	 * 判断路径表是否存在数据
	 * @return
	 */
	public boolean isExistRoadPath(){
		
		boolean result = false;
		// Every row is loaded only to test whether at least one exists.
		List<AgSupRoadPath> entities = getAll();
		if(entities != null && entities.size() > 0){
			result = true;
		}
		return result;
	}
}
