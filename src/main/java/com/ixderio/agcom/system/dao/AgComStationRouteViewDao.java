/*
 * Returns the stations of one route that lie between a start station and an end station, both
 * included. It reads station_route_view and orders the rows by numeric position.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.AgStationRouteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class AgComStationRouteViewDao extends BaseDao{
	
	@SuppressWarnings("unchecked")
	public List<AgStationRouteView> getBetWeenStation(String routeCode,String scode,String ecode){
			List<AgStationRouteView> returnList = new ArrayList<AgStationRouteView>();
			// Two scalar subqueries look up the start and end positions. to_number makes
			// comparisons numeric, so "10" follows "9". If the start position is greater than the
			// end, or either station is missing from the route, no rows return. If a station
			// occurs twice on the route, the subquery returns several rows and the query fails.
			String sql = "select * from station_route_view t where t.routecode = :routeCode and to_number(t.position) >= to_number((select t.position from station_route_view t where t.routecode = :routeCode and t.stationcode = :scode)) and to_number(t.position) <= to_number((select t.position from station_route_view t where t.routecode = :routeCode and t.stationcode = :ecode)) order by to_number(t.position)";
			Map<String,Object> par = new HashMap<String,Object>();
			par.put("routeCode", routeCode);
			par.put("scode", scode);
			par.put("ecode", ecode);
			List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
			for (Object obj : list) {
				Map<String, Object> map = (Map<String, Object>) obj;
				AgStationRouteView bean = new AgStationRouteView();
	            // Unlike the other mappers, a null column stays null here instead of becoming an
	            // empty string.
	            bean.setPosition(map.get("POSITION") != null ? map.get("POSITION").toString() : null);
	            bean.setRouteCode(map.get("ROUTECODE") != null ? map.get("ROUTECODE").toString() : null);
	            bean.setRouteName(map.get("ROUTENAME") != null ? map.get("ROUTENAME").toString() : null);
	            bean.setStationCode(map.get("STATIONCODE") != null ? map.get("STATIONCODE").toString() : null);
	            bean.setStationName(map.get("STATIONNAME") != null ? map.get("STATIONNAME").toString() : null);
				returnList.add(bean);
			}
			return returnList;
	}
}
