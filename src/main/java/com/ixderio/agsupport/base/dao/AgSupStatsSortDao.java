/*
 * Looks up the sort definitions of a statistic by statsId.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupStatsSort;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsSortDao extends BaseDao<AgSupStatsSort,Long>{

	/**
	 * A null statsId returns null, not an empty list. Any other id returns whatever findBy gives.
	 */
	public List<AgSupStatsSort> queryStatsSortByStatsId(Long statsId ) {
		if(statsId!=null){
			return this.findBy("statsId", statsId);
		}else{
			return null; 
		}
	}
}
