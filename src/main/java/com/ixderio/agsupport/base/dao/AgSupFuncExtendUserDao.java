/*
 * Reads, cleans up and deletes AgSupFuncExtendUser rows that tie a function id to a user or a job,
 * and lists organisations for a function. Most methods build positional HQL and pass the inherited
 * find a list of values added in the same order as the ? placeholders. Getters that can match
 * several rows return the first one. The job and user getters also delete every extra match, so
 * reading through them changes stored data. getChildOrgs turns OmOrg rows into forms through
 * AgSupFuncExtendUserConvertor, and getComboBoxOrgList runs native SQL on the current session.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendUserConvertor;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendUser;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupFuncExtendUserDao extends BaseDao<AgSupFuncExtendUser, Long> {
    /**
     * 根据user.id和功能参数ID获取其的图层权限关系
     *
     * @param userId 用户ID
     * @param funcId 功能ID
     * @return
     */
    public AgSupFuncExtendUser getUserLayerByUserIdAndFuncId(Long userId, Long funcId) {
        // Stays null when no row matches; null ids take the early return instead, with the same
        // null outcome.
        AgSupFuncExtendUser agSupFuncExtendUser = null;
        if (userId != null && funcId != null) {
            // Ordering by id ascending makes the returned row the one with the lowest id when
            // several rows share the user and function pair.
            String hql = "from AgSupFuncExtendUser ps where ps.userId=? and ps.funcId=? order by ps.id asc";
            List<Long> values = new ArrayList<Long>();
            values.add(userId);
            values.add(funcId);
            //获取数据
            List<AgSupFuncExtendUser> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupFuncExtendUser = list.get(0);
            }
        } else {
            return null;
        }
        return agSupFuncExtendUser;
    }

    /**
     * 获取子机构信息
     *
     * @param parentOrgId 父机构id
     * @return
     */
    public List<OrgFuncForm> getChildOrgs(Long parentOrgId) {
        // A null parent yields null rather than an empty list; children come back in sortNo order.
        if (parentOrgId != null) {
            String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
            List<Long> values = new ArrayList<Long>();
            values.add(parentOrgId);
            //获取数据
            List<OmOrg> list = this.find(hql, values);
            return AgSupFuncExtendUserConvertor.convertOmOrgToFormList(list);
        } else {
            return null;
        }
    }

    /**
     * 根据user.id和功能参数ID获取其的图层权限关系
     *
     * @param userId 用户ID
     * @param funcId 功能ID
     * @return
     */
    public AgSupFuncExtendUser getUserLayerByUserIdAndLayerId(Long userId, Long funcId) {
        AgSupFuncExtendUser agSupFuncExtendUser = null;
        if (userId != null && funcId != null) {
            // Same filter as getUserLayerByUserIdAndFuncId but with no ordering, so the query does
            // not fix which of several matching rows is returned; the second argument is matched
            // against funcId.
            String hql = "from AgSupFuncExtendUser ps where ps.userId=? and ps.funcId=? ";
            List<Long> values = new ArrayList<Long>();
            values.add(userId);
            values.add(funcId);
            //获取数据
            List<AgSupFuncExtendUser> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupFuncExtendUser = list.get(0);
            }
        } else {
            return null;
        }
        return agSupFuncExtendUser;
    }

    /**
     * 根据功能id删除其关联信息
     *
     * @param funcId
     */
    public void deleteFuncByFuncId(Long funcId) {
        if (funcId != null) {
            // Matches on the funcId property; a null funcId or no matches deletes nothing.
            List<AgSupFuncExtendUser> entities = this.findBy("funcId", funcId);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }

    /****
     * 根据功能Id与岗位Id获取扩展实体
     * @return
     */
    public AgSupFuncExtendUser getByFuncIdAndJobId(Long funcId, Long jobId) {
        AgSupFuncExtendUser entity = null;

        // Job grants are rows whose authorizationObject is null or 0; getByFuncIdAndUserId takes
        // null or 1, so rows with a null value can be found by both getters.
        String hql = " from AgSupFuncExtendUser where funcId = ? and jobId = ? and (authorizationObject is null or authorizationObject = 0)";
        List<Long> values = new ArrayList<Long>();
        values.add(funcId);
        values.add(jobId);
        List<AgSupFuncExtendUser> list = this.find(hql, values);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
            // Keeps the first row and deletes every later one, e.g. three matches return the first
            // and delete the other two.
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    AgSupFuncExtendUser ent = list.get(i);
                    this.delete(ent);
                }
            }
        }
        return entity;
    }

    /****
     * 根据功能Id与用户Id获取扩展实体
     * @return
     */
    public AgSupFuncExtendUser getByFuncIdAndUserId(Long funcId, Long userId) {
        AgSupFuncExtendUser entity = null;

        // Mirror of getByFuncIdAndJobId for user grants, with authorizationObject null or 1.
        String hql = " from AgSupFuncExtendUser where funcId = ? and userId = ? and (authorizationObject is null or authorizationObject = 1)";
        List<Long> values = new ArrayList<Long>();
        values.add(funcId);
        values.add(userId);
        List<AgSupFuncExtendUser> list = this.find(hql, values);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    AgSupFuncExtendUser ent = list.get(i);
                    this.delete(ent);
                }
            }
        }
        return entity;
    }

    /**
     * 添加授权部门combo下拉数据
     *
     * @return
     */
    public List<AgSupFuncExtendUserForm> getComboBoxOrgList(Long funcId) {
        List<AgSupFuncExtendUserForm> result = new ArrayList<AgSupFuncExtendUserForm>();
        // Native SQL on table columns; grouping on org_name and org_id yields one row per distinct
        // pair, sorted by org_id.
        String sql = "select t.org_name,t.org_id from ag_sup_func_extend_user t where t.func_id = :funcId group by t.org_name,t.org_id order by t.org_id asc";
        Query query = this.getSession().createSQLQuery(sql);
        // setLong takes a primitive long, so a null funcId fails with a NullPointerException when
        // it is unboxed.
        query.setLong("funcId", funcId);
        List<Object> rs = query.list();
        if (rs != null && rs.size() > 0) {
            for (Object obj : rs) {
                // Each row is an Object[] in select order, with org_name at index 0 and org_id at
                // index 1.
                Object[] item = (Object[]) obj;
                // Rows without an org id give no form.
                if (item[1] == null) {
                    continue;
                }
                // Parsing the text form accepts whatever numeric type the driver returns for
                // org_id; String.valueOf turns a null name into the text "null".
                Long orgId = Long.parseLong(item[1].toString());
                String orgName = String.valueOf(item[0]);
                AgSupFuncExtendUserForm form = new AgSupFuncExtendUserForm();
                form.setOrgId(orgId);
                form.setOrgName(orgName);
                result.add(form);
            }
        } else {
            return result;
        }
        return result;
    }
}
