/*
 * Reads projects for the project screens by organization, map parameter, open state or a user's
 * permission code, and converts entities to forms through AgSupProjectConvertor where a form list
 * is returned. Most lookups bind positional HQL values in placeholder order. getAllOrg splices its
 * argument into the query text instead. authorizedOrg runs native SQL on the user-org-project link
 * table and builds its forms by hand.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupProjectConvertor;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupProjectDao extends BaseDao<AgSupProject, Long> {
    
    public List<AgSupProjectForm> getProjects(Long orgId) {
        // A null orgId returns null, not an empty list, so callers must check for it.
        if (orgId != null) {
            String hql = "from AgSupProject ps where ps.orgId=? order by ps.id asc";
            List<Long> values = new ArrayList<Long>();
            values.add(orgId);
            List<AgSupProject> list = find(hql, values);
            return  AgSupProjectConvertor.convertToFormList(list);
        }
        return null;
    }
    
    public List<AgSupProject> findProjectByState(Long userId, String powerCode) {
        String state = "1";
        // Returns open projects (state "1") that match any one of three routes: the project's own
        // org has an orgCode containing powerCode, the project is linked through
        // AgSupUserOrgProject to such an org, or the project is linked directly to userId.
        String hql = "from AgSupProject ps where ps.state=? " +
                " and (ps.orgId in (select orgId from OmOrg where orgCode like ? ) " +
                "or ps.id in (select a.projectId from AgSupUserOrgProject a,OmOrg b where a.orgId=b.orgId and b.orgCode like ? ) " +
                " or ps.id in (select projectId from AgSupUserOrgProject where userId=?)) order by ps.id asc";
        List<Object> values = new ArrayList<Object>();
        values.add(state);
        // Both like values wrap powerCode in %, so "A01" becomes "%A01%" and matches anywhere in
        // orgCode; a null powerCode would become "%null%".
        values.add(new StringBuilder("%").append(powerCode).append("%").toString());
        values.add(new StringBuilder("%").append(powerCode).append("%").toString());
        values.add(userId);
        List<AgSupProject> entities = find(hql, values);
        
        return entities;
    }
    
    public List<AgSupProjectForm> findByMapParamId(Long mapParamId) {
        String hql = "select obj from AgSupProject obj where mapParamId=?";
        List<Long> values = new ArrayList<Long>();
        values.add(mapParamId);
        List<AgSupProject> list = find(hql, values);
        return AgSupProjectConvertor.convertToFormList(list);
    }
    
    public List<AgSupProjectForm> findProjectByOrgId(Long orgId) {
        String hql = "select obj from AgSupProject obj where orgId=?";
        List<Long> values = new ArrayList<Long>();
        values.add(orgId);
        List<AgSupProject> list = find(hql, values);
        return AgSupProjectConvertor.convertToFormList(list);
    }
    
    /**
     * 获取最大的排序号
     * @return
     */
    public Long queryMaxSortNo(){
        String hql = "select max(obj.sortNo) from AgSupProject obj ";
        Object maxSort=null;
        // max over the table yields one row whose value is null when the table is empty, so the
        // method returns null then and otherwise the maximum as a Long.
        List<Object> list = find(hql, new Object[]{});
        if(list != null && list.size() > 0){
            maxSort=list.get(0);
        }
        Long maxSortNo=null;
        if(maxSort!=null){
            maxSortNo=(Long)maxSort;
        }
        return maxSortNo;
    }
    
    public List<AgSupProjectForm> findNotDefaultProject(Long projectId) {
        String hql = "select obj from AgSupProject obj where id!=?";
        List<Long> values = new ArrayList<Long>();
        values.add(projectId);
        List<AgSupProject> list = find(hql, values);
        return AgSupProjectConvertor.convertToFormList(list);
    }
    
    public List<AgSupProject> getAllOrg(String orgs){
        // orgs is inserted verbatim into the IN clause, so it must already be IN-list text such as
        // 1,2,3.
        String hql = "select obj from AgSupProject obj where obj.orgId in ("+orgs+") order by obj.orgId asc";
        List<AgSupProject> list = find(hql, new Object[]{});
        list = AgSupProjectConvertor.filterOmgDuplicateData(list);
        return list;
    }
    

    public List<AgSupProject> getAppOrg(Long orgId) {
        if (orgId != null) {
            String hql = "from AgSupProject ps where ps.orgId=? order by ps.orgId asc";
            List<Object> values =new ArrayList<Object>();
            values.add(orgId);
            List<AgSupProject> list = find(hql, values);
            list = AgSupProjectConvertor.filterOmgDuplicateData(list);
            return  list;
        }
        return null;
    }

    public List<AgSupProjectForm> authorizedOrg(Long projectId){
        List<AgSupProjectForm> result = new ArrayList<>();
        // Lists each organization with an active (state=1) authorization on the project once,
        // through the group by, ordered by org id.
        String sql = "select t.org_name,t.org_id from ag_sup_user_org_project t where t.project_id = :projectId and t.state=1 group by t.org_name,t.org_id order by t.org_id asc";

        //取得session对象
        Query query = this.getSession().createSQLQuery(sql);
        query.setLong("projectId",projectId);
        List rs = query.list();

        if(rs!=null && rs.size()>0){
            for (Object obj :rs){
                Object[] item = (Object[]) obj;

                // Rows without an org id are skipped; the id is parsed from its string form so any
                // numeric type the driver returns works, and a null name becomes "null" through
                // String.valueOf.
                if(item[1]==null){
                    continue;
                }

                Long orgId = Long.parseLong(item[1].toString());
                String orgName = String.valueOf(item[0]);
                AgSupProjectForm form = new AgSupProjectForm();
                form.setOrgId(orgId);
                form.setOrgName(orgName);
                result.add(form);
            }
        }

        // Never null; an empty list means no active authorizations were found.
        return result;
    }


    public List<AgSupProjectForm> findOpenPro(){
        // state is bound as the string "1", the same open-state value findProjectByState uses.
        String hql = "select ps from AgSupProject ps where state=? ";
        List<Object> values = new ArrayList<Object>();
        String state = "1";
        values.add(state);
        List<AgSupProject> entities = find(hql, values);

        return AgSupProjectConvertor.convertVoListToFormListYS(entities);
    }
}
