/*
 * Returns every directory type id linked to at least one service, each listed only once because of
 * distinct.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupServiceDirType;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupServiceDirTypeDao extends BaseDao<AgSupServiceDirType,Long>{

	public List<Long> findDirIds() {
		String hql = "select distinct a.dirTypeId from AgSupServiceDirType a";
		return find(hql, new Object[]{});
	}
}
