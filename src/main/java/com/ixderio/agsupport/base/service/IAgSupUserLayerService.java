package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.vectorlayer.form.OrgLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.List;

/**
 * User-to-layer grants; grants and removals take an id array plus a single user id.
 */
public interface IAgSupUserLayerService extends ICrudService<AgSupUserLayerForm, Long> {
    /**
     * 返回拥有过图层项的用户列表
     */
    List<Long> getAllUserId();

    /**
     * 返回图层的所有用户列表
     */
    List<Long> getLayerUserId(Long layerId);

    /**
     * Resolves a list of ids to OmUser entities in one call.
     */
    List<OmUser> getUsersByIds(List<Long> ids);

    /**
     * Removes grants by layer alone, for every user.
     */
    void deleteByLayerId(Long layerId);


    /**
     * Removes a single user and layer pairing.
     */
    void deleteByUserIdAndLayerId(Long userId, Long layerId);

    /**
     * Removes every layer grant held by the user.
     */
    void deleteByUserId(Long userId);

    /**
     * 获取层级列表，并对树节点进行样式渲染
     *
     * @param layerId  图层项id
     * @param orgForms 组织结构树
     * @return 修改后的树节点信息
     */
    List<OrgLayerForm> getUserTreeByLayerId(Long layerId, List<OmOrgForm> orgForms);

    /**
     * 根据用户id和图层id，获取对象实例
     * @param userId
     * @param layerId
     * @return
     */
    AgSupUserLayer getByUserIdAndLayerId(Long userId,Long layerId);

    /**
     * 根据用户id，获取图层id列表
     */
    List<Long> getLayerIdsByUserId(Long userId);

    /**
     * 授权图层给用户
     * @param layerIds
     * @param userId
     */
	void associateLayersToUser(Long[] layerIds, Long userId);

    /**
     * 取消用户被赋予的图层权限
     * @param layerIds
     * @param userId
     */
	void disAssociateLayersFromUser(Long[] layerIds, Long userId);

    /**
     * 获取用户已有的数据图层的list
     * @param loginUserId
     * @param userId
     * @return
     */
	List<AgSupLayer> getAuthLayersList(Long loginUserId,Long userId);


    /**
     * 获取未拥有的数据图层的list
     * @param loginUserId
     * @param userId
     * @return
     */
    List<AgSupLayer> getDisAuthLayersList(Long loginUserId,Long userId);

    List<Long> getOrgIdsByUserId(Long adminId);

    /**
     * 根据组织id，获取改组下未被禁用的图层列表
     * @param orgId
     * @return
     */
    List<AgSupLayerForm> getLayersByOrgId(Long orgId);

    /**
     * 获取子管理员可以用的图层
     * @param adminId
     * @return
     */
    List<AgSupLayer> getAdminManageLayersList(Long adminId);

    /**
     * Returns forms, while getAdminManageLayersList returns entities.
     */
    List<AgSupLayerForm> getAdminManageLayersListByQuery(Long adminId, AgSupLayerForm agSupLayerForm);


    /**
     * Takes no argument, so nothing in the signature limits which rows it removes.
     */
    void deleteAllUserLayer();

    /**
     * 获取该权限下图层树
     * @param layerId
     * @param curUserId
     * @param orgType
     * @param checkbox
     */
    List<ExtNotLeafNode> getOrgUserTreeByUserId(Long layerId, Long curUserId, Long pid, String orgType, String checked, String checkbox, String treeType);
}
