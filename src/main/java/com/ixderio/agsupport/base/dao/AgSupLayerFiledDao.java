/*
 * Looks up and deletes AgSupLayerFiled rows by project layer, mis id, field name and owner through
 * the BaseDao methods find, findBy, getAll and delete. Each query method builds an HQL string with
 * positional ? markers and a value list whose order must match those markers. The delete methods
 * first load the matching entities and pass them to delete only when the list is non-null and
 * non-empty.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerFiledDao  extends BaseDao<AgSupLayerFiled, Long>{

    /**
     * Runs the same query as findByProjectLayerId, filtering on both projectLayerId and owner.
     */
    public List<AgSupLayerFiled> findLayerFieldByProjectId(Long projectLayerId, String owner) {
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(projectLayerId);
        values.add(owner);
        return find(hql, values);
    }

    /**
     * Same query and results as findlayerFieldByProjectLayerIdAndLayerMisId; values are added in
     * the order projectLayerId, layerMisId, owner to match the three markers.
     */
    public List<AgSupLayerFiled> findLayerFieldByMisId(Long projectLayerId, Long layerMisId, String owner) {
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and layerMisId=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(projectLayerId);
        values.add(layerMisId);
        values.add(owner);
        return find(hql, values);
    }

    public List<AgSupLayerFiled> findByProjectLayerId(Long projectLayerId, String owner) {
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(projectLayerId);
        values.add(owner);
        return find(hql, values);
    }

    /**
     * Only projectLayerId is screened for null; owner is bound as given, and a null owner compares
     * as unknown under SQL rules, so owner=? matches no rows.
     */
    public void deleteByProjectId(Long projectLayerId, String owner) {
        if (projectLayerId == null)
            return;
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(projectLayerId);
        values.add(owner);
        List<AgSupLayerFiled> entities = find(hql, values);
        if (entities != null && entities.size() > 0) {
            delete(entities);
        }
    }

    public List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndFieldName(Long id,String fieldName, String owner) {
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and fieldName=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(id);
        values.add(fieldName);
        values.add(owner);
        return find(hql, values);
    }

    public List<AgSupLayerFiled> findlayerFieldByProjectLayerIdAndLayerMisId(Long id,Long misId, String owner) {
        String hql = "select obj from AgSupLayerFiled obj where projectLayerId=? and layerMisId=? and owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(id);
        values.add(misId);
        values.add(owner);
        return find(hql, values);
    }

    /**
     * Unlike deleteByProjectId, this matches on layerMisId alone, so it removes rows for every
     * project layer and owner.
     */
    public void deleteLayerFieldByMisId(Long layerMisId) {
        if (layerMisId==null) return;
        List<AgSupLayerFiled> entities= findBy("layerMisId",layerMisId);
        if (entities!=null&&entities.size()>0){
            delete(entities);
        }
    }

	/**
	 * Loads every row into memory before deleting them, so the cost grows with the size of the
	 * table.
	 */
	public void deleteAllLayerField() {
	    List<AgSupLayerFiled> entities= getAll();
        if (entities!=null&&entities.size()>0){
            delete(entities);
        }
	}
}
