/*
 * Reads and deletes AgSupOrgLayer rows, which link an orgId to a layerId. The pair lookups bind
 * orgId then layerId to the HQL markers and return null when either is null. Deletes load the
 * entities first and call delete only when some were found.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 机构关联图层数据对象
 */
@Repository
public class AgSupOrgLayerDao extends BaseDao<AgSupOrgLayer, Long> {

	/**
	 * 根据orgId和layerID获取机构关联图层记录
	 * @param orgId
	 * @param layerID
	 * @return 关联记录
	 */
	public List<AgSupOrgLayer> getRaletionByOrgIdAndLayerId(Long orgId, Long layerID) {
		// Same query and results as getEntityByOrgIdAndLayerId; a non-empty list means the org is
		// already linked to the layer.
		List<AgSupOrgLayer> list = null;
		if(orgId!=null && layerID!=null){
			String hql = "from AgSupOrgLayer where orgId = ? and layerId = ?";
			List<Object> values = new ArrayList<Object>();
			values.add(orgId);
			values.add(layerID);
			list = find(hql, values);
			
			return list; 
		}
		return null;
	}
	
	/**
	 * 根据orgId和layerID获取机构关联图层记录
	 * @param orgId
	 * @param layerID
	 * @return 关联记录
	 */
	public List<AgSupOrgLayer> getEntityByOrgIdAndLayerId(Long orgId, Long layerID) {
		List<AgSupOrgLayer> list = null;
		if(orgId!=null && layerID!=null){
			String hql = "from AgSupOrgLayer where orgId = ? and layerId = ?";
			List<Object> values = new ArrayList<Object>();
			values.add(orgId);
			values.add(layerID);

			list = find(hql, values);
			return list; 
		}
		return null;
	}
	
	/**
	 * 根据orgId和layerID获取机构关联信息的ID
	 * @param orgId
	 * @param layerID
	 * @return 关联记录的id
	 */
	public List<Long> getIDsByOrgIdAndLayerId(Long orgId, Long layerID) {
		if(orgId!=null && layerID!=null){
			// Selecting ps.id returns only the ids, so the list holds Long values rather than
			// entities.
			String hql = "select ps.id from AgSupOrgLayer ps where orgId = ? and layerId = ?";
			List<Object> values = new ArrayList<Object>();
			values.add(orgId);
			values.add(layerID);

			return find(hql, values); 
		}
		return null;
	}

	/**
	 * 根据机构orgid删除其图层关联信息
	 */
	public void deleteLayerByOrgId(Long orgId) {
		if (orgId == null)
			return;
		// Removes every layer link of the org across all layers.
		List<AgSupOrgLayer> entities = this.findBy("orgId", orgId);
		if (entities != null && entities.size() > 0) {
			this.delete(entities);
		}
	}

	/**
	 * 删除所有agSupOrgLayer对象
	 */
	public void deleteAllOrgLayer() {
		// Loads every row before deleting, so the whole table passes through memory.
		List<AgSupOrgLayer> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
	}
}
