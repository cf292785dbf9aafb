/*
 * Finds and deletes AgSupLayerFieldValue rows by relation id, together with either a set type or a
 * field, tabType and type combination. Each delete method first runs the matching findByRelationId
 * query, then deletes the returned rows one at a time; deleteAllLayerFieldValue removes every row.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerFieldValueDao extends BaseDao<AgSupLayerFieldValue, Long> {

    public void deleteByRelationId(Long relationId, String field, String tabType, String type) {
        if (relationId == null && field == null && "".equals(field)) {
            return;
        }
        // Only rows matching all four criteria are deleted.
        List<AgSupLayerFieldValue> list = this.findByRelationId(relationId, field, tabType, type);
        if (list != null && list.size() > 0) {
            for (AgSupLayerFieldValue agSupLayerFieldValue : list) {
                this.delete(agSupLayerFieldValue);
            }
        }
    }

    /**
     * 删除根据关联id
     */
    public void deleteByRelationId(Long relationId, String setType) {
        // A null relation id deletes nothing.
        if (relationId == null) {
            return;
        }
        List<AgSupLayerFieldValue> list = this.findByRelationId(relationId, setType);
        if (list != null && list.size() > 0) {
            for (AgSupLayerFieldValue agSupLayerFieldValue : list) {
                this.delete(agSupLayerFieldValue);
            }
        }
    }

    /**
     * 查询根据关联id和类型
     *
     * @return
     */
    public List<AgSupLayerFieldValue> findByRelationId(Long relationId, String setType) {
        // relationId and setType are added in the order of their placeholders.
        String hql = "select obj from AgSupLayerFieldValue obj where relationId=? and setType =?";
        List<Object> values = new ArrayList<Object>();
        values.add(relationId);
        values.add(setType);
        return this.find(hql, values);
    }

    /**
     * 查询根据关联id和类型
     */
    public List<AgSupLayerFieldValue> findByRelationId(Long relationId, String field, String tabType, String type) {
        // Values are added in placeholder order: relationId, field, tabType, type.
        String hql = "select obj from AgSupLayerFieldValue obj where relationId = ? and field = ? and tabType = ? and type = ?";
        List<Object> values = new ArrayList<Object>();
        values.add(relationId);
        values.add(field);
        values.add(tabType);
        values.add(type);
        return this.find(hql, values);
    }

    /**
     * 删除所有的图层字段值
     */
    public void deleteAllLayerFieldValue() {
        //查询待删除的实体
        List<AgSupLayerFieldValue> entities = this.getAll();
        // Loads every row through getAll and deletes them together; an empty table does nothing.
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }
}
