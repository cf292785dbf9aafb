/*
 * Reads and writes the OmUserGroup link rows that tie a user id to a group id, using the get,
 * find, findBy, save and delete calls inherited from BaseDao. Queries go by userId, by groupId or
 * by both, and return user ids, group ids, link primary keys (ugId) or whole link entities. Most
 * lookups return null rather than an empty result when their id argument is null, so callers must
 * check for null.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.entity.OmUserGroup;
import com.ixderio.ads.org.sc.om.convert.OmGroupConverter;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class OmUserGroupDao extends BaseDao<com.ixderio.ads.org.sc.common.entity.OmUserGroup, Long> {

    /**
     * A form with a ugId updates the stored link loaded by get, and a form without one creates a
     * new entity. OmGroupConverter copies the form into the entity before the save. The key is
     * then written back to the form so the caller sees the id of a newly inserted row.
     */
    public void saveUserGroup(OmUserGroupForm form) {
        if (form != null) {
            OmUserGroup entity = null;
            if (form != null && form.getUgId() != null) {
                entity = this.get(form.getUgId());
            } else {
                entity = new OmUserGroup();
            }

            OmGroupConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setUgId(entity.getUgId());
        }
    }

    /**
     * 通过userId和groupId获取对应的实体OmUserGroup
     */
    public OmUserGroup getUserGroupEntity(Long userId, Long groupId) {
        if (userId == null || groupId == null) {
            return null;
        }

        String hql = "from OmUserGroup ps where ps.userId = ? and ps.groupId = ?";
        List<OmUserGroup> entities = this.find(hql, userId, groupId);

        // Only a single match counts, so zero rows and several rows for the same pair both give
        // null. For example, two stored links for user 5 and group 7 fail the size check, and
        // isUserInGroup(5, 7) then returns false.
        if (entities != null && entities.size() == 1) {
            return entities.get(0);
        }

        return null;
    }

    /**
     * 用户是否在供该用户组
     *
     * @param userId
     * @param groupId
     * @return
     */
    public boolean isUserInGroup(Long userId, Long groupId) {

        // Membership holds only when getUserGroupEntity finds exactly one link, so a null id gives
        // false.
        OmUserGroup entity = this.getUserGroupEntity(userId, groupId);
        if (entity == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 返回某个用户组拥有的用户
     *
     * @param groupId
     * @return
     */
    public Long[] getUserIds(Long groupId) {
        if (groupId == null) {
            return null;
        }

        // There is no distinct here, so a user id appears once for each matching link row.
        String hql = "select ps.userId from OmUserGroup ps where ps.groupId = ?";
        List<Long> list = this.find(hql, groupId);

        return CollectionUtils.toLongArray(list);
    }

    /**
     * 获取用户所属的用户组
     *
     * @param userId
     * @return
     */
    public List<Long> getGroupIds(Long userId) {
        List<Long> list = null;

        if (userId != null) {
            list = new ArrayList<Long>();

            String hql = "select ps.groupId from OmUserGroup ps where ps.userId= ? ";
            list = this.find(hql, userId);
        }

        return list;
    }

    /**
     * 获取拥有这些用户组中用户
     *
     * @param groupIds
     * @return
     */
    public Long[] getUserIdsByGroupIds(Long[] groupIds) {
        if (groupIds == null || groupIds.length <= 0) {
            return null;
        }

        // The where clause is the condition HqlUtils.buildOrCondition builds on ps.groupId from
        // the array. Distinct keeps a user who is in several of the groups to a single entry. A
        // null or empty array returns null before any query runs.
        String hql = "select distinct ps.userId from OmUserGroup ps where "
                + HqlUtils.buildOrCondition("ps", "groupId", groupIds);

        List<Long> list = this.find(hql);

        return CollectionUtils.toLongArray(list);
    }

    /**
     * 返回某个用户组拥有的OmUserGroup主键列表
     *
     * @param groupId
     * @return
     */
    public List<Long> getUgIdsByGroupId(Long groupId) {
        List<Long> list = null;

        if (groupId != null) {
            list = new ArrayList<Long>();

            String hql = "select ps.ugId from OmUserGroup ps where ps.groupId= ? ";
            list = this.find(hql, groupId);
        }

        return list;
    }

    /**
     * 删除用户拥有的组
     *
     * @param userId
     */
    public void deleteUserGroupsByUserId(Long userId) {

        if (userId != null) {
            List<OmUserGroup> entities = this.findBy("userId", userId);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }

    /**
     * 删除组拥有的用户
     *
     * @param groupId
     */
    public void deleteUserGroupsByGroupId(Long groupId) {

        if (groupId != null) {
            // Deletes by primary key: the ugIds are collected first and passed on as a Long array.
            // This differs from deleteUserGroupsByUserId, which loads whole entities through
            // findBy.
            List<Long> list = this.getUgIdsByGroupId(groupId);
            if(list == null || list.size() == 0) {
                return;
            }
            this.delete(CollectionUtils.toLongArray(list));
        }
    }


    /**
     * 获取用户的OmUserGroup主键列表
     *
     * @param userId
     * @return
     */
    public List<Long> getUserGroupIds(Long userId) {

        if (userId == null) {
            return null;
        }

        String hql = "select ps.ugId from OmUserGroup ps where ps.userId= ? ";
        return this.find(hql, userId);
    }

    /**
     * Runs the same query as getUserIds, but inside a read-only transaction.
     */
    @Transactional(readOnly = true)
    public Long[] getUserIdsByGroupId(Long groupId) {
        if (groupId != null) {
            String hql = "select ps.userId from OmUserGroup ps where ps.groupId=?";
            List<Long> list = this.find(hql, groupId);

            return CollectionUtils.toLongArray(list);
        }

        return null;
    }


    /**
     * 删除用户所拥有的某个用户组
     *
     * @param userId
     * @param groupId
     */
    public void deleteUserGroup(Long userId, Long groupId) {
        if (userId != null && groupId != null) {
            String hql = "from OmUserGroup ps where userId = ? and groupId = ?";
            // The pair is read through findUnique, and the result is handed straight to delete.
            OmUserGroup entity = (OmUserGroup) this.findUnique(hql, userId, groupId);
            this.delete(entity);
        }
    }

}
