/*
 * Maintains AgSupUserLayer rows, which pair a userId with a layerId, and also reads child OmOrg
 * records as OrgLayerForm objects. The delete methods load the matching rows first and hand the
 * whole list to BaseDao.delete. The lookups bind values to the positional ? placeholders in the
 * order they are added to the values list. Every lookup returns null, rather than an empty result,
 * when a required ID is null.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupUserLayerConvertor;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.web.vectorlayer.form.OrgLayerForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserLayerDao extends BaseDao<AgSupUserLayer, Long> {

    /**
     * 根据图层Id进行删除用户图层关联信息
     * @param layerId 图层ID
     */
    public void deleteByLayerId(Long layerId) {
        if (layerId == null) {
            return;
        }
        // layerId is passed as the name to match on, and the list found is deleted in one call
        // only when it is non-empty.
        List<AgSupUserLayer> agSupUserLayers = this.findBy("layerId", layerId);
        if (agSupUserLayers != null && agSupUserLayers.size() > 0) {
            this.delete(agSupUserLayers);
        }
    }

    /**
     * 根据用户ID进行删除当前用户的图层关系记录
     * @param userId 用户ID
     */
    public void deleteByUserId(Long userId) {
        if (userId == null) {
            return;
        }
        List<AgSupUserLayer> agSupUserLayers = this.findBy("userId", userId);
        if (agSupUserLayers != null && agSupUserLayers.size() > 0) {
            this.delete(agSupUserLayers);
        }
    }

    /**
     * 根据父类ID查询下属的子机构
     * @param parentOrgId 父类ID
     * @return 机构列表
     */
    public List<OrgLayerForm> getChildOrgs(Long parentOrgId) {
        if (parentOrgId != null) {
            // The query targets OmOrg rather than this DAO's own entity. Ordering by sortNo
            // ascending keeps siblings in their sortNo order before the convertor turns them into
            // OrgLayerForm objects.
            String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
            List<Long> values = new ArrayList<>();
            values.add(parentOrgId);
            List<OmOrg> list = this.find(hql, values);
            return AgSupUserLayerConvertor.convertOmOrgToFormList(list);
        }
        return null;
    }

    /**
     * 根据用户ID跟图层ID获取用户图层关系
     * @param userId  用户ID
     * @param layerId 图层ID
     * @return 用户图层关系对象
     */
    public AgSupUserLayer getUserLayerByUserIdAndLayerId(Long userId, Long layerId) {
        AgSupUserLayer agSupUserLayer = null;
        if ((userId != null) && (layerId != null)) {
            // Ordering by id ascending makes the lowest-ID row the one returned when duplicates
            // exist; for example, rows with id 7 and 3 yield the row with id 3.
            String hql = "from AgSupUserLayer ps where ps.userId=? and ps.layerId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(layerId);
            List<AgSupUserLayer> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupUserLayer = list.get(0);
            }
            return agSupUserLayer;
        }
        return null;
    }

    /**
     * 根据用户Id和图层Id获取用户图层数据
     * @param userId 用户Id
     * @param layerId   图层Id
     * @return 用户图层对象
     */
    public AgSupUserLayer getEntityByUserIdAndLayerId(Long userId, Long layerId) {
        // Uses the same filter as getUserLayerByUserIdAndLayerId but has no order by, so among
        // duplicate rows the one returned is not fixed.
        AgSupUserLayer agSupUserLayer = null;
        if ((userId != null) && (layerId != null)) {
            String hql = "from AgSupUserLayer where userId = ? and layerId = ?";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(layerId);
            List<AgSupUserLayer> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupUserLayer = list.get(0);
            }
            return agSupUserLayer;
        }
        return null;
    }

    /**
     * 根据用户Id和图层Id获取用户图层数据
     * @param userId 用户Id
     * @param layerId   图层Id
     * @return 用户图层对象列表
     */
    public List<AgSupUserLayer> getRaletionByUserIdAndLayerId(Long userId, Long layerId) {
        // Returns every matching row rather than only the first, so any duplicates for the pair
        // stay visible; null IDs give null.
        List<AgSupUserLayer> list = null;
        if ((userId != null) && (layerId != null)) {
            String hql = "from AgSupUserLayer where userId = ? and layerId = ?";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(layerId);
            list = this.find(hql, values);
            return list;
        }
        return null;
    }

    /**
     * 根据用户Id和图层Id获取用户图层关系ID
     * @param userId 用户Id
     * @param layerId   图层Id
     * @return 用户图层关系ID列表
     */
    public List<Long> getIDsByUserIdAndLayerId(Long userId, Long layerId) {
        if ((userId != null) && (layerId != null)) {
            // Only the id column is selected, so the list holds Long values rather than entities.
            String hql = "select ps.id from AgSupUserLayer ps where userId = ? and layerId = ?";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(layerId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * 删除所有的用户图层关系
     */
    public void deleteAllUserLayer() {
        // Loads every AgSupUserLayer row with getAll and removes them all in a single delete call;
        // an empty table leaves delete uncalled.
        List<AgSupUserLayer> agSupUserLayers = this.getAll();
        if (agSupUserLayers != null && agSupUserLayers.size() > 0)
            this.delete(agSupUserLayers);
    }
}
