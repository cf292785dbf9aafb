/*
 * Manages per-user function grants (AcUserFunc), each row tying a user id to a function id with an
 * authType flag. The permitted and forbidden lookups differ only in the flag they pass:
 * SwitchStr.ONE for the permitted methods and SwitchStr.ZERO for the forbidden ones. Both are
 * resolved by two private queries that return id arrays. Reads keyed on a function share one
 * helper that selects either the whole row or one column.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcFunctionConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcUserFuncForm;
import com.ixderio.ads.org.sc.common.entity.AcUserFunc;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AcUserFuncDao extends BaseDao<AcUserFunc, Long> {

    /**
     * A null ufId creates a new row; otherwise the existing row is loaded and overwritten from the
     * form. The id assigned on save is copied back.
     */
    public void saveUserFunc(AcUserFuncForm form) {
        if (form != null) {
            AcUserFunc entity = null;
            if (form != null && form.getUfId() != null) {
                entity = this.get(form.getUfId());
            } else {
                entity = new AcUserFunc();
            }
            AcFunctionConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setUfId(entity.getUfId());
        }
    }

    public List<Long> getUserFuncIdsByFuncId(Long funcId) {
        if (funcId != null) {
            return this.partSelectByFuncId(funcId, "ufId");
        }
        return null;
    }

    public List<Long> getUserIdsByFuncId(Long funcId) {
        if (funcId != null) {
            return this.partSelectByFuncId(funcId, "userId");
        }
        return null;
    }

    public List<AcUserFunc> getUserFuncEntitiesByFuncId(Long funcId) {
        if (funcId != null) {
            return this.partSelectByFuncId(funcId, null);
        }
        return null;
    }

    /**
     * A null or blank entityProperty selects the whole row; otherwise only that column is
     * selected, with funcId bound as a parameter.
     */
    private List partSelectByFuncId(Long funcId, String entityProperty) {
        String hql = new StringBuilder("select ")
                .append(((entityProperty != null && entityProperty.trim().length() > 0) ?
                        ("ps." + entityProperty) : "ps"))
                .append(" from AcUserFunc ps where ps.funcId = ?").toString();
        return find(hql, funcId);
    }

    /**
     * Looks up the ufId values first and deletes by that id array; a null funcId or no matches
     * deletes nothing.
     */
    public void deleteUserFuncByFuncId(Long funcId) {
        List<Long> list = this.getUserFuncIdsByFuncId(funcId);
        if (list != null && list.size() > 0) {
            this.delete(CollectionUtils.toLongArray(list));
        }
    }

    public Long[] getPermittedFuncIdsByUserId(Long userId) {
        if (userId != null) {
            return getSpecialFuncIds(userId, SwitchStr.ONE.getValue());
        }
        return null;
    }

    public Long[] getForbidenFuncIdsByUserId(Long userId) {
        if (userId != null) {
            return getSpecialFuncIds(userId, SwitchStr.ZERO.getValue());
        }
        return null;
    }

    public Long[] getUserIdsByPermittedFuncId(Long funcId) {
        if (funcId != null) {
            return this.getUserIdOwnSpecialFunc(funcId, SwitchStr.ONE.getValue());
        }
        return null;
    }

    public Long[] getUserIdsByFibidenFuncId(Long funcId) {
        if (funcId != null) {
            return this.getUserIdOwnSpecialFunc(funcId, SwitchStr.ZERO.getValue());
        }
        return null;
    }

    /**
     * Selects the funcId of every row for the user with the given authType and converts the list
     * to an array.
     */
    private Long[] getSpecialFuncIds(Long userId, String authType) {
        if (userId != null && authType.trim().length() > 0) {
            String hql = "select ps.funcId from AcUserFunc ps where userId=? and authType=?";
            List<Long> funcIdList = find(hql, userId, authType);
            return CollectionUtils.toLongArray(funcIdList);
        }

        return null;
    }

    /**
     * Mirrors getSpecialFuncIds but is keyed on the function: it returns the ids of users holding
     * the function under the given authType.
     */
    private Long[] getUserIdOwnSpecialFunc(Long funcId, String authType) {
        if (funcId != null && authType.trim().length() > 0) {
            String hql = " select ps.userId from AcUserFunc ps where funcId = ? and authType= ?";
            List<Long> userList = find(hql, funcId, authType);
            return CollectionUtils.toLongArray(userList);
        }
        return null;
    }

    /**
     * 通过功能ID和用户ID获得用户与功能对象
     *
     * @param funcId
     * @param userId
     * @return
     */
    public AcUserFunc getUserFunc(Long funcId, Long userId) {
        AcUserFunc entity = null;
        if (funcId != null && userId != null) {
            // If several rows match the function and user pair, only the first one returned is
            // used.
            String hql = "from AcUserFunc ps where ps.funcId=? and userId =?";
            List<AcUserFunc> list = find(hql, funcId, userId);
            if (list != null && list.size() > 0) {
                entity = list.get(0);
            }
        }
        return entity;
    }

    /**
     * 获得用户与功能的关系集合
     *
     * @param userId   用户ID
     * @param authType
     * @return
     */
    public List<AcUserFunc> getUserFuncList(Long userId, String authType) {
        // Both arguments are bound as given, with no null check here.
        String hql = "from AcUserFunc ps where ps.userId =? and ps.authType=?";
        return find(hql, userId, authType);
    }

}
