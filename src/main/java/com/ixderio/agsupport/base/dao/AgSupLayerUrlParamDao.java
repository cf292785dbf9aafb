/*
 * Finds and deletes AgSupLayerUrlParam rows keyed by urlId, or clears them all, using BaseDao's
 * findBy, getAll and delete.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerUrlParamDao extends BaseDao<AgSupLayerUrlParam, Long> {

    /**
     * 根据urlId查询参数数据
     *
     * @param id
     * @return List<AgSupLayerUrlParam> 符合条件的数据
     */
    public List<AgSupLayerUrlParam> findUrlParamByUrlId(Long id) {
        // A null id returns null instead of an empty list.
        if (id == null)
            return null;
        return this.findBy("urlId", id);
    }

    /**
     * 根据图层urlId删除所有的图层接口参数
     * @param id
     */
	public void deleteByUrlId(Long id) {
		if (id == null)
            return;
        // Entities are loaded and passed to delete only when at least one matched, so an unknown
        // urlId changes nothing.
        List<AgSupLayerUrlParam> entities = this.findBy("urlId", id);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
	}

    /**
     * 删除所有agSupLayerUrlParam对象
     */
    public void deleteAllLayerUrlParam() {
        List<AgSupLayerUrlParam> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }
}
