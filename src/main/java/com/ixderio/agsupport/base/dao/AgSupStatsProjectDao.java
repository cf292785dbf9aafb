/*
 * Adds a name-existence check to the inherited BaseDao operations for statistics projects.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupStatsProject;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsProjectDao extends BaseDao<AgSupStatsProject,Long>{

	/**
	 * 检查统计专题名称是否存在
	 * @param statsName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public boolean checkStatsName(String statsName){
		// Stays false unless the query returns at least one row. The match on the name is exact,
		// and the result does not exclude any record, including the one being edited.
		boolean result = false;
		String hql = "select ps from AgSupStatsProject ps where statsName=? ";
		List values = new ArrayList();
		values.add(statsName);
		List<AgSupStatsProject> list = this.find(hql, values);
		if(list!=null && list.size()>0){
			result = true;
		}
		return result;
	}
}
