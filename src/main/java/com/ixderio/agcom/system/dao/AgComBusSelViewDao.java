/*
 * Finds bus journeys between two stops from bus_sel_view rows, each pairing a start stop and an
 * end stop on one route with a stop count. The direct, one-change and two-change searches each
 * build an Oracle native query and receive rows as column-keyed maps. Every row then passes
 * through getAgBusSelViewBean, which copies whichever columns are present into an AgBusSelView.
 * Each stop argument is tried with "0" and with "1" appended. The change searches leave out first
 * legs whose route already runs directly from start to end.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.AgBusSelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * @Description: 公交路线信息
 */
@Repository
public class AgComBusSelViewDao extends BaseDao {

	//将数据库内表查询结果转换为对象
	public AgBusSelView getAgBusSelViewBean(Object obj) {

		// Keys are read in upper case, matching how Oracle returns unquoted aliases such as
		// startStopCode. A column the query did not select, such as the second-change fields in a
		// one-change row, stays null rather than empty.
		Map map = (Map) obj;
		AgBusSelView bean = new AgBusSelView();
		bean.setStartStopCode(map.get("STARTSTOPCODE")!=null?map.get("STARTSTOPCODE").toString():null);
		bean.setStartStopName(map.get("STARTSTOPNAME")!=null?map.get("STARTSTOPNAME").toString():null);
		bean.setRouteCode(map.get("ROUTECODE")!=null?map.get("ROUTECODE").toString():null);
		bean.setRouteName(map.get("ROUTENAME")!=null?map.get("ROUTENAME").toString():null);
		bean.setFirstChangeStopCode(map.get("FIRSTCHANGESTOPCODE")!=null?map.get("FIRSTCHANGESTOPCODE").toString():null);
		bean.setFirstChangeStopName(map.get("FIRSTCHANGESTOPNAME")!=null?map.get("FIRSTCHANGESTOPNAME").toString():null);
		bean.setFirstChangeRouteCode(map.get("FIRSTCHANGEROUTECODE")!=null?map.get("FIRSTCHANGEROUTECODE").toString():null);
		bean.setFirstChangeRouteName(map.get("FIRSTCHANGEROUTENAME")!=null?map.get("FIRSTCHANGEROUTENAME").toString():null);
		bean.setSecondChangeStopCode(map.get("SECONDCHANGESTOPCODE")!=null?map.get("SECONDCHANGESTOPCODE").toString():null);
		bean.setSecondChangeStopName(map.get("SECONDCHANGESTOPNAME")!=null?map.get("SECONDCHANGESTOPNAME").toString():null);
		bean.setSecondChangeRouteCode(map.get("SECONDCHANGEROUTECODE")!=null?map.get("SECONDCHANGEROUTECODE").toString():null);
		bean.setSecondChangeRouteName(map.get("SECONDCHANGEROUTENAME")!=null?map.get("SECONDCHANGEROUTENAME").toString():null);
		bean.setEndStopCode(map.get("ENDSTOPCODE")!=null?map.get("ENDSTOPCODE").toString():null);
		bean.setEndStopName(map.get("ENDSTOPNAME")!=null?map.get("ENDSTOPNAME").toString():null);
		// Stop counts are kept as strings, not numbers.
		bean.setStopCount(map.get("STOPCOUNT")!=null?map.get("STOPCOUNT").toString():null);
		bean.setFirstStopCount(map.get("FIRSTSTOPCOUNT")!=null?map.get("FIRSTSTOPCOUNT").toString():null);
		bean.setSecondStopCount(map.get("SECONDSTOPCOUNT")!=null?map.get("SECONDSTOPCOUNT").toString():null);
		return bean;
	}
	
	//直达线路查询
	public List<AgBusSelView> direct(String start,String end) {
		List<AgBusSelView> returnList = new ArrayList<AgBusSelView>();
		String sql = "select * from bus_sel_view r where " 
				+ "(r.startStopCode = ? or r.startStopCode = ?) " 
				+ "and (r.endStopCode = ? or r.endStopCode = ?)";
		// Each code is tried with both suffixes: start "S" and end "E" match start codes S0 or S1
		// and end codes E0 or E1, so four values fill the four placeholders.
		List<Map> list = createSQLQuery(sql, start+"0", start+"1", end+"0", end+"1")
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			returnList.add(getAgBusSelViewBean(obj));
		}
		return returnList;
	}
	
	//一次换乘线路查询
	public List<AgBusSelView> fristChange(String start,String end) {

		List<AgBusSelView> returnList = new ArrayList<AgBusSelView>();
		String start0 = start+"0";
		String start1 = start+"1";
		String end0 = end+"0";
		String end1 = end+"1";
		
		// r1 runs from the start to a change stop, and r2 runs from that stop on a different route
		// to the end. The subquery drops any r1 route that already goes direct, and rows sort by
		// total stops, so 4 + 3 = 7 comes before 5 + 3 = 8.
		String sql = "select r1.StartStopCode as startStopCode,r1.StartStopName as startStopName,r1.routeCode as routeCode,r1.routeName as routeName,r1.stopcount as stopCount,r2.stopcount as firstStopCount," 
				+ "r1.EndStopCode as firstChangeStopCode,r1.EndStopName as firstChangeStopName,r2.routeCode as firstChangeRouteCode,r2.routeName as firstChangeRouteName," 
				+ "r2.EndStopCode as endStopCode,r2.EndStopName as endStopName " 
				+ "from bus_sel_view r1, bus_sel_view r2 " 
				+ "where (r1.StartStopCode = ? or r1.StartStopCode = ?) "
				+ "and r1.EndStopCode=r2.StartStopCode "
				+ "and r1.routeCode<>r2.routeCode "
				+ "and (r2.EndStopCode = ? or r2.EndStopCode = ?) " 
				+ "and r1.routeCode not in (select r.routeCode from bus_sel_view r where (r.StartStopCode = ? or r.StartStopCode = ?) " 
				+ " and (r.EndStopCode = ? or r.EndStopCode = ?)) " 
				+ "order by (stopCount + firstStopCount)";
		
		// Eight values: start0, start1, end0 and end1 for the outer filters, then the same four
		// again for the direct-route subquery.
		List<Map> list = createSQLQuery(sql, start0, start1, end0, end1, start0, start1, end0, end1)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			returnList.add(getAgBusSelViewBean(obj));
		}

		return returnList;
	}

	//两次换乘线路查询
	public List<AgBusSelView> secondChange(String start,String end) {
		
		String start0 = start+"0";
		String start1 = start+"1";
		String end0 = end+"0";
		String end1 = end+"1";
		
		List<AgBusSelView> returnList = new ArrayList<AgBusSelView>();
		// Three legs chain r1's end to r2's start and r2's end to r3's start. All three routes
		// must differ and all three leg end stops must differ. Neither r1 nor r2 may be a route
		// that runs directly from start to end. Rows sort by the sum of the three stop counts.
		String sql = "select r1.StartStopCode as startStopCode,r1.StartStopName as startStopName,r1.routeCode as routeCode,r1.routeName as routeName,"
				+ "r1.EndStopCode as firstChangeStopCode,r1.EndStopName as firstChangeStopName,r2.routeCode as firstChangeRouteCode,r2.routeName as firstChangeRouteName,"
				+ "r2.EndStopCode as secondChangeStopCode,r2.EndStopName as secondChangeStopName,r3.routeCode as secondChangeRouteCode,r3.routeName as secondChangeRouteName,"
				+ "r3.EndStopCode as endStopCode,r3.EndStopName as endStopName,"
				+ "r1.StopCount as stopCount,r2.StopCount as firstStopCount,r3.StopCount as secondStopCount "
				+ "from bus_sel_view r1,bus_sel_view r2,bus_sel_view r3 "
				+ "where (r1.StartStopCode = ? or r1.StartStopCode = ?) "
				+ "and r1.EndStopCode=r2.StartStopCode "
				+ "and r2.EndStopCode=r3.StartStopCode "
				+ "and (r1.routeCode<>r2.routeCode "
				+ "and r1.routeCode<>r3.routeCode "
				+ "and r2.routeCode<>r3.routeCode) "
				+ "and (r1.EndStopCode<>r2.EndStopCode and r1.EndStopCode<>r3.EndStopCode and r2.EndStopCode<>r3.EndStopCode) "
				+ "and (r3.EndStopCode = ? or r3.EndStopCode = ?) "
				+ "and r1.routeCode not in (select r.routeCode from bus_sel_view r where (r.StartStopCode = ? or r.StartStopCode = ?) "
				+ "and (r.EndStopCode = ? or r.EndStopCode = ?)) "
				+ "and r2.routeCode not in (select r.routeCode from bus_sel_view r where (r.StartStopCode = ? or r.StartStopCode = ?) "
				+ "and (r.EndStopCode = ? or r.EndStopCode = ?)) "
				+ "order by (stopCount + firstStopCount + secondStopCount)";
		
		// Twelve values in three groups of start0, start1, end0 and end1: first the outer start
		// and end filters, then the r1 subquery, then the r2 subquery.
		List<Map> list = createSQLQuery(sql, start0, start1, end0, end1, start0, start1, end0, end1,
				start0, start1, end0, end1).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			returnList.add(getAgBusSelViewBean(obj));
		}
		return returnList;
	}

}
