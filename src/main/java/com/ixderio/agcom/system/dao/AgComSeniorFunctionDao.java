/*
 * Reads and updates per-user switches for senior functions. getSeniorFunction returns two sets of
 * functions for which the user has a row in ag_sup_func_extend_user: common ones (FUNC_COMMON = 1)
 * and ones linked to the given project through ag_sup_func_extend_project. Each result carries
 * that user's IS_OPEN value. updateSeniorFunction rewrites IS_OPEN for one user-function pair.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.SeniorFunction;
import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComSeniorFunctionDao extends BaseDao<AgSupSeniorFunction, Long> {

	@SuppressWarnings("unchecked")
	public List<SeniorFunction> getSeniorFunction(String userId,String projectId) {
		List<SeniorFunction> returnList = new ArrayList<SeniorFunction>();
		// UNION drops identical rows across both branches, so a common function that is also
		// linked to the project appears once. The :userId parameter appears in both branches but
		// is bound once.
		String sql = "select distinct t.*,t2.IS_OPEN from ag_sup_senior_function t ,ag_sup_func_extend_user t2 where t.id = t2.func_id and t2.user_id = :userId and t.FUNC_COMMON = 1 union select distinct t.*,t2.IS_OPEN from ag_sup_senior_function t, ag_sup_func_extend_user t2, ag_sup_func_extend_project t3  where t.ID = t2.FUNC_ID and t.ID = t3.AG_FUNC_ID and t2.USER_ID = :userId and t3.PROJECT_ID = :projectId";
		Map<String,Object> par = new HashMap<String,Object>();
		par.put("projectId", projectId);
		par.put("userId", userId);
		// The map keys must match the :name placeholders exactly.
		List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			Map<String, Object> map = (Map<String, Object>) obj;
			SeniorFunction bean = new SeniorFunction();
			bean.setFuncId(map.get("ID") != null ? map.get("ID").toString() : "");
			bean.setFuncCode(map.get("FUNC_CODE") != null ? map.get("FUNC_CODE").toString() : "");
			bean.setFuncName(map.get("FUNC_NAME") != null ? map.get("FUNC_NAME").toString() : "");
			// FUNC_TYPE is stored through setFuncTyle.
			bean.setFuncTyle(map.get("FUNC_TYPE") != null ? map.get("FUNC_TYPE").toString() : "");
			bean.setFuncUrl(map.get("FUNC_URL") != null ? map.get("FUNC_URL").toString() : "");
			bean.setFuncIcon(map.get("FUNC_ICON") != null ? map.get("FUNC_ICON").toString() : "");
			bean.setFuncDesc(map.get("FUNC_DESC") != null ? map.get("FUNC_DESC").toString() : "");
			// FUNC_OPEN comes from the function table itself, while IS_OPEN below is the per-user
			// flag from the join table.
			bean.setFuncOpen(map.get("FUNC_OPEN") != null ? map.get("FUNC_OPEN").toString() : "");
			bean.setFuncCommon(map.get("FUNC_COMMON") != null ? map.get("FUNC_COMMON").toString() : "");
			bean.setRemark(map.get("REMARK") != null ? map.get("REMARK").toString() : "");
			bean.setIsOpen(map.get("IS_OPEN") != null ? map.get("IS_OPEN").toString() : "");
			returnList.add(bean);
		}
		return returnList;
	}
	
	public int updateSeniorFunction(String userId,String funcId,String isOpen){
		String sql = "update AG_SUP_FUNC_EXTEND_USER set IS_OPEN = :IS_OPEN where USER_ID = :USER_ID and FUNC_ID = :FUNC_ID";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("IS_OPEN", isOpen);
		map.put("USER_ID", userId);
		map.put("FUNC_ID", funcId);
		// Returns the number of rows updated. It is 0 when the user has no row for that function,
		// because nothing is inserted.
		return this.createSQLQuery(sql,map).executeUpdate();
	}
}
