/*
 * Maps rows of ag_sup_discode_locate to DiscodeLocate beans, attaching the data source named by
 * DSID. getDiscodeLocateBean does the mapping for both lookups, one that finds every row whose
 * level range contains a given level and one by id. It repeats the nested data source read that
 * AgComDiscodeDao.getDiscodeBean performs for the same table, so a list of n rows can cost up to n
 * extra queries.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.DiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComDiscodeLocateDao extends BaseDao<AgSupDiscodeLocate, Long> {

	/**
	 * obj must be a row Map from the ALIAS_TO_ENTITY_MAP transformer. Level fields are parsed with
	 * Long.valueOf on their text, so a fractional value such as "3.0" throws
	 * NumberFormatException.
	 */
	public DiscodeLocate getDiscodeLocateBean(Object obj){
		Map map = (Map) obj;
		DiscodeLocate bean = new DiscodeLocate();
		bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
		bean.setStartLevel(map.get("START_LEVEL") != null ? Long.valueOf(map.get("START_LEVEL").toString()) : null);
		bean.setEndLevel(map.get("END_LEVEL") != null ? Long.valueOf(map.get("END_LEVEL").toString()) : null);
		bean.setShapeTable(map.get("SHAPE_TABLE") != null ? map.get("SHAPE_TABLE").toString() : "");
		bean.setShapeField(map.get("SHAPE_FIELD") != null ? map.get("SHAPE_FIELD").toString() : "");
		bean.setMisField(map.get("MIS_FIELD") != null ? map.get("MIS_FIELD").toString() : "");
		// With no DSID the data source is not read and ds stays unset; a DSID with no matching
		// Ag_Sup_Datasource row leaves it unset too.
		Long ds = map.get("DSID") != null ? Long.valueOf(map.get("DSID").toString()) : null;
		if (ds != null) {
			String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
			List dslist = this.createSQLQuery(dssql, ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
			if (dslist != null && dslist.size() > 0) {
				Map dsmap = (Map) dslist.get(0);
				DataSource dsbean = new DataSource();
				dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID").toString()) : null);
				dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
				dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
				dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
				dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
				dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
				dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
				dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
				dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
				dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
				dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
				dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
				dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
				dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
				dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
				dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");

				bean.setDs(dsbean);
			}
			
		}
		return bean;
	}
	/*
	   扫描当前级别对应的配置内容
	 */
	public List<DiscodeLocate> getAgSupDiscodeLocateListByLevel(Long level){
		List<DiscodeLocate> returnList = new ArrayList<DiscodeLocate>();
		// BETWEEN includes both ends, so level 3 matches ranges 1 to 3, 3 to 3 and 3 to 5 alike,
		// while a row whose start_level or end_level is null matches nothing. Every matching row
		// is returned, in no set order, because the SQL has no ORDER BY.
		String sql="select * from ag_sup_discode_locate t where ? between t.start_level and t.end_level";
		List list = this.createSQLQuery(sql,level).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			returnList.add(getDiscodeLocateBean(obj));
		}
		return returnList;
	}
	
	public DiscodeLocate getAgSupDiscodeLocateById(Long id) {
		String sql = "select * from ag_sup_discode_locate t where t.id = ?";
		List list = this.createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if (list != null && list.size() > 0) {
			return getDiscodeLocateBean(list.get(0));
		}
		// null when no row has this id, so callers must check before use.
		return null;
	}

}
