/*
 * Manages the role-to-function link rows (AcRoleFunc), each carrying a role id, function id,
 * module id and application id. Lookups go through private helpers that build HQL selecting either
 * the whole row or a single named column, so one query shape serves both entity lists and id
 * lists. addRoleFunc checks for an existing role and function pair before saving through
 * saveRoleFunc. The delete methods first load the matching rows, then remove them in one call.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleFuncForm;
import com.ixderio.ads.org.sc.common.entity.AcRoleFunc;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AcRoleFuncDao extends BaseDao<AcRoleFunc, Long> {

    /**
     * A null rfId creates a new row; any other value loads the existing one. Unlike role saving, 0
     * is not mapped to null here. The id assigned on save is copied back into the form.
     */
    public void saveRoleFunc(AcRoleFuncForm form) {
        if (form != null) {
            AcRoleFunc entity = null;
            if (form != null && form.getRfId() != null) {
                entity = this.get(form.getRfId());
            } else {
                entity = new AcRoleFunc();
            }
            AcRoleConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setRfId(entity.getRfId());
        }
    }

    public List<Long> getRoleFuncIdsByFuncId(Long funcId) {
        if (funcId != null) {
            return this.partSelectByFuncId(funcId, "rfId");
        }
        return null;
    }

    public List<AcRoleFunc> getRoleFuncEntitiesByFuncId(Long funcId) {
        if (funcId != null) {
            return this.partSelectByFuncId(funcId, null);
        }
        return null;
    }

    /**
     * Converts the roleId column list to an array; returns null without querying when funcId is
     * null.
     */
    public Long[] getRoleIdsByFuncId(Long funcId) {
        if (funcId != null) {
            List<Long> list = this.partSelectByFuncId(funcId, "roleId");
            return CollectionUtils.toLongArray(list);
        }
        return null;
    }

    public List<Long> getFuncIdsByRoleId(Long roleId) {
        if (roleId != null) {
            return this.partSelectByRoleId(roleId, "funcId");
        }
        return null;
    }

    /**
     * Rows are not de-duplicated: a funcId linked to two of the given roles appears twice in the
     * result. A null or empty array returns null without querying.
     */
    public List<Long> getFuncIdsByRoleIds(Long[] roleIds) {
        if (roleIds != null && roleIds.length > 0) {
            String hql = new StringBuilder("select ps.funcId from AcRoleFunc ps where ")
                    .append(HqlUtils.buildOrCondition("ps", "roleId", roleIds)).toString();
            return find(hql);
        }
        return null;
    }

    /**
     * entityProperty picks the selected column, and a null or blank value selects the whole row.
     * The roleId value itself is bound as a query parameter.
     */
    private List partSelectByRoleId(Long roleId, String entityProperty) {
        String hql = new StringBuilder("select ")
                .append(((entityProperty != null && entityProperty.trim().length() > 0) ?
                        ("ps." + entityProperty) : "ps"))
                .append(" from AcRoleFunc ps where ps.roleId = ?").toString();
        return find(hql, roleId);
    }

    private List partSelectByFuncId(Long funcId, String entityProperty) {
        String hql = new StringBuilder("select ")
                .append(((entityProperty != null && entityProperty.trim().length() > 0) ?
                        ("ps." + entityProperty) : "ps"))
                .append(" from AcRoleFunc ps where ps.funcId = ?").toString();
        return find(hql, funcId);
    }

    public void addRoleFunc(Long roleId, Long funcId, Long moduleId, Long appId) {
        // All four ids are required; if any of them is null, nothing is saved.
        if (roleId != null && funcId != null && moduleId != null && appId != null) {
            List<AcRoleFunc> list = this.getRoleFuncEntitiesByRoleIdAndFuncId(roleId, funcId);
            // Saves only when no row exists yet for this role and function pair, so repeated calls
            // with the same ids add a single link.
            if (list == null || list.size() <= 0) {
                AcRoleFuncForm form = new AcRoleFuncForm();
                form.setRoleId(roleId);
                form.setFuncId(funcId);
                form.setModuleId(moduleId);
                form.setAppId(appId);
                this.saveRoleFunc(form);
            }
        }
    }

    /**
     * A null funcId makes the lookup return null, so nothing is deleted.
     */
    public void deleteRoleFuncsByFuncId(Long funcId) {
        List<AcRoleFunc> list = this.getRoleFuncEntitiesByFuncId(funcId);
        if (list != null && list.size() > 0) {
            this.delete(list);
        }
    }

    /**
     * 取消roleId对应的所有关联的功能
     *
     * @param roleId
     */
    public void deleteRoleFuncsByRoleId(Long roleId) {
        if (roleId == null) {
            return;
        }
        // Matches on the roleId property through the inherited findBy instead of an HQL string.
        List<AcRoleFunc> entities = super.findBy("roleId", roleId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * entityProperty is placed into the query text as a column name, while both ids are bound as
     * parameters; the callers in this class pass only funcId, moduleId or appId. Returns null when
     * any argument is null or the property is blank.
     */
    private List<AcRoleFunc> getRoleFuncsByRoleIdAndOneProperty(Long roleId, Long propertyId, String entityProperty) {
        if (roleId != null && propertyId != null && entityProperty != null && entityProperty.trim().length() > 0) {
            String hql = new StringBuilder("select ps from AcRoleFunc ps where ps.roleId=? and ps.")
                    .append(entityProperty).append("=?").toString();
            return this.find(hql, roleId, propertyId);
        }

        return null;
    }

    /**
     * Uses the same filter as the entity variant but selects only the rfId column.
     */
    private List<Long> getRoleFuncIdsByRoleIdAndOneProperty(Long roleId, Long propertyId, String entityProperty) {
        if (roleId != null && propertyId != null && entityProperty != null && entityProperty.trim().length() > 0) {
            String hql = new StringBuilder("select ps.rfId from AcRoleFunc ps where ps.roleId=? and ps.")
                    .append(entityProperty).append("=?").toString();
            return this.find(hql, roleId, propertyId);
        }

        return null;
    }

    public List<AcRoleFunc> getRoleFuncEntitiesByRoleIdAndFuncId(Long roleId, Long funcId) {
        if (roleId != null && funcId != null) {
            return this.getRoleFuncsByRoleIdAndOneProperty(roleId, funcId, "funcId");
        }
        return null;
    }


    public List<Long> getRoleFuncIdsByRoleIdAndFuncId(Long roleId, Long funcId) {
        if (roleId != null && funcId != null) {
            return this.getRoleFuncIdsByRoleIdAndOneProperty(roleId, funcId, "funcId");
        }
        return null;
    }

    public List<AcRoleFunc> getRoleFuncByRoleIdAndModlId(Long roleId, Long modlId) {
        if (roleId != null && modlId != null) {
            return this.getRoleFuncsByRoleIdAndOneProperty(roleId, modlId, "moduleId");
        }
        return null;
    }

    public List<Long> getRoleFuncIdsByRoleIdAndModlId(Long roleId, Long modlId) {
        if (roleId != null && modlId != null) {
            return this.getRoleFuncIdsByRoleIdAndOneProperty(roleId, modlId, "moduleId");
        }
        return null;
    }

    public List<AcRoleFunc> getRoleFuncEntitiesByRoleIdAndAppId(Long roleId, Long appId) {
        if (roleId != null && appId != null) {
            return this.getRoleFuncsByRoleIdAndOneProperty(roleId, appId, "appId");
        }
        return null;
    }

    public List<Long> getRoleFuncIdsByRoleIdAndAppId(Long roleId, Long appId) {
        if (roleId != null && appId != null) {
            return this.getRoleFuncIdsByRoleIdAndOneProperty(roleId, appId, "appId");
        }
        return null;
    }
}
