/*
 * Queries the layer permission rows of AgSupUserData by user, layer, job, grant state and grant
 * target (authorizationObject). The counting methods return the size of the loaded list, or 0 when
 * the list is null. The lookups by layer and job, and by layer and user, also delete duplicate
 * rows as a side effect. Rows granted to a job or position use authorizationObject 0 or null, and
 * rows granted to a single user use 1.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUserData;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserDataDao extends BaseDao<AgSupUserData,Long> {

	@SuppressWarnings("unchecked")
	public List<AgSupUserData> getUserDateByUserId(Long userId) {
		// Returns every row whose userId matches, with no filter on state or grant target.
		return this.findBy("userId", userId);
	}

	@SuppressWarnings("unchecked")
	public List<Long> getLayerIdByUserId(Long userId) {
		// The distinct keyword means a layer with several rows for the user appears once.
		String hql = "select distinct tb.layerId from AgSupUserData tb where tb.userId = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(userId);
		return this.createQuery(hql, values).list();
	}

	@SuppressWarnings("unchecked")
	public List<Long> getLayerIdByUserIdAndType(Long userId, Long type) {
		// The type argument is matched against the state column.
		String hql = "select distinct tb.layerId from AgSupUserData tb where tb.userId = ? and tb.state = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(userId);
		values.add(type);
		return this.createQuery(hql, values).list();
	}

	@SuppressWarnings("unchecked")
	public List<AgSupUserData> getUserDateByLayerId(Long layerId) {
		return this.findBy("layerId", layerId);
	}

	/**
	 * 通过layerId，判断该图层是否有被权限控制
	 * 
	 * @param layerId
	 *            图层id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int isPowerByLayerId(Long layerId) {
		// Counts only rows with state 1. Every matching row is loaded just to take the list size.
		String hql = " from AgSupUserData where layerId = ? and state=1 ";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		List<AgSupUserData> entitys = this.find(hql, values);
		if (entitys != null) {
			return entitys.size();
		}
		return 0;
	}

	/**
	 * 通过layerId统计该图层的授权数据条数
	 * 
	 * @param layerId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int isDirectPowerByLayerId(Long layerId) {
		// Counts rows for the layer in every state. Comparing this with isPowerByLayerId shows how
		// many rows are in states other than 1.
		String hql = " from AgSupUserData where layerId = ? ";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		List<AgSupUserData> entitys = this.find(hql, values);
		if (entitys != null) {
			return entitys.size();
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	public int isPowerByLayerIdAndPosId(Long layerId, Long posId) {
		// The posId argument is matched against impowerJobId.
		String hql = " from AgSupUserData where layerId = ? and impowerJobId = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(posId);
		List<AgSupUserData> entitys = this.find(hql, values);
		if (entitys != null) {
			return entitys.size();
		}
		return 0;
	}

	/**
	 * 功能：根据岗位id，判断是否被授权，用来控制删除等功能
	 * 
	 * @param posId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int isPowerByPosId(Long posId) {
		StringBuilder sql = new StringBuilder();
		// The database does the counting here, and rows with state 1 or 2 are included.
		sql.append(" select count(id) from AgSupUserData ");
		sql.append(" where jobId = ? and state in(1,2) ");

		Long[] values = { posId };
		List<Long> counts = this.createQuery(sql.toString(), values).list();
		if (counts != null && counts.size() > 0) {
			Long count = counts.get(0);
			// The Long count is narrowed through its string form. A count above Integer.MAX_VALUE
			// would throw NumberFormatException.
			return Integer.parseInt(count.toString());
		}
		return 0;
	}

	/**
	 * 功能：判断该图层是否赋予某人执行权限
	 * 
	 * @param layerId
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public boolean isPowerLayerByLayerIdAndUserId(
			Long layerId, Long userId) {
		// True as soon as one row grants the layer to the user through impowerUserId.
		String hql = " from AgSupUserData where layerId = ? and impowerUserId = ? ";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(userId);
		List<AgSupUserData> entitys = this.find(hql, values);
		if (entitys != null && entitys.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 通过用户ID获取被授权图层的数量
	 * 
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int getImpoweCountByUserId(Long userId) {
		// Counts distinct layers, so three rows over two layers give 2.
		String hql = " select distinct tb.layerId from AgSupUserData tb  where tb.impowerUserId = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(userId);
		List<Long> layerIds = this.createQuery(hql, values).list();
		if (layerIds != null && layerIds.size() > 0) {
			return layerIds.size();
		}
		return 0;
	}

	/**
	 * 通过图层编号，判断是否有用户请求该图层权限
	 * 
	 * @param userId
	 *            用户编号
	 * @param layerId
	 *            图层编号
	 * @param touserwhich
	 *            是赋予个人还是赋予岗位编号
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<AgSupUserData> getUserLayer(Long userId,
			Long layerId, String touserwhich) {
		// The userId argument is bound to the jobId column. touserwhich is parsed with new Long,
		// so a null or non-numeric value throws NumberFormatException before the query runs.
		String hql = " from AgSupUserData where layerId = ? and jobId = ? and authorizationObject = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(userId);
		values.add(new Long(touserwhich));
		return this.find(hql, values);
	}

	@SuppressWarnings("unchecked")
	public List<AgSupUserData> getUserLayerapply(Long userId,
			Long layerId) {
		// Same as getUserLayer with the grant target fixed to 0.
		String hql = " from AgSupUserData where layerId = ? and jobId = ? and authorizationObject = 0";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(userId);
		return this.find(hql, values);
	}

	/**
	 * 根据layerId 和 jobId获取数据，用户赋予岗位查询或者修改用户权限
	 * 
	 * @param layerId
	 * @param jobId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public AgSupUserData getByLayerIdAndJobId(Long layerId,
			Long jobId) {
		AgSupUserData entity = null;
		// A null authorizationObject counts the same as 0, so rows written without a grant target
		// are still found.
		String hql = " from AgSupUserData where layerId = ? and jobId = ? and (authorizationObject is null or authorizationObject = 0)";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(jobId);
		List<AgSupUserData> list = this.find(hql, values);
		if (list != null && list.size() > 0) {
			// Keeps whichever row the query returns first. The query has no order by, so that row
			// is not tied to the id. For example, with three matches, positions 1 and 2 are
			// deleted and position 0 is returned.
			entity = list.get(0);
			if (list.size() > 1) {
				for (int i = 1; i < list.size(); i++) {
					AgSupUserData ent = list.get(i);
					this.delete(ent);
				}
			}
		}
		return entity;
	}

	/**
	 * 通过userId,layerId 判断是否存在数据
	 * 
	 * @param layerId
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public AgSupUserData getByLayerIdAndUserId(Long layerId,
			Long userId) {
		AgSupUserData entity = null;
		// Only rows with authorizationObject 1 match, so job rows from getByLayerIdAndJobId are
		// never returned or removed here.
		String hql = " from AgSupUserData where layerId = ? and userId = ? and authorizationObject = 1";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(userId);
		List<AgSupUserData> list = this.find(hql, values);
		if (list != null && list.size() > 0) {
			// Deletes every duplicate after the first match, as in getByLayerIdAndJobId, so at
			// most one user row is left for the pair.
			entity = list.get(0);
			if (list.size() > 1) {
				for (int i = 1; i < list.size(); i++) {
					AgSupUserData ent = list.get(i);
					this.delete(ent);
				}
			}
		}
		return entity;
	}
}
