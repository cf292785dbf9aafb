/*
 * Adds bulk deletion by statsId on top of the inherited BaseDao operations for
 * AgSupStatsBetweenColor rows.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupStatsBetweenColor;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupStatsBetweenColorDao extends BaseDao<AgSupStatsBetweenColor, Long>{
	
	/**
	 * A null statsId does nothing. The delete call is skipped when findBy returns null or an empty
	 * list.
	 */
	public void deleteStatsByStatsId(Long statsId) {
		if (statsId != null) {
			List<AgSupStatsBetweenColor> entities = this.findBy("statsId",statsId);
			if (entities != null && entities.size() > 0) {
				this.delete(entities);
			}
		}
	}
}
