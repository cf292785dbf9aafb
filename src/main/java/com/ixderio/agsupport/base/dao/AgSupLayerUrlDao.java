/*
 * Fetches and deletes AgSupLayerUrl rows by projectLayerId, and can clear the table, through
 * BaseDao's findBy, getAll and delete.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerUrlDao extends BaseDao<AgSupLayerUrl, Long> {

    /**
     * 根据图层id获取图层中服务地址信息
     *
     * @param layerId
     * @return 地址信息对象
     */
    public List<AgSupLayerUrl> findByProjectLayerId(Long layerId) {
        // A null layerId returns null, not an empty list.
        if (layerId == null)
            return null;
        return this.findBy("projectLayerId", layerId);
    }

    /**
     * 根据图层项目ID删除图层对应的地址
     *
     * @param layerId
     * @return 地址信息对象
     */
    public List<AgSupLayerUrl> deleteUrlByProjectLayerId(Long layerId) {
        if (layerId == null)
            return null;
        List<AgSupLayerUrl> entities = this.findBy("projectLayerId", layerId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
        // The loaded list is returned after deletion, so the caller still holds the removed rows;
        // it is whatever findBy gave, even when nothing was deleted.
        return entities;
    }

    /**
     * 删除所有agSupLayerUrl对象
     */
    public void deleteAllLayerUrl() {
        List<AgSupLayerUrl> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }
}
