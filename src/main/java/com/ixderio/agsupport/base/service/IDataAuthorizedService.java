package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.DataAuthorizedForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.webservice.dto.LogDTO;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * Not a CRUD service; every method here is declared directly.
 */
public interface IDataAuthorizedService {

    /**
	 * 查询所有的组织机构树节点
	 * @param userId 用户id
	 * @return
	 */
	public List<AgSupDirTypeForm> getAllOrg(Long userId);

    /**
     * 查询所有的应用的节点
     * @param jobId 岗位id
     * @return
     */
    public List<AgSupDirTypeForm> getAppOrg(Long jobId);

    /**
     * 查询当前节点下的数据资源
     * @param agSupStatsForm 数据资源实体
     * @param jobId 岗位id
     * @param admin 是否管理员
     * @param userId 用户id
     * @return
     */
	public List<CheckTreeForm> getLayerData(DataAuthorizedForm agSupStatsForm,Long jobId,boolean admin,Long userId);

    /**
     * 按条件查询已经被授权的数据
     * @param page
     * @param agSupUserDataForm
     * @return
     */
    Page<AgSupUserDataForm> SearchAuthorizedData(Page<AgSupUserDataForm> page, AgSupUserDataForm agSupUserDataForm);

    /**
     * 开关授权
     * @param oids 数据id（多个，用逗号分隔）
     * @param dataState 数据状态
     * @param dto
     */
    public void switchAuthorized(String[] oids,Long dataState, LogDTO dto);

    /**
     * 开关授权
     * @param layerId
     * @param orgIdsStr
     * @param idsStr
     * @param dataState
     * @param dto
     */
    public void switchAuthorized(String layerId, String orgIdsStr, String idsStr, Long dataState, LogDTO dto);

    /**
     * 删除已授权的数据
     * @param ids
     * @param dto
     */
    void deleteAuthorized(String[] ids, LogDTO dto);

    /**
     * 删除已授权的数据
     * @param layerId
     * @param orgIdsStr
     * @param idsStr
     * @param dto
     */
    void deleteAuthorized(String layerId, String orgIdsStr, String idsStr, LogDTO dto);

    /**
     * 授权只允许授权给应用，项目，机构和人（前端三种），部门权限和岗位权限（包括权限信息和对应用户项目）
     * @param authData
     * @param userId
     * @param dto
     */
    void authorized(SaveAuthData authData, Long userId, LogDTO dto);

    /**
     * 获取用户在一级菜单下的权限个数
     * @param posId
     * @return
     */
    int dataPowerNumber(Long posId);
    /*
                  获取所有授权数据所在机构
     */
    List<AgSupDirTypeForm> authorizedOrg(Long layerId);
    /**
     * Overload of the paged SearchAuthorizedData that returns a tree list and takes a mobile flag.
     */
    List<TreeUserDataForm> SearchAuthorizedData(AgSupUserDataForm agSupUserDataForm, boolean checked);
    /**
     * layerId is the source layer; clayerIds and dirIds are given as separate lists.
     */
    public void copyRight(Long layerId, List<Long> clayerIds,List<Long> dirIds, Long userId);
    /**
     * 获取应用已授权的数据资源的字典列表（有权限的数据类型）
     * @return
     */
    public List<AgSupDiscodeForm> getAtuhorizedDisCode();

    /**
     * 获取类型下已授权的数据最大范围
     * @return
     */
    public List<ExtCheckTreeNode> getDataExtentTree();
}
