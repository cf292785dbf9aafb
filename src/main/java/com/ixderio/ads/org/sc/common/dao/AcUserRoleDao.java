/*
 * Manages user-to-role link rows (AcUserRole) and a few user lookups built on them. Links are
 * found by user id, by role id or by both. The pair lookup getUserRoleIds drives both
 * associateRoleToUser, which adds a link, and deleteUserRole, which removes the links it finds.
 * Bulk removals load the matching rows and delete them in one call, and getUsersNotAssociateRole
 * uses the link table as a subquery to return the users outside a role.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcUserRoleForm;
import com.ixderio.ads.org.sc.common.entity.AcUserRole;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.convert.OmUserConverter;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 用户角色
 */
@Repository
public class AcUserRoleDao extends BaseDao<AcUserRole, Long> {

    /**
     * A null urId creates a new link; otherwise the stored link is loaded and overwritten from the
     * form. The assigned id is copied back.
     */
    public void saveUserRole(AcUserRoleForm form) {
        if (form != null) {
            AcUserRole entity = null;
            if (form != null && form.getUrId() != null) {
                entity = this.get(form.getUrId());
            } else {
                entity = new AcUserRole();
            }
            AcRoleConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setUrId(entity.getUrId());
        }
    }

    /**
     * 取消roleId对应的所有关联的用户
     *
     * @param roleId
     */
    public void deleteUserRolesByRoleId(Long roleId) {
        if (roleId == null) {
            return;
        }
        List<AcUserRole> entities = super.findBy("roleId", roleId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    public List<AcUserRole> getUserRoleEntities(Long userId, Long roleId) {
        if (userId != null && roleId != null) {
            String hql = "from AcUserRole ps where ps.userId = ? and ps.roleId = ?";
            return find(hql, userId, roleId);
        }
        return null;
    }

    public Long[] getUserRoleIds(Long userId, Long roleId) {
        if (userId != null && roleId != null) {
            String hql = "select ps.urId from AcUserRole ps where ps.userId = ? and ps.roleId = ?";
            List<Long> list = find(hql, userId, roleId);
            return CollectionUtils.toLongArray(list);
        }
        return null;
    }

    /**
     * A new link is saved only when getUserRoleIds returns null, and both ids must be non-null.
     */
    public void associateRoleToUser(Long roleId, Long userId) {
        if (roleId != null && userId != null) {
            Long[] ids = getUserRoleIds(userId, roleId);
            if (ids == null) {
                AcUserRole entity = new AcUserRole();
                entity.setRoleId(roleId);
                entity.setUserId(userId);
                this.save(entity);
            }
        }
    }

    public void deleteUserRole(Long roleId, Long userId) {
        if (roleId != null && userId != null) {
            // Every link row for the pair is deleted, so duplicate links are removed together.
            Long[] urIds = getUserRoleIds(userId, roleId);
            if (urIds != null && urIds.length > 0) {
                this.delete(urIds);
            }
        }
    }

    /**
     * 删除用户角色
     *
     * @param roleId  角色ID
     * @param userIds 用户ID数组
     */
    public void deleteUserRoles(Long roleId, Long[] userIds) {
        // roleId is bound as a parameter, while the user ids are added as an OR condition built by
        // HqlUtils. A null role, or a null or empty id array, deletes nothing.
        if (roleId != null && userIds != null && userIds.length > 0) {
            String hql = "from AcUserRole ps where ps.roleId = ? and ";
            String condition = HqlUtils.buildOrCondition("ps", "userId", userIds);
            hql += condition;
            List<AcUserRole> entities = find(hql, roleId);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }

    public List<AcUserRole> getUserRoleEntitiesByUserId(Long userId) {
        return partSelectAcRolesByOmUserId(userId, null);
    }

    public List<Long> getUserRoleIdsByUserId(Long userId) {
        return partSelectAcRolesByOmUserId(userId, "roleId");
    }

    /**
     * A null or blank entityProperty selects whole AcUserRole rows; a name such as roleId selects
     * only that column for the user.
     */
    private List partSelectAcRolesByOmUserId(Long omUserId, String entityProperty) {
        String hql = new StringBuilder("select ")
                .append(((entityProperty != null && entityProperty.trim().length() > 0) ?
                        ("ps." + entityProperty) : "ps"))
                .append(" from AcUserRole ps where ps.userId = ?").toString();
        return find(hql, omUserId);
    }

    /**
     * 获得没有拥有此角色/岗位的用户
     *
     * @param roleId
     * @return
     */
    public List<OmUserForm> getUsersNotAssociateRole(Long roleId) {
        if (roleId != null) {
            // The subquery collects every user linked to the role, and the outer query returns
            // every OmUser not among them, converted to forms.
            String hql = "select os from OmUser os where os.userId not in ( select ps.userId from AcUserRole ps where ps.roleId = ? )";
            List<OmUser> list = find(hql, roleId);
            return OmUserConverter.convertToFormList(list);
        }
        return null;
    }

    /**
     * Returns one userId per link row, without de-duplication.
     */
    public List<Long> getUserIdsByRoleId(Long roleId) {
        if (roleId != null) {
            String hql = "select ps.userId from AcUserRole ps where ps.roleId = ?";
            return find(hql, roleId);
        }
        return null;
    }
}
