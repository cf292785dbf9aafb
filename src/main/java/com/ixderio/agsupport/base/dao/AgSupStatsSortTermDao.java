/*
 * Adds bulk deletion of sort terms by sortId on top of inherited BaseDao operations.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupStatsSortTerm;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsSortTermDao extends BaseDao<AgSupStatsSortTerm,Long>{
	
	/**
	 * Clears all terms of one sort. A null sortId or no matches makes no delete call, so it can
	 * run even when the sort has no terms.
	 */
	public void deleteStatsSortTermBySortId(Long sortId) {
		if(sortId!=null){
			List<AgSupStatsSortTerm> entities = this.findBy("sortId",sortId);
			if(entities!=null && entities.size()>0){
				this.delete(entities);
			}
		}
	}
}
