/*
 * Reads and deletes AgSupUserExtendDiscode rows, which pair a userId with a disid, through the
 * BaseDao helpers. The two delete methods first load every matching row with findBy and then pass
 * the whole list to delete. The lookups bind values to the positional ? placeholders in the order
 * the values are added to the list.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserExtendDiscodeDao extends BaseDao<AgSupUserExtendDiscode, Long> {

    /**
     * 删除扩展区域关联
     * @param userId 用户ID
     */
    public void deleteByUserId(Long userId) {
        // A null userId deletes nothing and returns before findBy is reached with a null value.
        if (userId == null) {
            return;
        }
        List<AgSupUserExtendDiscode> agSupUserExtendDiscodeList = this.findBy("userId", userId);
        //删除区域权限
        if (agSupUserExtendDiscodeList != null && agSupUserExtendDiscodeList.size() > 0) {
            this.delete(agSupUserExtendDiscodeList);
        }
    }

    /**
     * 删除扩展区域关联
     * @param disid 区域ID
     */
    public void deleteByDisid(Long disid) {
        if (disid == null) {
            return;
        }
        List<AgSupUserExtendDiscode> agSupUserExtendDiscodeList = this.findBy("disid", disid);
        //删除区域权限
        if (agSupUserExtendDiscodeList != null && agSupUserExtendDiscodeList.size() > 0) {
            this.delete(agSupUserExtendDiscodeList);
        }
    }

    /**
     * 根据用户ID获取扩展信息
     * @param userId 用户ID
     */
    public List<AgSupUserExtendDiscode> findAreasByUserId(Long userId) {
        // A null userId gives null rather than an empty list, so callers must check for null
        // before iterating.
        if (userId != null) {
            String hql = " from AgSupUserExtendDiscode ps where ps.userId=? ";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * Returns the first row linking userId to disid, or null when either ID is null or no row
     * matches. The query has no order by, so when several rows match, which one comes first is not
     * fixed.
     */
    public AgSupUserExtendDiscode getEntityByUserIdAndDisid(Long userId, Long disid) {
        AgSupUserExtendDiscode agSupUserExtendDiscode = null;
        if ((userId != null)&&(disid != null)) {
            String hql = " from AgSupUserExtendDiscode ps where ps.userId=? and ps.disid=? ";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(disid);
            List<AgSupUserExtendDiscode> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupUserExtendDiscode = list.get(0);
            }
            return agSupUserExtendDiscode;
        }
        return null;
    }

}
