/*
 * Queries datasets (AgSupDataset) through BaseDao's HQL helpers, by owner id or a list of owner
 * ids, by datasource id, and by a dataset id together with a layer-name fragment. It also runs raw
 * native SQL and deletes all datasets in bulk. The owner and datasource lookups return null
 * without querying when their key is null or empty.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDiscode;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;

/**
 * 数据集Dao层
 * 
 */
@Repository
public class AgSupDatasetDao extends BaseDao<AgSupDataset, Long> {

	/**
	 * 
	 * 描述 : 根据sql语句查询属性
	 * 
	 * @param sql
	 * @return
	 */
	public List findProperties(String sql) {
		AgSupDiscode discod = new AgSupDiscode();
		// Runs the given text as native SQL and returns the raw rows, so the caller supplies both
		// the query and the row shape it expects.
		SQLQuery query = this.createSQLQuery(sql);
		return query.list();
	}

	/**
	 * （ID为owner的用户拥有的数据集）
	 * 描述 :
	 * 
	 * @param owner
	 * @return
	 */
	public List<AgSupDataset> queryDatasetByOwner(Long owner) {
		if (owner != null) {
			String hql = "from AgSupDataset ps where ps.owner=? order by ps.id asc";
			List values = new ArrayList();
			values.add(owner);
			return find(hql, values);
		}
		return null;
	}

	/**
	 * （ID为owner的用户拥有的数据集）
	 * 描述 :
	 *
	 * @param owners
	 * @return
	 */
	public List<AgSupDataset> queryDatasetByOwner(String owners) {
		if (StringUtils.isNotEmpty(owners)) {
			// owners is placed into the HQL text as is, so it must already be a comma-separated id
			// list: 3,7 gives ps.owner in (3,7).
			String hql = "from AgSupDataset ps where ps.owner in ("+owners+") order by ps.id asc";
			return find(hql);
		}
		return null;
	}

	/**
	 * 描述 :删除表中的所有数据集
	 */
	public void deleteAllDataset() {
		// Loads every dataset and deletes them through the inherited delete; an empty table is
		// skipped.
		List<AgSupDataset> entities = getAll();
		if (entities != null && entities.size() > 0) {
			this.delete(entities);
		}
	}

	/**
	 * 描述 : 根据数据源id查询对应数据集
	 * 
	 * @param datasourceId
	 * @return
	 */
	public List<AgSupDataset> queryDatasetsByDatasourceId(Long datasourceId) {
		if (datasourceId != null) {
			if (datasourceId == -1) {
				// datasourceId为-1时，查询数据库中datasourceId为空的数据集
				String hql = " from AgSupDataset a where a.datasourceId is null";
				return find(hql);
			} else {
				// Any id other than -1, including 0, is matched by equality.
				String hql = " from AgSupDataset a where a.datasourceId=? ";
				List values = new ArrayList();
				values.add(datasourceId);
				return find(hql, values);
			}
		}
		return null;

	}

	/**
	 * （通过数据集ID和图层名称找到相应的数据集）
	 * 描述 :
	 * 
	 * @param searchDatasetId
	 * @param searchLayerName
	 * @return
	 */
	public AgSupDataset getByDatasetIdAndLayerName(Long searchDatasetId, String searchLayerName) {
		// Because b.datasetId is tied both to a.id and to the parameter, every row is the dataset
		// with id searchDatasetId. The join only checks that one of its layers' names contains
		// searchLayerName, so the result is that dataset or null.
		String hql = "select a from AgSupDataset a,AgSupLayer b where b.datasetId = a.id and b.datasetId = ? and b.layerName like ?";
		// A null searchLayerName becomes the pattern %null%.
		List<AgSupDataset> list = find(hql, searchDatasetId,"%"+searchLayerName+"%");
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
}
