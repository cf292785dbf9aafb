/*
 * Looks up bus routes whose name contains a given text, using an HQL query on the AgBusRouteInfo
 * entity, sorted by name descending.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.AgBusRouteInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @Description: 公交路线
 */
@Repository
public class AgComBusRouteInfoDao extends BaseDao {

	//根据线路名称模糊查询线路信息
	public List<AgBusRouteInfo> getBusRouteName(String v){
			String hql = "from AgBusRouteInfo t where t.name like ? order by t.name desc";
			List values = new ArrayList();
			// Wrapping the text in % makes a contains match: "5" matches "5", "15" and "52".
			values.add("%"+v+"%");
			return this.find(hql, values);
	}
	
}
