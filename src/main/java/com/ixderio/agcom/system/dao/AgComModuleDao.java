/*
 * Reads a user's access to modules and functions under the AGCOM application and looks modules up
 * by code, all through native SQL over the ac_* tables. getUserModuleList merges two lists. The
 * first holds the level-one modules that are parents of modules granted to the user's roles. The
 * second holds the functions of type 1 granted to those roles. Both queries follow the same chain:
 * the user id gives ac_user_role rows, those give role ids, and those give ac_role_func grants
 * limited to the app whose code is 'AGCOM'. Every method returns a non-null list, which is empty
 * when nothing matches.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.agcom.system.bean.Module;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 平台用户模块权限接口类
 */
@Repository
public class AgComModuleDao extends BaseDao<AcModule, Long>{

    /**
     * The combined list holds module entries first, in module_id order, then function entries, in
     * func_id order. Nothing is deduplicated across the two parts, and both parts use the same
     * Module type, so callers can tell them apart only by which fields are set.
     */
    public List<Module> getUserModuleList(Long userId){
        List<Module> list1 = getUserModuleList1(userId);
        List<Module> list2 = getUserModuleList2(userId);
        if(list1 == null){
            list1 = new ArrayList<>();
        }
        // The module list is returned with the function entries appended to it; no new list is
        // created.
        list1.addAll(list2);
        return list1;
    }

    /**
     * 根据用户id获取角色对应的业务模块资源
     * @param userId
     * @return
     */
    public List<Module> getUserModuleList1(Long userId){
        List<Module> returnList = new ArrayList<>();
        // The query works from the inside out. It takes the user's roles, then the module_ids
        // granted to those roles for the AGCOM app, then the parent_module_id of each of those
        // modules, and finally the modules at level 1 of the AGCOM app whose id is one of those
        // parents. The result is the top-level groups that contain at least one granted module.
        String sql = "select distinct t.MODULE_ID,t.MODULE_CODE,t.MODULE_NAME from ac_module t where t.module_level = 1 and t.app_id  = ( select r.app_id from ac_application r where r.app_code = 'AGCOM') and t.module_id in( select i.parent_module_id from ac_module i where i.module_id in( select k.module_id from ac_role_func k where k.role_id in ( select j.role_id from ac_user_role j where j.user_id = ?) and k.app_id = ( select r.app_id from ac_application r where r.app_code = 'AGCOM') group by k.module_id) group by i.parent_module_id) order by t.module_id";
        // The user id is bound once, to the innermost ac_user_role condition.
        List list = this.createSQLQuery(sql,userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list != null && list.size() > 0){
            Iterator it = list.iterator();
            while (it.hasNext()){
                Map map = (Map)it.next();
                Module bean = new Module();
                // The id goes through toString before Long.valueOf, so numeric types such as
                // BigDecimal are accepted. A value with a fractional part or non-digit text would
                // throw NumberFormatException. A null column gives a null id.
                bean.setId(map.get("MODULE_ID")!= null ? Long.valueOf(map.get("MODULE_ID").toString()) : null);
                bean.setCode(map.get("MODULE_CODE")!= null ? map.get("MODULE_CODE").toString() : "");
                bean.setName(map.get("MODULE_NAME")!= null ? map.get("MODULE_NAME").toString() : "");
                returnList.add(bean);
            }
            // Both branches return the same list, so an empty result is an empty list, not null.
            return returnList;
        }
        return returnList;
    }

    /**
     * 根据用户id获取角色对应的功能资源
     * @param userId
     * @return
     */
    public List<Module> getUserModuleList2(Long userId){
        List<Module> returnList = new ArrayList<>();
        // This query selects functions rather than modules. It takes the func_ids granted to any
        // of the user's roles for the AGCOM app, keeps only rows with func_type = 1, and uses
        // distinct so a function granted through several roles appears once.
        String sql = "select distinct t.FUNC_ID,t.FUNC_CODE,t.FUNC_NAME,t.FUNC_URL from ac_function t where t.func_id in ( select r.func_id from ac_role_func r where r.role_id in ( select j.role_id from ac_user_role j where j.user_id = ?) and r.app_id = ( select r.app_id from ac_application r where r.app_code = 'AGCOM')) and t.func_type = 1 order by t.func_id";
        List list = this.createSQLQuery(sql,userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list != null && list.size() > 0){
            Iterator it = list.iterator();
            while (it.hasNext()){
                Map map = (Map)it.next();
                Module bean = new Module();
                bean.setId(map.get("FUNC_ID")!= null ? Long.valueOf(map.get("FUNC_ID").toString()) : null);
                bean.setCode(map.get("FUNC_CODE")!= null ? map.get("FUNC_CODE").toString() : "");
                bean.setName(map.get("FUNC_NAME")!= null ? map.get("FUNC_NAME").toString() : "");
                // Only function entries get a URL. Module entries built by the other methods leave
                // url unset.
                bean.setUrl(map.get("FUNC_URL")!= null ? map.get("FUNC_URL").toString() : "");
                returnList.add(bean);
            }
            return returnList;
        }
        return returnList;
    }

    /**
     * 根据模块编码查询业务模块列表
     * @param moduleCode
     * @return
     */
    public List<Module> getModuleListByCode(String moduleCode){
        List<Module> returnList = new ArrayList<>();
        // The lookup matches on module_code only. There is no app filter and no distinct, so the
        // same code used in several applications returns several entries in no fixed order.
        String sql = "select t.MODULE_ID,t.MODULE_CODE,t.MODULE_NAME from ac_module t where t.module_code = ?";
        List list = this.createSQLQuery(sql,moduleCode).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if(list != null && list.size() > 0){
            Iterator it = list.iterator();
            while (it.hasNext()){
                Map map = (Map)it.next();
                Module bean = new Module();
                bean.setId(map.get("MODULE_ID")!= null ? Long.valueOf(map.get("MODULE_ID").toString()) : null);
                bean.setCode(map.get("MODULE_CODE")!= null ? map.get("MODULE_CODE").toString() : "");
                bean.setName(map.get("MODULE_NAME")!= null ? map.get("MODULE_NAME").toString() : "");
                returnList.add(bean);
            }
            return returnList;
        }
        return returnList;
    }
}
