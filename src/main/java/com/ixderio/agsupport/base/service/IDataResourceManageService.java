package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;

import java.util.List;

/**
 * getAllItemByFirstItemId and getDepartDataResourceByOrgId each have two overloads; the longer
 * ones add user and position ids. getLayerByDirIdAndPosId also takes an int flag, and
 * IsImpowerByPosId returns an int count, not a boolean.
 */
public interface IDataResourceManageService extends ICrudService<AgSupLayerUrlUserForm, Long> {
    /**
     * 查询所有的一级节点
     * @return
     */
    public List<DataResourceForm> getAllFirstItem();
    /**
     * 查询所有的节点数据资源
     * @param itemType 节点类型
     * @return
     */
    public List<DataResourceForm> getAllItemByItemType(Long itemType);

    /**
     * 查询当前节点下的数据
     * @param disId 字典源头
     * @param orgId
     * @return
     */
    public List<DataResourceForm> getAllItemByFirstItemId(Long disId, Long orgId);

    /**
     * 查询当前节点下的数据
     * @param disId 字典源头
     * @return
     */
    public List<DataResourceForm> getAllItemByFirstItemId(Long disId);

    /**
     * 查询当前部门下的所有图层
     * @param dirId 目录id  posId 岗位id
     * @return
     */
    public List<LayerPowerForm> getLayerByDirIdAndPosId(Long dirId, Long posId,int type);

    /**
     * 查询当前节点下的数据资源
     * @param disId 字典源头id  userId(用户id) type（类型）
     * @return
     */
    public List<DataResourceForm> getAllItemByFirstItemIdAndUserId(Long disId, Long userId, Long type);


    /**
     * 查询当前部门下的所有数据资源
     * @param dirId （左侧树的第一级的id值）   orgId 组织机构id  state 状态  impowerType 授权类型
     * @return
     */
    public List<DataResourceForm> getDepartDataResourceByOrgId(Long dirId, Long orgId, Long state, Long impowerType);

    /**
     * 查询当前部门下的所有数据资源
     * @param dirId （左侧树的第一级的id值）   orgId 组织机构id
     * @return
     */
    public List<DataResourceForm> getDepartDataResourceByOrgId(Long dirId, Long orgId);

    /**
     * 查询当前部门下图层
     * @param dirId 数据类型id  state 状态   odId 组织机构id  posId 岗位id
     * @return
     */
    public List<LayerPowerForm> getDepartLayerByDirIdsAndOrgId(Long dirId, Long state, Long orgId, Long posId);

    /**
     * 根据一级节点id和关键字搜索数据资源
     * @param itemId  一级节点id值
     * @return
     */
    public List<DataResourceForm> searchKeyWordByItemId(Long itemId,String keyword,int type,Long orgId);

    /**
     * 根据岗位id查看是否有权限
     * @param posId
     */
    int IsImpowerByPosId(Long posId);

    /**
     * 根据一级节点id和关键字搜索数据资源
     * @param itemId  一级节点id值
     * @return
     */
    public List<DataResourceForm> searchDepaertKeyWordByItemId(Long itemId, Long orgId, String keyword, Long state);
}
