/*
 * Reads directory-type rows from ag_sup_dir_type through native SQL and copies each row into a
 * DirType bean. Every query runs through the inherited createSQLQuery with Hibernate's
 * ALIAS_TO_ENTITY_MAP transformer, so each row arrives as a map keyed by column label and is
 * converted field by field in the loop that follows. Lookups cover rows linked to layers through
 * ag_sup_layer_dir_type, rows by id, root rows, the direct children of a parent, and a catalog
 * filtered by the layers a user holds in ag_sup_user_data. The class keeps no state of its own;
 * each method builds its own result list.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DirType;
import com.ixderio.agsupport.base.entity.AgSupDirType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComDirTypeDao extends BaseDao<AgSupDirType, Long> {

	/**
	 * Returns the directory types linked to layers through ag_sup_layer_dir_type. layerIds is
	 * a comma-separated list; each id is bound as its own parameter of the inner IN clause.
	 */
	public List<DirType> getProjectDirTypeByLayerIds(String layerIds) {
		List<DirType> returnList = new ArrayList<DirType>();
		// The inner select turns layer ids into dir type ids through the link table; because the
		// outer filter is an IN, a type linked to several of the given layers still comes back
		// once.
		String sql = "select t.ID,t.ITEM_NAME,t.ITEM_TYPE,t.DEPEND_ID from ag_sup_dir_type t where t.ID in( select r.dir_type_id from ag_sup_layer_dir_type r where r.LAYER_ID in(:layerIds))";
		// Quotes are stripped before splitting, and StringUtils.split drops empty tokens, so
		// "'3','7'" and "3,,7" both give ["3","7"] and "''" gives an empty array; layerIds must
		// not be null, since replace is called on it.
		String[] layerIdList = StringUtils.split(layerIds.replace("'", ""), ',');
		// An empty array returns at once, so no query is sent with nothing to put in the IN
		// clause.
		if (layerIdList.length == 0)
			return returnList;
		// Each row becomes a Map keyed by column label; the upper-case keys read below rely on the
		// database reporting unquoted labels in upper case, otherwise every get returns null and
		// the bean fields fall back to null or "".
		List list = this.createSQLQuery(sql, Collections.singletonMap("layerIds", layerIdList)).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			// Numeric columns go through toString and Long.valueOf, so text with a fraction such
			// as "12.0" throws NumberFormatException; a missing ITEM_NAME becomes "" while missing
			// numbers stay null.
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}

	/**
	 * Looks up directory types by id. ids is a list such as "'1','2'" (or "''" for none); each id
	 * is bound as its own parameter of the IN clause.
	 */
	public List<DirType> getProjectDirTypeByIds(String ids) {
		List<DirType> returnList = new ArrayList<DirType>();
		String sql = "select t.ID,t.ITEM_NAME,t.ITEM_TYPE,t.DEPEND_ID from ag_sup_dir_type t where t.ID in(:ids)";
		String[] idList = StringUtils.split(ids.replace("'", ""), ',');
		if (idList.length == 0)
			return returnList; // "''": Oracle's in('') finds no row; H2 in Oracle mode takes neither in('') bound nor in()
		List list = this.createSQLQuery(sql, Collections.singletonMap("ids", idList)).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}

	//按该账号权限返回可见资源目录
	
	public List<DirType> getResourceCatalog(String dirId,String userId,String state) {
		List<DirType> returnList = new ArrayList<DirType>();
		// Three UNION ALL branches: grandchildren of dirId linked to a layer the user holds with
		// the given state; dirId itself or a direct child of it that is the parent of such a
		// linked type; and the dirId row, unconditionally. Example: if 1 has child 10 and 10 has
		// child 100 linked to the user's layer, dirId 1 yields 100, 10 and 1. UNION ALL keeps
		// duplicates, so 1 comes back twice when one of its direct children is itself linked. Rows
		// are ordered by item_type, highest first.
		String sql="select t4.ID,t4.ITEM_NAME,t4.ITEM_TYPE,t4.DEPEND_ID from ("
+" select t5.* from ag_sup_dir_type t5 where t5.id in ("
+" select t2.ID from ag_sup_dir_type t2 " 
+" where t2.depend_id in( select t.ID from ag_sup_dir_type t where depend_id = :dirId ) intersect"
+" select t3.ID from ag_sup_dir_type t3 where t3.id in( select distinct t2.dir_type_id from ag_sup_layer_dir_type t2 where t2.layer_id in ("
+" select t1.layer_id from ag_sup_user_data t1 "
+" where t1.job_id = :userId and t1.state = :state )" 
+" )"
+" )"
+" union all"
+" select t5.* from ag_sup_dir_type t5 where id in("
+" select t3.id from  ag_sup_dir_type t3 where t3.depend_id = :dirId or t3.id = :dirId intersect"
+" select t4.id from ag_sup_dir_type t4 where t4.id in (" 
+" select distinct t3.depend_id from ag_sup_dir_type t3 where t3.id in( select distinct t2.dir_type_id from ag_sup_layer_dir_type t2 where t2.layer_id in ("
+" select t1.layer_id from ag_sup_user_data t1 "
+" where t1.job_id = :userId and t1.state = :state )" 
+" ) )"
+" )"
+" union all"
+" select t3.* from  ag_sup_dir_type t3 where t3.id = :dirId"
+" ) t4 order by t4.item_type desc";

		// Each named parameter is bound once here, and that binding applies to every place it
		// appears in the SQL, such as the three uses of dirId.
		Map<String,Object> par = new HashMap<String,Object>();
		par.put("dirId", dirId);
		par.put("state", state);
		par.put("userId", userId);
		List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}
	
	
	public List<DirType> getRootDirtype() {
		List<DirType> returnList = new ArrayList<DirType>();
		// A root is an ITEM_TYPE '0' row whose DEPEND_ID is either null or '0', so both values
		// mean no parent; results follow DIR_ORDER.
		String sql = "select t.ID,t.ITEM_NAME,t.ITEM_TYPE,t.DEPEND_ID from ag_sup_dir_type t where t.ITEM_TYPE = '0' and (t.DEPEND_ID is null or t.DEPEND_ID = '0') order by t.DIR_ORDER";
		List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}

	public List<DirType> getResourceCatalogByAll(String dirId,String userId) {
		List<DirType> returnList = new ArrayList<DirType>();
		// Same three-branch query as getResourceCatalog except that the ag_sup_user_data filter
		// has no state condition, so layers the user holds in any state count.
		String sql="select t4.ID,t4.ITEM_NAME,t4.ITEM_TYPE,t4.DEPEND_ID from ("
+" select t5.* from ag_sup_dir_type t5 where t5.id in ("
+" select t2.ID from ag_sup_dir_type t2 " 
+" where t2.depend_id in( select t.ID from ag_sup_dir_type t where depend_id = :dirId ) intersect"
+" select t3.ID from ag_sup_dir_type t3 where t3.id in( select distinct t2.dir_type_id from ag_sup_layer_dir_type t2 where t2.layer_id in ("
+" select t1.layer_id from ag_sup_user_data t1 "
+" where t1.job_id = :userId )" 
+" )"
+" )"
+" union all"
+" select t5.* from ag_sup_dir_type t5 where id in("
+" select t3.id from  ag_sup_dir_type t3 where t3.depend_id = :dirId or t3.id = :dirId intersect"
+" select t4.id from ag_sup_dir_type t4 where t4.id in (" 
+" select distinct t3.depend_id from ag_sup_dir_type t3 where t3.id in( select distinct t2.dir_type_id from ag_sup_layer_dir_type t2 where t2.layer_id in ("
+" select t1.layer_id from ag_sup_user_data t1 "
+" where t1.job_id = :userId )" 
+" ) )"
+" )"
+" union all"
+" select t3.* from  ag_sup_dir_type t3 where t3.id = :dirId"
+" ) t4 order by t4.item_type desc";

		Map<String,Object> par = new HashMap<String,Object>();
		par.put("dirId", dirId);
		par.put("userId", userId);
		List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}

	
	public List<DirType> getDirTypeNameByLayerId(String layerId) {
		
		List<DirType> returnList = new ArrayList<DirType>();
		// Only ITEM_NAME is selected, so each returned bean carries just its name and its other
		// fields are never set here; layerId is bound to the single positional parameter.
		String sql="select t2.ITEM_NAME from ag_sup_dir_type t2 where  t2.id in (select t5.dir_type_id from ag_sup_layer_dir_type t5 where t5.layer_id = ?)";
		List list = this.createSQLQuery(sql,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			returnList.add(bean);
		}
		return returnList;
	}
	/**
	 * Returns only the direct children of dirId, ordered by DIR_ORDER; deeper descendants are not
	 * included.
	 */
	public List<DirType> getSubProjectDirTypeByPId(String dirId) {
		List<DirType> returnList = new ArrayList<DirType>();
		String sql = "select t.ID,t.ITEM_NAME,t.ITEM_TYPE,t.DEPEND_ID from ag_sup_dir_type t where t.DEPEND_ID = ?  order by t.DIR_ORDER";
		List list = this.createSQLQuery(sql, dirId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map map = (Map) obj;
			DirType bean = new DirType();
			bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
			bean.setItemName(map.get("ITEM_NAME") != null ? map.get("ITEM_NAME").toString() : "");
			bean.setItemType(map.get("ITEM_TYPE") != null ? Long.valueOf(map.get("ITEM_TYPE").toString()) : null);
			bean.setDependId(map.get("DEPEND_ID") != null ? Long.valueOf(map.get("DEPEND_ID").toString()) : null);
			returnList.add(bean);
		}
		return returnList;
	}
}
