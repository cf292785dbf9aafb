/*
 * Mirrors AgSupLayerMisUserDao for AgSupLayerUrlUser rows, which pair a urlId with a userId. Pair
 * lookups sort by id and keep the first row, and getChildOrgs converts direct child OmOrg rows
 * with AgSupLayerUrlUserConvertor. The getUrlUserAll methods use Oracle hierarchical SQL via
 * createSQLQuery to collect every ancestor org or position of the users linked to one urlId.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlUserConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlUser;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;

/**
 * 图层地址和用户关联信息表的数据存取层
 */
@Repository
public class AgSupLayerUrlUserDao extends BaseDao<AgSupLayerUrlUser, Long> {

    /**
     * 根据url_id查询用户的数据
     * @param urlId
     * @return List<AgSupLayerUrlUser> 符合条件的数据
     */
    public List<AgSupLayerUrlUser> queryByUrlId(Long urlId){
        if (urlId == null)
            return null;
        return this.findBy("urlId", urlId);
    }

    /**
     * 根据图层的url的id删除Id为urlID的记录
     * @param urlId
     */
    public void deleteUrlUserByUrlId(Long urlId) {
        if (urlId == null)
            return;

        // Removes every user link of this urlId; when none exist, delete is not called.
        List<AgSupLayerUrlUser> entitys = this.findBy("urlId", urlId);
        if (entitys != null && entitys.size() > 0) {
            this.delete(entitys);
        }
    }

    /**
     * 通过用户的urlId和userId查询该用户是否已经关联过
     * @param urlId
     * @param userId
     * @return AgSupLayerUrlUser
     */
    public AgSupLayerUrlUser getUrlUserByUrlIdAndUserId(Long urlId, Long userId) {
        if (urlId == null || userId == null)
            return null;
        // The values list binds userId before urlId to follow the HQL, which is the reverse of the
        // method's argument order; order by ps.id asc makes the lowest-id row win when the pair is
        // duplicated.
        String hql = "from AgSupLayerUrlUser ps where ps.userId=? and ps.urlId=? order by ps.id asc";
        List<Object> values = new ArrayList<Object>();
        values.add(userId);
        values.add(urlId);
        
        AgSupLayerUrlUser entity =null;
        List<AgSupLayerUrlUser> list = find(hql, values);
        if(list!=null&&list.size() > 0){
            entity=list.get(0);
        }
        
        return entity;
    }

    /**
     * 查询此父节点组织下的所有子组织
     * @param parentOrgId
     * @return
     */
    public List<OrgLayerUrlUserForm> getChildOrgs(Long parentOrgId) {
        if (parentOrgId == null)
            return null;
        // Only one level below parentOrgId is returned, ordered by sortNo.
        String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
        List<Object> parentOrgIds=new ArrayList<Object>();
        parentOrgIds.add(parentOrgId);
        List<OmOrg> list = find(hql, parentOrgIds);

        return AgSupLayerUrlUserConvertor.convertOmOrgToFormList(list);
    }
    
    /**
     * 获得用户的上级组织
     * @param urlId
     * @return
     */
    public List<BigDecimal> getUrlUserAllParentOrg(Long urlId) {
        // Starts from the orgs of users linked to urlId and, through connect by prior
        // t.parent_org_id = t.org_id, walks up to each parent until the root. A user in org 7
        // under 4 under 1 yields 7, 4 and 1; distinct drops ancestors reached from several users.
        String sql = "select distinct t.org_id  from om_org t start with t.org_id in (select c.org_id from ag_sup_layer_url_user a, om_user_org b, om_org c where a.url_id = ? and b.user_id = a.user_id and c.org_id = b.org_id group by c.org_id) connect by prior t.parent_org_id = t.org_id";
        return this.createSQLQuery(sql, urlId).addScalar("org_id", StandardBasicTypes.BIG_DECIMAL).list();
    }
    /**
     * 获得用户的上级岗位
     * @param urlId
     * @return
     */
    public List<BigDecimal> getUrlUserAllParentPos(Long urlId) {
        // Same upward walk over positions, following parent_pos_id; pos_id is read as BigDecimal
        // by addScalar.
        String sql = "select distinct t.pos_id  from om_position t start with t.pos_id in (select c.pos_id from ag_sup_layer_url_user a, om_user_position b, om_position c where a.url_id = ? and b.user_id = a.user_id and c.pos_id = b.pos_id group by c.pos_id) connect by prior t.parent_pos_id = t.pos_id";
        return this.createSQLQuery(sql, urlId).addScalar("pos_id", StandardBasicTypes.BIG_DECIMAL).list();
    }
}
