/*
 * Serves bus-stop lookups against bus_station_info: a name search that returns suggestion strings,
 * and a fetch of one stop by its code. Both use Oracle native SQL with rows returned as
 * column-keyed maps, and null columns become empty strings.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.BusStationInfo;
import com.ixderio.agsupport.base.entity.AgBusStationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * @Description:公交站点
 */
@Repository
public class AgComBusStationInfoDao extends BaseDao<AgBusStationInfo,Long> {

	/**
	 * 根据公交站点名称获取公交站点名称
	 */
	@SuppressWarnings("unchecked")
	public List<String> getStationName(String v){
		List<String> returnList = new ArrayList<String>();
		// Each suggestion joins the stop name, "##" and the code up to and including its first
		// "-", so stop "Park" with code "12-3" gives "Park##12-". Duplicates are removed, results
		// are ordered by length, and rownum keeps at most 10.
		String sql = "select name from (select distinct (CONCAT((t.name || '##'),substr(t.code,0,INSTR(t.code,'-')))) as name " + 
				"from bus_station_info t " + 
				"where t.name like ? " + 
				"order by length(name)) " + 
				"where rownum <= 10";
		
		List<Map> list = createSQLQuery(sql,"%"+v+"%").setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		
		for (Object obj : list) {
			Map map = (Map)obj;
			returnList.add(map.get("NAME")!=null?map.get("NAME").toString():"");
		}
		
		return returnList;
	}
	
	/**
	 * 根据code获取公交站点名称
	 */
	@SuppressWarnings("unchecked")
	public BusStationInfo getStationByCode(String code){
		String sql = "select * " + 
				"from bus_station_info t " + 
				"where t.code = ?";
		
		List<Map> list = createSQLQuery(sql, code).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		
		if(list!=null && list.size()>0) {
			Map map = list.get(0);
			// Only the first matching row is used; no match returns null.
			return new BusStationInfo(map.get("NAME")!=null?map.get("NAME").toString():"", map.get("CODE")!=null?map.get("CODE").toString():"");
		}else {
			return null;
		}
	}
	
}
