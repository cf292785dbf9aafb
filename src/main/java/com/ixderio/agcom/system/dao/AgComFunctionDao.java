/*
 * Reads AGCOM function rows from ac_function and turns each row into a Function bean. Two of the
 * queries decide what a user may see: they follow user to roles to role-functions, limited to the
 * application whose app_code is AGCOM, and keep only functions in child modules of the given
 * parent module. One of those two keeps functions whose IS_MENU flag is empty or '0', the other
 * keeps those whose flag is 1, so together they split a module's permitted functions into two
 * disjoint lists. The third query looks functions up by code with no permission check. All three
 * copy columns the same way.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.agcom.system.bean.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComFunctionDao extends BaseDao<AcFunction,Long>{
	
	/**
	 * 根据用户ID，获取二级菜单
	 * @param userId
	 */
	public List<Function> getUserFunctionList(Long userId,Long moduleId) {
		List<Function> returnList=new ArrayList<Function>();
		// DISTINCT is needed because a user holding two roles that both grant the same function
		// would otherwise get that function twice. The first placeholder is the user id and the
		// second is the parent module id, matching the argument order passed to createSQLQuery.
		String sql="select distinct t.FUNC_ID,t.FUNC_CODE,t.FUNC_NAME,t.MODULE_ID,t.FUNC_URL,t.IS_MENU from ac_function t where t.func_id in( select r.func_id from ac_role_func r where r.role_id in ( select j.role_id from ac_user_role j where j.user_id = ?) and r.app_id = ( select r.app_id from ac_application r where r.app_code = 'AGCOM')) and t.module_id in( select i.module_id from ac_module i where i.parent_module_id = ?) and (t.is_menu is null or t.is_menu = '' or t.is_menu = '0') order by t.func_id asc";
		List list=createSQLQuery(sql, userId,moduleId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			Map map=(Map)obj;
			Function bean=new Function();
			// FUNC_ID and MODULE_ID stay null when absent, while the text columns fall back to "",
			// so callers must null-check ids but not strings.
			bean.setId(map.get("FUNC_ID")!=null?Long.valueOf(map.get("FUNC_ID").toString()):null);
			bean.setCode(map.get("FUNC_CODE")!=null?map.get("FUNC_CODE").toString():"");
			bean.setName(map.get("FUNC_NAME")!=null?map.get("FUNC_NAME").toString():"");
			bean.setModuleId(map.get("MODULE_ID")!=null?Long.valueOf(map.get("MODULE_ID").toString()):null);
			bean.setUrl(map.get("FUNC_URL")!=null?map.get("FUNC_URL").toString():"");
			bean.setIs_menu(map.get("IS_MENU")!=null?map.get("IS_MENU").toString():"");
			returnList.add(bean);
		}
		return returnList;
	}
	
	/**
	 * 获取左侧菜单
	 */
	public List<Function> getUserLeftMenuList(Long userId,Long moduleId){
		List<Function> returnList=new ArrayList<Function>();
		// This is the same permission chain as getUserFunctionList, but it keeps only rows whose
		// IS_MENU equals 1, so no function can appear in both lists. Ordering by FUNC_ID gives the
		// menu a stable order.
		String sql="select distinct t.FUNC_ID,t.FUNC_CODE,t.FUNC_NAME,t.MODULE_ID,t.FUNC_URL,t.IS_MENU from ac_function t where t.func_id in( select r.func_id from ac_role_func r where r.role_id in ( select j.role_id from ac_user_role j where j.user_id = ?) and r.app_id = ( select r.app_id from ac_application r where r.app_code = 'AGCOM')) and t.module_id in( select i.module_id from ac_module i where i.parent_module_id = ?) and t.is_menu = 1 order by t.func_id asc ";
		List list=createSQLQuery(sql, userId,moduleId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			Map map=(Map)obj;
			Function bean=new Function();
			bean.setId(map.get("FUNC_ID")!=null?Long.valueOf(map.get("FUNC_ID").toString()):null);
			bean.setCode(map.get("FUNC_CODE")!=null?map.get("FUNC_CODE").toString():"");
			bean.setName(map.get("FUNC_NAME")!=null?map.get("FUNC_NAME").toString():"");
			bean.setModuleId(map.get("MODULE_ID")!=null?Long.valueOf(map.get("MODULE_ID").toString()):null);
			bean.setUrl(map.get("FUNC_URL")!=null?map.get("FUNC_URL").toString():"");
			bean.setIs_menu(map.get("IS_MENU")!=null?map.get("IS_MENU").toString():"");
			returnList.add(bean);
		}
		return returnList;
	}
	
	
	public List<Function> getLeftMenuByFuncCode(String funcCode){
		List<Function> returnList=new ArrayList<Function>();
		// This lookup has no role or application filter, so it returns every function with this
		// code whatever the caller's rights, and it returns an empty list when the code is
		// unknown.
		String sql="select t.FUNC_ID,t.FUNC_CODE,t.FUNC_NAME,t.MODULE_ID,t.FUNC_URL,t.IS_MENU from ac_function t where t.func_code = ? ";
		List list=createSQLQuery(sql, funcCode).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			Map map=(Map)obj;
			Function bean=new Function();
			bean.setId(map.get("FUNC_ID")!=null?Long.valueOf(map.get("FUNC_ID").toString()):null);
			bean.setCode(map.get("FUNC_CODE")!=null?map.get("FUNC_CODE").toString():"");
			bean.setName(map.get("FUNC_NAME")!=null?map.get("FUNC_NAME").toString():"");
			bean.setModuleId(map.get("MODULE_ID")!=null?Long.valueOf(map.get("MODULE_ID").toString()):null);
			bean.setUrl(map.get("FUNC_URL")!=null?map.get("FUNC_URL").toString():"");
			bean.setIs_menu(map.get("IS_MENU")!=null?map.get("IS_MENU").toString():"");
			returnList.add(bean);
		}
		return returnList;
	}
	
}
