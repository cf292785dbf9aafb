/*
 * Gives AgSupMapLayer the inherited BaseDao operations plus one method that clears the table.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupMapLayerDao  extends BaseDao<AgSupMapLayer, Long>{

	/**
	 * 删除所有agSupMapLayer对象
	 */
	public void deleteAllMapLayer() {
		// Loads every row and deletes them, skipping the delete when the table is empty.
		List<AgSupMapLayer> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
	}
}
