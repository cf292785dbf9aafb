/*
 * Manages AgSupLayerMisUser rows, which pair a misId with a userId, and gathers the organisation
 * and position context of those users. Lookups and deletes go through BaseDao's findBy, find,
 * getAll and delete, and the pair lookups sort by id and keep the first match. getChildOrgs reads
 * OmOrg rows and hands them to AgSupLayerMisUserConvertor for form conversion. The two
 * getMisUserAllParent methods run Oracle hierarchical SQL through createSQLQuery to collect every
 * ancestor org or position of the users linked to one misId.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupLayerMisUserConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayerMisUser;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;

/**
 * 图层和mis端关联信息表的数据存取层，mis用户关联图层
 */
@Repository
public class AgSupLayerMisUserDao extends BaseDao<AgSupLayerMisUser, Long> {

    /**
     * 根据mis_id查询用户的数据
     *
     * @param misId
     * @return List<AgSupLayerMisUser> 符合条件的数据
     */
    public List<AgSupLayerMisUser> queryByMisId(Long misId) {
        if (misId == null)
            return null;
        return this.findBy("misId", misId);
    }

    /**
     * 删除misId对应的所有记录
     *
     * @param misId
     */
    public void deleteMisUserByMisId(Long misId) {
        if (misId == null)
            return;

        List<AgSupLayerMisUser> entities = this.findBy("misId", misId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 通过用户的misId和userId查询该用户是否已经关联过
     *
     * @param userId
     * @param misId
     * @return AgsupLayerMisUser
     */
    public AgSupLayerMisUser getMisUserByUserIdAndMisId(Long userId, Long misId) {
        AgSupLayerMisUser agSupLayerMisUser = null;
        if (userId != null && misId != null) {
            // With more than one row for the same pair, order by ps.id asc makes the returned
            // entity the one with the lowest id.
            String hql = "from AgSupLayerMisUser ps where ps.userId=? and ps.misId=? order by ps.id asc";
            List<Object> values = new ArrayList<Object>();
            values.add(userId);
            values.add(misId);

            List<AgSupLayerMisUser> list = find(hql, values);
            if (list != null && list.size() > 0) {
                agSupLayerMisUser = list.get(0);
            }
            return agSupLayerMisUser;
        } else {
            return null;
        }
    }

    /**
     * 删除所有agSupLayerMisUser对象
     */
    public void deleteAllMisUser() {
        List<AgSupLayerMisUser> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 查询此父节点组织下的所有子组织
     *
     * @param parentOrgId
     * @return
     */
    public List<OrgLayerMisUserForm> getChildOrgs(Long parentOrgId) {
        if (parentOrgId == null)
            return null;
        // Returns only direct children of parentOrgId, sorted by sortNo; grandchildren need a
        // further call with a child's id.
        String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
        List<Object> parentOrgIds = new ArrayList<Object>();
        parentOrgIds.add(parentOrgId);
        List<OmOrg> list = find(hql, parentOrgIds);

        return AgSupLayerMisUserConvertor.convertOmOrgToFormList(list);
    }

    /**
     * 根据misId和userId查询当前用户是否关联过此图层
     *
     * @param layerMisId
     * @param userId
     * @return AgSupLayerMisUser
     */
    public AgSupLayerMisUser getMisUserByMisIdAndUserId(Long layerMisId, Long userId) {
        // Same query as getMisUserByUserIdAndMisId but with the arguments in the opposite order,
        // misId first; the values list still binds userId first to match the HQL.
        if (layerMisId == null || userId == null)
            return null;
        String hql = "from AgSupLayerMisUser ps where ps.userId=? and ps.misId=? order by ps.id asc";
        List<Object> values = new ArrayList<Object>();
        values.add(userId);
        values.add(layerMisId);

        AgSupLayerMisUser entity = null;
        List<AgSupLayerMisUser> list = find(hql, values);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
        }

        return entity;
    }

    /**
     * 获得用户的上级组织
     *
     * @param layerMisId
     * @return
     */
    public List<BigDecimal> getMisUserAllParentOrg(Long layerMisId) {
        // The inner select finds the orgs of every user linked to this misId; connect by prior
        // t.parent_org_id = t.org_id then climbs from each of those orgs to its parent,
        // grandparent and so on. For a user in org 30 whose parent is 20 and grandparent 10, the
        // result holds 30, 20 and 10, and distinct collapses ancestors shared by several users.
        String sql = "select distinct t.org_id  from om_org t start with t.org_id in (select c.org_id from ag_sup_layer_mis_user a, om_user_org b, om_org c where a.mis_id = ? and b.user_id = a.user_id and c.org_id = b.org_id group by c.org_id) connect by prior t.parent_org_id = t.org_id";
        // addScalar reads org_id as BigDecimal, the type Oracle NUMBER columns arrive as, and
        // list() is returned as an unchecked List<BigDecimal>.
        return this.createSQLQuery(sql, layerMisId).addScalar("org_id", StandardBasicTypes.BIG_DECIMAL).list();
    }

    /**
     * 获得用户的上级岗位
     *
     * @param layerMisId
     * @return
     */
    public List<BigDecimal> getMisUserAllParentPos(Long layerMisId) {
        // Same upward climb as getMisUserAllParentOrg, over om_position and om_user_position
        // following parent_pos_id.
        String sql = "select distinct t.pos_id  from om_position t start with t.pos_id in (select c.pos_id from ag_sup_layer_mis_user a, om_user_position b, om_position c where a.mis_id = ? and b.user_id = a.user_id and c.pos_id = b.pos_id group by c.pos_id) connect by prior t.parent_pos_id = t.pos_id";
        return this.createSQLQuery(sql, layerMisId).addScalar("pos_id", StandardBasicTypes.BIG_DECIMAL).list();
    }
}
