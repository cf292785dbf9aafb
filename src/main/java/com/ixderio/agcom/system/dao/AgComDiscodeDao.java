/*
 * Maps rows of ag_sup_discode to Discode beans, nesting the related location settings and data
 * source. getDiscodeBean is the shared mapper for every lookup that returns a Discode: after
 * copying the row's own columns it runs a second query on ag_sup_discode_locate when
 * DISCODE_LOCATE_ID is set, and a third on Ag_Sup_Datasource when that row has a DSID, so a list
 * of n rows can cost up to 1 + 2n queries. Lookups go by parent id, by id, or by the value of a
 * caller-named column, while getLocateValueById reads one column as text.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.Discode;
import com.ixderio.agcom.system.bean.DiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupDiscode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComDiscodeDao extends BaseDao<AgSupDiscode, Long> {

	/**
	 * obj must be one row Map produced by the ALIAS_TO_ENTITY_MAP transformer; any other type
	 * fails with ClassCastException.
	 */
	public Discode getDiscodeBean(Object obj){
		Map map = (Map) obj;
		Discode bean = new Discode();
		bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
		bean.setDiscode(map.get("DISCODE") != null ? map.get("DISCODE").toString() : "");
		bean.setDisname(map.get("DISNAME") != null ? map.get("DISNAME").toString() : "");
		// Level and parent id are kept as strings, with "" for null, unlike ID, which is parsed to
		// Long.
		bean.setLevel(map.get("DISCODE_LEVEL") != null ? map.get("DISCODE_LEVEL").toString() : "");
		bean.setParentId(map.get("PARENT_DISCODE_ID") != null ? map.get("PARENT_DISCODE_ID").toString() : "");
		bean.setCenterPoint(map.get("CENTER_POINT") != null ? map.get("CENTER_POINT").toString() : "");
		Long dl = map.get("DISCODE_LOCATE_ID") != null ? Long.valueOf(map.get("DISCODE_LOCATE_ID").toString()) : null;
		if (dl != null) {
			String dlsql = " select * from ag_sup_discode_locate t where t.id = ?";
			List dllist = this.createSQLQuery(dlsql, dl).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
			// Only the first matching row is used; if none is found, discodeLocate is left unset
			// on the bean.
			if (dllist != null && dllist.size() > 0) {
				Map dlmap = (Map) dllist.get(0);
				DiscodeLocate dlbean = new DiscodeLocate();
				dlbean.setId(dlmap.get("ID") != null ? Long.valueOf(dlmap.get("ID").toString()) : null);
				dlbean.setStartLevel(dlmap.get("START_LEVEL") != null ? Long.valueOf(dlmap.get("START_LEVEL").toString()) : null);
				dlbean.setEndLevel(dlmap.get("END_LEVEL") != null ? Long.valueOf(dlmap.get("END_LEVEL").toString()) : null);
				dlbean.setShapeTable(dlmap.get("SHAPE_TABLE") != null ? dlmap.get("SHAPE_TABLE").toString() : "");
				dlbean.setShapeField(dlmap.get("SHAPE_FIELD") != null ? dlmap.get("SHAPE_FIELD").toString() : "");
				dlbean.setMisField(dlmap.get("MIS_FIELD") != null ? dlmap.get("MIS_FIELD").toString() : "");
				Long ds = dlmap.get("DSID") != null ? Long.valueOf(dlmap.get("DSID").toString()) : null;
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

						dlbean.setDs(dsbean);
					}
					
				}
				// The locate bean is attached even when its data source is missing, in which case
				// its ds stays unset.
				bean.setDiscodeLocate(dlbean);
			}
		}
		return bean;
	}
	public List<Discode> getAgSupDiscodeListByUser(Long parentId) {//子节点
		List<Discode> returnList = new ArrayList<Discode>();
		// Direct children of parentId only, ordered by discode_level.
		String sql = "select * from ag_sup_discode t where t.PARENT_DISCODE_ID = ? order by t.discode_level ";
		List list = this.createSQLQuery(sql, parentId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			returnList.add(getDiscodeBean(obj));
		}
		return returnList;
	}
	public Discode getAgSupDiscodeById(Long id) {
		String sql = "select * from ag_sup_discode t where t.id = ? ";
		List list = this.createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if (list != null && list.size() > 0) {
			return getDiscodeBean(list.get(0));
		}
		return null;
	}
	
	public String getLocateValueById(Long id, String field) {
		String fieldValue = "";
		// 列名无法绑定为参数，只接受普通标识符
		if (field == null || !field.matches("\\w+")) {
			return fieldValue;
		}

		String sql = "select " + field + " as field from ag_sup_discode where id = ?";
		// No result transformer is set, so each list element is the column value itself rather
		// than a row map.
		List<Object> list = this.createSQLQuery(sql, id).list();
		// A row whose column is null yields "", the same as when no row has this id.
		if (list != null && list.size() > 0 && list.get(0) != null) {
			fieldValue = list.get(0).toString(); 
			System.out.println("====>"+fieldValue);
		}
		return fieldValue;
	}
	/**
	 * 根据查询到的属性获取行政区域
	 * @param field 属性名称
	 * @param fvalue 属性值
	 */
	public Discode getDiscodeByFvalue(String field,String fvalue){
		// fvalue must not be null. The cut happens at the first dot, so "1.2.3" becomes "1".
		if(fvalue.indexOf(".")!=-1){  //如果有小数点，直接把""."" 和之后的字符串截取掉，比如把“35.0”要替换成“35” 
			fvalue = fvalue.substring(0,fvalue.indexOf("."));
		}
		// 列名无法绑定为参数，只接受普通标识符
		if (field == null || !field.matches("\\w+")) {
			return null;
		}
		String sql="select * from ag_sup_discode where "+field +" = ?";
		List list = this.createSQLQuery(sql, fvalue).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		// When several rows share the value, only the first one returned is mapped.
		if (list != null && list.size() > 0) {
		    return getDiscodeBean(list.get(0));
		}
		return null;
	}
}
