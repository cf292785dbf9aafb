/*
 * Handles OmUserPos rows, which link a user id to a position id and carry an isMain flag like the
 * organization links. Besides lookups by user, by position or by the pair, the class moves users
 * between positions. moveUserToOtherPos reads both positions through OmPosDao, and when their
 * partyId values differ it moves the user's organization link through OmUserOrgDao before swapping
 * the position link. Links made by saveUserPos start as non-main, and setMainPos rewrites the flag
 * across all of a user's links.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.common.entity.OmUserPos;
import com.ixderio.ads.org.sc.om.convert.OmUserPosConverter;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OmUserPosDao extends BaseDao<OmUserPos, Long> {

    /**
     * Source of OmPos records, whose partyId decides whether a position move also changes the
     * user's organization.
     */
    @Autowired
    private OmPosDao omPosDao;

    /**
     * Used only by moveUserToOtherPos, to drop and add the user's organization link.
     */
    @Autowired
    private OmUserOrgDao omUserOrgDao;

    /**
     * Inserts a new row when the form has no upId and otherwise updates the loaded row.
     * OmUserPosConverter fills the entity, and the saved key is copied back into the form.
     */
    public void save(OmUserPosForm form) {
        if (form != null) {
            OmUserPos entity = null;
            if (form != null && form.getUpId() != null) {
                entity = this.get(form.getUpId());
            } else {
                entity = new OmUserPos();
            }

            OmUserPosConverter.convertToEntity(form, entity);
            super.save(entity);
            form.setUpId(entity.getUpId());
        }
    }

    /**
     * 用户是否属于该岗位
     *
     * @param userId 用户id
     * @param posId  岗位id
     * @return
     */
    public boolean isUserInPos(Long userId, Long posId) {

        // True when getUserPosEntity finds at least one link for the pair; a null id gives false.
        OmUserPos entity = this.getUserPosEntity(userId, posId);
        if (entity == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取用户所属的岗位id集合;列表
     *
     * @param userId 用户id
     * @return
     */
    public List<Long> getPosIdsByUserId(Long userId) {

        return partSelectOmUserPos(userId, "posId");
    }

    /**
     * 获取用户所属的岗位名称集合;列表
     */
    public List<String> getPosNamesByUserId(Long userId) {

        // Joins the two entities in the where clause on posId and returns one name per matching
        // link. A name therefore repeats when two linked positions share it. userId is not checked
        // for null here.
        String hql = "select omPos.posName from OmUserPos omUserPos,OmPos omPos where omUserPos.posId = omPos.posId and omUserPos.userId=?";

        return this.find(hql, userId);
    }

    /**
     * 获取用户所属的岗位实体列表
     *
     * @param userId 用户id
     */
    public List<OmUserPos> getUserPosEntitiesByUserId(Long userId) {

        return partSelectOmUserPos(userId, null);
    }

    /**
     * 通过userId获取OmUserPos的entityProperty属性值或者实体
     *
     * @param userId         用户id
     * @param entityProperty 实体属性
     * @return
     */
    private List partSelectOmUserPos(Long userId,
                                     String entityProperty) {

        // A null or blank property selects whole OmUserPos entities, while "posId" selects only
        // that column, as in select ps.posId from OmUserPos ps where ps.userId=?.
        String hql = "select "
                + ((entityProperty == null || entityProperty.trim().length() <= 0) ? "ps" : "ps." + entityProperty)
                + " from OmUserPos ps where ps.userId=?";
        return this.find(hql, userId);
    }

    /**
     * 根据userId删除OmUserPos
     *
     * @param userId
     */
    public void deleteUserPossByUserId(Long userId) {
        List<OmUserPos> list = this.getUserPosEntitiesByUserId(userId);
        if (list != null && list.size() > 0) {
            this.delete(list);
        }
    }

    /**
     * 根据posId获取OmUserPos实体集合
     *
     * @param posId
     * @return
     */
    public List<OmUserPos> getUserPosEntitiesByPosId(Long posId) {
        if (posId != null) {
            // findBy matches on the posId property; a null posId returns null without a query.
            return this.findBy("posId", posId);
        }
        return null;
    }

    /**
     * 获取岗位拥有的用户id列表
     *
     * @param posId 岗位id
     * @return
     */
    public List<Long> getUserIdsByPosId(Long posId) {
        if (posId != null) {
            // Distinct returns each user once, even when the user has several links to this
            // position.
            String hql = " select distinct ps.userId from OmUserPos ps where ps.posId=?";
            return this.find(hql, posId);
        }

        return null;
    }

    public Long[] getUserIdsByPosIds(Long[] posIds) {
        if (posIds == null || posIds.length <= 0) {
            return null;
        }

        // The condition from HqlUtils.buildOrCondition is built on ps.posId from the array.
        // Distinct removes users who hold several of the positions, and a null or empty array
        // returns null.
        String hql = "select distinct ps.userId from OmUserPos ps where "
                + HqlUtils.buildOrCondition("ps", "posId", posIds);

        List<Long> list = this.find(hql);

        return CollectionUtils.toLongArray(list);
    }

    /**
     * 根据posId删除OmUserPos
     *
     * @param posId 岗位id
     */
    public void deleteUserPosEntitiesByPosId(Long posId) {
        // A null posId gives a null list, so nothing is deleted.
        List<OmUserPos> list = this.getUserPosEntitiesByPosId(posId);
        if (list != null && list.size() > 0) {
            this.delete(list);
        }
    }

    /**
     * 根据userId和posId获取唯一的OmUserPos
     *
     * @param userId
     * @param posId
     * @return
     */
    public OmUserPos getUserPosEntity(Long userId, Long posId) {

        if (userId == null || posId == null) {
            return null;
        }

        String hql = "from OmUserPos ps where ps.userId=? and ps.posId=?";
        List<OmUserPos> entities = this.find(hql, userId, posId);

        // Returns null when no row matches; when the pair is duplicated, the first row is
        // returned, so isUserInPos reports true.
        if (entities != null && !entities.isEmpty()) {
            return entities.get(0);
        }

        return null;
    }

    /**
     * 用户在该岗位中
     *
     * @param userId 指定的用户
     * @param posId  指定的岗位
     */
    public void saveUserPos(Long userId, Long posId) {
        if (userId == null || posId == null) {
            return;
        }

        // No lookup for an existing link comes before the insert, so the caller decides whether
        // the pair is already stored. The new link starts with isMain at ZERO.
        OmUserPos entity = new OmUserPos();
        entity.setUserId(userId);
        entity.setPosId(posId);
        entity.setIsMain(SwitchStr.ZERO.getValue());

        this.save(entity);
    }

    /**
     * 用户从该岗位移动到另外一个岗位
     * 当岗位转移到别的单位时，将转岗成功的用户加入到目标单位下去
     *
     * @param userId      需要移动的用户的id
     * @param oldPosId    移动钱所在的岗位id
     * @param targetPosId 移动的目标岗位id
     */
    public void moveUserToOtherPos(Long userId, Long oldPosId, Long targetPosId) {
        if (userId == null || oldPosId == null || targetPosId == null) {
            return;
        }

        // Both positions are loaded before anything changes, and their partyId values are compared
        // as long values.
        OmPos oldPos = omPosDao.get(oldPosId);
        OmPos targetPos = omPosDao.get(targetPosId);

        //如果是转岗到其他单位，则删除原来所属单位，然后加入其他单位
        if (oldPos.getPartyId().longValue() != targetPos.getPartyId().longValue()) {
            // For an old position in party 10 and a target in party 20, the link (user, 10) is
            // removed and (user, 20) is saved. When the parties are equal, the organization links
            // stay untouched.
            omUserOrgDao.deleteUserOrg(userId, oldPos.getPartyId());

            // This link is built here with only userId and orgId set, and it is saved through the
            // inherited entity save.
            OmUserOrg targetOmUserOrg = new OmUserOrg();
            targetOmUserOrg.setUserId(userId);
            targetOmUserOrg.setOrgId(targetPos.getPartyId());
            omUserOrgDao.save(targetOmUserOrg);
        }

        // The old position link is removed when a row matches, following the rule
        // in getUserPosEntity.
        OmUserPos entity = this.getUserPosEntity(userId, oldPosId);
        if (entity != null) {
            this.delete(entity);
        }

        // The new position link is added even when no old link was found, and it starts as
        // non-main.
        this.saveUserPos(userId, targetPosId);
    }

    /**
     * 将用户加入目标岗位
     *
     * @param userId      需要移动的用户的id
     * @param targetPosId 移动的目标岗位id
     */
    public void moveUserToPos(Long userId, Long targetPosId) {
        if (userId == null || targetPosId == null) {
            return;
        }

        // Only adds the link: no old position is removed, and organization links are left as they
        // are.
        this.saveUserPos(userId, targetPosId);
    }

    public void setMainPos(Long userId, Long posId) {
        if (userId == null || posId == null) {
            return;
        }

        List<OmUserPos> list = this.getUserPosEntitiesByUserId(userId);
        if (list == null || list.size() <= 0) {
            return;
        }

        // Each link is saved, with ONE for posId and ZERO for the rest. Switching the main
        // position from 4 to 9 therefore updates both of those rows, and a posId the user lacks
        // leaves all links at ZERO.
        for (OmUserPos entity : list) {
            if (entity.getPosId() == posId.longValue()) {
                entity.setIsMain(SwitchStr.ONE.getValue());
            } else {
                entity.setIsMain(SwitchStr.ZERO.getValue());
            }

            this.save(entity);
        }
    }

    /**
     * 删除用户所拥有的某个岗位
     *
     * @param userId
     * @param posId
     */
    public void deleteUserPos(Long userId, Long posId) {
        if (userId != null && posId != null) {
            String hql = "from OmUserPos ps where userId = ? and posId = ?";
            // The pair is read through findUnique, and the result is handed straight to delete.
            OmUserPos entity = (OmUserPos) this.findUnique(hql, userId, posId);
            this.delete(entity);
        }
    }
}
