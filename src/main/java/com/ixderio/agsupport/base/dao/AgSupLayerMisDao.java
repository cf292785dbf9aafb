/*
 * Reads and deletes AgSupLayerMis rows by projectLayerId or datasourceId, or clears the whole
 * table, using BaseDao's findBy, getAll and delete. Each delete loads the matching entities first
 * and calls delete only when there is at least one.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerMisDao extends BaseDao<AgSupLayerMis, Long> {

    /**
     * 根据项目图层ID获取该图层所有关联的AgsupLayerMis表信息
     *
     * @param projectLayerId
     * @return List<AgSupLayerMis>  满足条件的AgSupLayerMis表信息
     */
    public List<AgSupLayerMis> queryByProjectLayerId(Long projectLayerId) {
        // A null id gives null rather than an empty list, so callers must check for null before
        // iterating.
        if (projectLayerId == null)
            return null;
        return this.findBy("projectLayerId", projectLayerId);
    }

    /**
     * 根据图层的项目id删除该图层所有的agsup_layer_mis表信息
     *
     * @param projectLayerId
     */
    public void deleteMisByProjectLayerId(Long projectLayerId) {
        if (projectLayerId == null)
            return;
        List<AgSupLayerMis> entities = this.findBy("projectLayerId", projectLayerId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 根据数据源id删除所有关联的agsup_layer_mis信息
     *
     * @param datasourceId
     */
    public void deleteMisByDatasourceId(Long datasourceId) {
        if (datasourceId == null)
            return;
        // Matches on datasourceId alone, so rows under every project layer that use this data
        // source are removed.
        List<AgSupLayerMis> entities = this.findBy("datasourceId", datasourceId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 删除所有agSupLayerMis对象
     *
     */
    public void deleteAllLayerMis() {
        List<AgSupLayerMis> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }
}
