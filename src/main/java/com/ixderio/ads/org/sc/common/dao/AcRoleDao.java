/*
 * Reads and writes role records and maps them to and from forms through AcRoleConverter. Links
 * between roles and parties live in a separate table reached through AcPartyRoleDao.
 * getRolesByParty first asks that DAO for the role ids linked to a party type and id, then loads
 * those roles in one query. The disassociate methods reuse that lookup and remove each link one at
 * a time, leaving the role rows themselves in place.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.common.entity.AcRole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统角色(权限)
 */
@Repository
public class AcRoleDao extends BaseDao<AcRole, Long> {

    @Autowired
    private AcPartyRoleDao acPartyRoleDao;

    /**
     * Returns null both for a null id and for an id with no stored role.
     */
    public AcRoleForm getRole(Long roleId) {
        AcRoleForm form = null;
        if (roleId != null) {
            AcRole entity = get(roleId);
            if (entity != null) {
                form = AcRoleConverter.convertToForm(entity);
            }
        }
        return form;
    }

    public void saveRole(AcRoleForm form) {
        if (form != null) {
            AcRole entity = null;
            // An id of 0 is treated like null, so a form posted with roleId 0 creates a new role
            // instead of loading row 0.
            if (form.getRoleId() == null || form.getRoleId() == 0) {
                form.setRoleId(null);
            }
            if (form != null && form.getRoleId() != null) {
                entity = this.get(form.getRoleId());
            } else {
                entity = new AcRole();
            }
            AcRoleConverter.convertToEntity(form, entity);
            super.save(entity);
            // Writes the id assigned on save back into the caller's form, so after saving a new
            // role the form carries its generated id.
            form.setRoleId(entity.getRoleId());
        }
    }

    public List<AcRoleForm> getRolesByPosId(Long posId) {
        return this.getRolesByParty("POSITION", posId);
    }

    @Transactional(readOnly = true)
    public List<AcRoleForm> getRolesByParty(String partyType, Long partyId) {
        // The party type string is passed through unchanged; this class itself uses "POSITION",
        // "GROUP" and "ORG".
        Long[] roleIds = CollectionUtils.toLongArray(acPartyRoleDao.getRoleIdsByParty(partyType, partyId));
        List<AcRole> list = this.getRoleEntities(roleIds);
        return AcRoleConverter.convertToFormList(list);
    }

    public List<AcRoleForm> getAllRoles() {
        List<AcRole> list = this.getAll();
        return AcRoleConverter.convertToFormList(list);
    }

    public List<AcRole> getRoleEntities(Long[] roleIds) {
        return partSelectByRoleId(roleIds, null);
    }

    /**
     * Builds "select ps" or "select ps.<property>" from AcRole, filtered by an OR condition over
     * every id, built by HqlUtils. A null or empty id array returns null rather than an empty
     * list, without querying.
     */
    private List partSelectByRoleId(Long[] roleIds, String entityProperty) {
        if (roleIds != null && roleIds.length > 0) {
            String hql = new StringBuilder("select ")
                    .append(((entityProperty != null && entityProperty.trim().length() > 0) ? ("ps." + entityProperty) :
                            "ps"))
                    .append(" from AcRole ps where ")
                    .append(HqlUtils.buildOrCondition("ps", "roleId", roleIds))
                    .toString();
            return find(hql);
        }
        return null;
    }

    /**
     * 取消groupId对应的所有关联的角色
     *
     * @param groupId
     */
    public void disassociateRoleByGroupId(Long groupId) {
        if (groupId != null) {
            // Only the GROUP links for this group are removed; each role keeps its links to other
            // parties.
            List<AcRoleForm> list = this.getRolesByParty("GROUP", groupId);
            if (list != null && list.size() > 0) {
                for (AcRoleForm form : list) {
                    acPartyRoleDao.deletePartyRoleByRoleIdAndGroupId(form.getRoleId(), groupId);
                }
            }
        }
    }

    /**
     * 取消orgId对应的所有关联的角色
     *
     * @param orgId
     */
    public void disassociateRoleByOrgId(Long orgId) {
        if (orgId != null) {
            List<AcRoleForm> list = this.getRolesByParty("ORG", orgId);
            if (list != null && list.size() > 0) {
                for (AcRoleForm form : list) {
                    acPartyRoleDao.deletePartyRoleByRoleIdAndOrgId(form.getRoleId(), orgId);
                }
            }
        }

    }
}
