/*
 * Manages OmUserOrg rows, each linking a user id to an organization id and carrying an isMain
 * flag. Links are added as non-main, removed one at a time or in bulk by user or organization, and
 * setMainOrg rewrites the flag across all of a user's links. moveUserToOtherOrg combines
 * deleteUserOrg and addUserOrg. OmUserPosDao also calls deleteUserOrg and save here when a
 * position move crosses organizations.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.om.convert.OmUserOrgConverter;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class OmUserOrgDao extends BaseDao<OmUserOrg, Long> {

    /**
     * Inserts a new row when the form has no uoId and otherwise updates the loaded row.
     * OmUserOrgConverter fills the entity, and the saved key goes back into the form.
     */
    public void save(OmUserOrgForm form) {
        if (form != null) {
            OmUserOrg entity = null;
            if (form != null && form.getUoId() != null) {
                entity = this.get(form.getUoId());
            } else {
                entity = new OmUserOrg();
            }

            OmUserOrgConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setUoId(entity.getUoId());
        }
    }

    /**
     * 获取用户所拥有的单位
     *
     * @param userId 用户id
     * @return
     */
    public List<Long> getOrgIds(Long userId) {

        return partSelectOmUserOrg(userId, "orgId");
    }

    /**
     * 获取用户所拥有的单位实体列表
     *
     * @param userId 用户id
     */
    public List<OmUserOrg> getUserOrgEntitiesByUserId(Long userId) {

        return partSelectOmUserOrg(userId, null);
    }

    /**
     * 通过userId获取OmUserOrg的entityProperty属性值或者实体
     *
     * @param userId         用户id
     * @param entityProperty 实体属性
     * @return
     */
    private List partSelectOmUserOrg(Long userId,
                                     String entityProperty) {

        // A null or blank entityProperty selects the whole entity ("select ps"); otherwise only
        // that column is selected. For example, "orgId" gives select ps.orgId from OmUserOrg ps
        // where ps.userId = ?. The raw List lets the two callers treat the result as ids or as
        // entities. userId is bound as given, with no null check here.
        String hql = "select "
                + ((entityProperty == null || entityProperty.trim().length() <= 0) ? "ps" : "ps." + entityProperty)
                + " from OmUserOrg ps where ps.userId = ?";

        List list = this.find(hql, userId);

        return list;
    }

    public void deleteUserOrgByUserId(Long userId) {
        if (userId != null) {
            List<OmUserOrg> entities = this.getUserOrgEntitiesByUserId(userId);

            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }

    /**
     * 根据orgId获取OmUserOrg的集合
     *
     * @param orgId
     * @return
     */
    public List<OmUserOrg> getUserOrgEntitiesByOrgId(Long orgId) {

        if (orgId != null) {
            String hql = "from OmUserOrg ps where ps.orgId=?";
            return this.find(hql, orgId);
        }
        return null;
    }

    public Long[] getUserIdsByOrgIds(Long[] orgIds) {
        if (orgIds == null || orgIds.length <= 0) {
            return null;
        }

        // The query is already distinct, and the HashSet collapses any repeats again. The returned
        // array follows the set's iteration order, not the query's order.
        Set<Long> userIdSet = new HashSet<Long>();

        String hql = "select distinct ps.userId from OmUserOrg ps where ";
        String condition = HqlUtils.buildOrCondition("ps", "orgId", orgIds);
        hql += condition;

        List<Long> userIdList = this.find(hql);
        userIdSet.addAll(userIdList);

        return CollectionUtils.toLongArray(userIdSet);
    }

    public void deleteUserOrgEntitiesByOrgId(Long orgId) {
        // A null orgId makes the lookup return null, so nothing is deleted.
        List<OmUserOrg> list = this.getUserOrgEntitiesByOrgId(orgId);

        if (list != null && list.size() > 0) {
            this.delete(list);
        }
    }

    /**
     * 通过userId和orgId获取唯一的OmUserOrg
     *
     * @param userId
     * @param orgId
     * @return
     */
    public OmUserOrg getUserOrgEntity(Long userId, Long orgId) {

        if (userId != null && orgId != null) {
            String hql = "from OmUserOrg ps where ps.userId=? and ps.orgId=?";

            return (OmUserOrg) this.findUnique(hql, userId, orgId);
        }

        return null;
    }

    public void addUserOrg(Long userId, Long orgId) {
        if (userId == null || orgId == null) {
            return;
        }

        OmUserOrg entity = new OmUserOrg();
        entity.setOrgId(orgId);
        entity.setUserId(userId);
        // Each link added here starts as non-main; only setMainOrg marks one as main.
        // this.save(entity) resolves to the inherited entity save, not to the form overload above.
        entity.setIsMain(SwitchStr.ZERO.getValue());

        this.save(entity);
    }

    /**
     * All three ids must be non-null; the link to oldOrgId is removed and one to targetOrgId is added.
     */
    public void moveUserToOtherOrg(Long userId, Long oldOrgId, Long targetOrgId) {
        if (userId == null || oldOrgId == null || targetOrgId == null) {
            return;
        }

        // Removal runs first. If the user had no link to oldOrgId, deleteUserOrg does nothing and
        // the new link is still added. When the old and target ids are equal, the link is replaced
        // by a fresh non-main one.
        this.deleteUserOrg(userId, oldOrgId);
        this.addUserOrg(userId, targetOrgId);
    }

    public void setMainOrg(Long userId, Long orgId) {
        if (userId == null || orgId == null) {
            return;
        }

        List<OmUserOrg> list = this.getUserOrgEntitiesByUserId(userId);
        if (list == null || list.size() <= 0) {
            return;
        }

        // Every link of the user is saved: the link for orgId gets the ONE value and all others
        // get ZERO. For links to orgs 3 and 8, setMainOrg(user, 8) leaves org 3 at ZERO and sets
        // org 8 to ONE. An orgId the user lacks leaves every link at ZERO.
        for (OmUserOrg entity : list) {
            if (entity.getOrgId() == orgId.longValue()) {
                entity.setIsMain(SwitchStr.ONE.getValue());
            } else {
                entity.setIsMain(SwitchStr.ZERO.getValue());
            }

            this.save(entity);
        }
    }

    /**
     * 删除用户所拥有的某个单位
     *
     * @param userId
     * @param orgId
     */
    public void deleteUserOrg(Long userId, Long orgId) {
        if (userId != null && orgId != null) {
            String hql = "from OmUserOrg ps where userId = ? and orgId = ?";
            OmUserOrg entity = (OmUserOrg) this.findUnique(hql, userId, orgId);
            // The null check makes a pair with no stored link a no-op.
            if (entity != null) {
                this.delete(entity);
            }
        }
    }

}
