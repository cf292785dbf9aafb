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
	 * @param disId 字典源头
	 * @return
	 */
	public List<AgSupDirTypeForm> getAllOrg(Long disId);

    /**
     * 查询所有的应用的节点
     * @param disId 字典源头
     * @return
     */
    public List<AgSupDirTypeForm> getAppOrg(Long disId);

    /**
     * 查询当前节点下的数据资源
     * @param agSupStatsForm 数据资源实体
     * @param disId 字典源头
     * @param isDepart 是否查询部门的数据
     * @param userId 用户id
     * @return
     */
	public List<CheckTreeForm> getLayerData(DataAuthorizedForm agSupStatsForm,Long disId,boolean isDepart,Long userId);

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
     * @param userId 用户id
     * @param dto
     */
    public void switchAuthorized(String[] oids,Long userId, LogDTO dto);

    /**
     * 开关授权
     * @param dataType
     * @param oid
     * @param idType
     * @param userId
     * @param dto
     */
    public void switchAuthorized(String dataType, String oid, String idType, Long userId, LogDTO dto);

    /**
     * 删除已授权的数据
     * @param ids
     * @param dto
     */
    void deleteAuthorized(String[] ids, LogDTO dto);

    /**
     * 删除已授权的数据
     * @param dataType
     * @param oid
     * @param idType
     * @param dto
     */
    void deleteAuthorized(String dataType, String oid, String idType, LogDTO dto);

    /**
     * 授权只允许授权给应用，项目，机构和人（前端三种），部门权限和岗位权限（包括权限信息和对应用户项目）
     * @param authData
     * @param appId
     * @param dto
     */
    void authorized(SaveAuthData authData, Long appId, LogDTO dto);

    /**
     * 获取用户在一级菜单下的权限个数
     * @param userId
     * @return
     */
    int dataPowerNumber(Long userId);
    /*
                  获取所有授权数据所在机构
     */
    List<AgSupDirTypeForm> authorizedOrg(Long appId);
    /**
     * Overload of the paged SearchAuthorizedData that returns a tree list and takes a mobile flag.
     */
    List<TreeUserDataForm> SearchAuthorizedData(AgSupUserDataForm agSupUserDataForm, boolean agIsmobile);
    /**
     * Both the source and the target are user ids; layers and dirIds are given as separate lists.
     */
    public void copyRight(Long userId, List<Long> layers,List<Long> dirIds, Long targetUserId);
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
