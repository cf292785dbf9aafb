package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 组织机构
 */
public interface IOmOrgWebService {
    /**
     * 获得组织机构
     * @param id 组织机构主键
     * @return 组织机构对象
     */
    OmOrgForm getOrg(Long id);

    /**
     * 获得组织机构JPA实体
     * @param id 组织机构主键
     * @return 组织机构对象
     */
    OmOrg getOrgEntity(Long id);

    /**
     * 包装获得组织机构的JPA实体，补充包含的用户数量到form属性orgUserCount，
     * 组织机构上级名称到form属性parentOrgName上
     * @param id 组织机构主键
     * @return 组织机构表单对象
     */
    OmOrgForm getOrgWithParentInfo(Long id);

    /**
     * 获得组织机构的名称
     * @param orgId 组织机构主键
     * @return 组织机构名称
     */
    String getOrgName(Long orgId);

    /**
     * 获得组织机构主键集合获得组织机构
     * @param ids 组织机构主键数组
     * @return 组织机构对象集合
     */
    List<OmOrgForm> getOrgs(Long[] ids);

    /**
     * 保存组织机构
     * @param orgs 组织机构对象数组
     */
    void saveOrgs(OmOrgForm... orgs);

    /**
     * 删除组织机构
     * @param ids 组织机构主键数组
     */
    void deleteOrgs(Long... ids);

    /**
     * 移动组织机构，将某个组织机构及其从属的下级机构，整体移动到新的父机构下面
     * @param toMoveOrgId 要移动的组织机构
     * @param destationParentOrgId  要移动的目标父机构编码，为null的话，表示将机构移动到根机构
     */
    void moveOrg(Long toMoveOrgId, Long destationParentOrgId);

    /**
     * 删除组织机构主键集合内的组织机构集合
     * @param ids 组织机构主键数组
     */
    void deleteOrgsCascade(Long... ids);

    /**
     * 删除组织机构下的所有子组织机构（父组织机构保留）
     * @param id 组织机构主键
     */
    void deleteAllChildOrgsCascade(Long id);

    /**
     * 删除组织机构集合
     * @param id 组织机构主键
     */
    void deleteOrgCascade(Long id);

    /**
     * 获得组织机构所有直接子从属机构
     * @param orgId 组织机构主键
     * @return 下级组织机构对象集合
     */
    List<OmOrgForm> getAllChildOrgs(Long orgId);

    /**
     * 查询指定组织机构的所有子孙组织的主键
     * @param id 组织机构主键
     * @return 组织机构主键集合
     */
    List<Long> getAllChildOrgIds(Long id);

    /**
     * 查找指定组织机构下的所有子从属机构（包括直接下级机构和间接下级机构），可传入分页对象
     * @param id 组织机构主键
     * @param page 分页对象
     * @return 组织机构分页结果集
     */
    Page<OmOrgForm> getAllChildOrgs(Long id, Page<OmOrgForm> page);

    /**
     * 获得直接上级机构编码
     * @param orgId 组织机构编码
     * @return 机构编码
     */
    Long getDirectParentOrgId(Long orgId);

    /**
     * 得到某机构的间接上级机构编码的集合，对于直接上级不是根机构的机构，其间接上级叫做连接机构，
     * 比如一个省级政府的上级是国务院，国务院就是间接上级机构
     * get the indirect parent's org id set
     * @param orgId 机构编码
     * @return 编码集合
     */
     List<Long> getIndirectParentOrgIds(Long orgId);

    /**
     * 获得该机构上级从属的所有机构,包括该机构的直接上级和间接上级，将他们的编码放到一个集合里返回
     * get the all parent org id set
     * @param orgId 机构编码
     * @return 编码集合
     */
    List<Long> getAllParentOrgIds(Long orgId);

    /**
     * 获得该机构上级从属的所有机构,包括该机构的直接上级和间接上级，将他们的编码放到一个集合里返回
     * get the all parent org id set
     * @param userId 机构编码
     * @return 编码集合
     */
    List<Long> getAllParentOrgIdsByUserId(Long userId);

    /**
     * 获得组织机构直接从属机构
     * @param orgId 组织机构主键
     * @return 机构对象集合
     */
    List<OmOrgForm> getChildOrgs(Long orgId);
    
    /**
     * 获得组织机构所有直接从属机构
     * @param orgId 组织机构主键
     * @param page 分页对象
     * @return 组织机构分页结果集
     */
    Page<OmOrgForm> getChildOrgs(Long orgId, Page<OmOrgForm> page);
    
    /**
     * 获得组织机构所有直接或间接从属机构
     * @param orgId 组织机构主键
     * @return 组织机构对象集合
     */
    List<OmOrgForm> treeGetAllChildOrgs(Long orgId);

    /**
     * 获得所有顶级机构
     * @return 组织机构对象集合
     */
    List<OmOrgForm> getTopOrgs();

    /**
     * 获取用户的主要部门
     * @param userId 用户主键
     * @return 组织机构对象
     */
    OmOrgForm getMainOrgByuserId(Long userId);

    /**
     * 判断某用户是否有满足条件的管理员   管理员状态，0失效，1启用，2待审批  默认认为是1
     *
     * @param userId
     * @param orgId  为空表示所有机构
     * @return
     */
    List<OmUserForm> getAdminUsersWithNoPos(Long userId, Long orgId);

    /**
     * 判断用户是否有权限操作机构orgId  提供单个机构判断的实现，一些需要同时判断一批机构是否有权限的业务如copy 同样可以使用本接口  循环调用
     *
     * @param userId
     * @param orgIds
     * @return
     */
    boolean canAdminOrgs(Long userId, Long... orgIds);

    /**
     * userId是否有权限删除该组织机构下的组织机构，如果不能删除，需要告诉前台具体的缘由，以便使用者有针对性的修改数据
     *
     * @param userId
     * @param orgIds
     * @return result true表示删除成功  false表示删除失败，falseMsg给出具体原因
     */
    ResultForm<Object> deleteAdminOrgs(Long userId, Long... orgIds);

    /**
     * 级联删除 删除机构及其下面的所有用户  如果下面的用户在业务上已经存在数据就不再删除
     * @param userId
     * @param orgIds
     * @return
     */
    ResultForm<Object> deleteAdminOrgsCascade(Long userId, Long... orgIds);

    /**
     * 获取userId能够加载orgId的所有用户
     * @param userId
     * @param orgId
     * @return
     */
    ResultForm<OmOrgForm> getAdminOrg(Long userId, Long orgId);

    /**
     *  管理员授权  获取userId能够加载的所有机构树
     * @return
     */
    List<Long> getAuthedOrgIds(Long userId);

    /**
     * 获取管理员能够管理的所有机构DTO.
     * 对于组织机构授权功能, 管理员拥有全部授权范围内授权人.
     *
     * 说明：第一阶段, Form不够用就增加字段, 进而版本升级; 第二阶段, 基于应用的Form扩展. 所以此处暂时用OmOrgForm
     *
     * @return userId能管理的所有机构DTO列表
     */
    List<OmOrgForm> getAdminOrgs(Long userId);

    /**
     *  userId能管理的所有顶级机构
     * @param userId
     * @return 当userId能够管理根机构下的多个机构时 返回根机构和所有的分机构ID   不加分页的原因是授权用户一般情况下管理的机构有限，实际数据返回时可以做分页
     */
    List<OmOrgForm> getAdminTopOrgs(Long userId);

    /**
     * 管理员授权  获取userId能够管理的所有顶级机构
     * @param userId
     * @return
     */
    List<OmOrgForm> getAuthTopOrgs(Long userId);

    /**
     * 获取userId机构管理范围内orgId的下级机构
     * @param userId
     * @param orgId
     * @return
     */
    List<OmOrgForm> getAdminChildOrgs(Long userId, Long orgId);

    /**
     * 管理员授权获取userId机构管理范围内orgId的下级机构
     * @param userId
     * @param orgId
     * @return
     */
    List<OmOrgForm> getAuthChildOrgs(Long userId, Long orgId);

    /**
     * 角色授权  userId在管理范围内保存机构org
     * 有权限则保存,返回结果为true,无权限返回错误代码2,falseMsg为你没有权限保存该机构.参数错误org为null或者orgName为null
     * @param userId
     * @param org
     * @return
     */
    ResultForm<Object> saveAdminOrg(Long userId, OmOrgForm org);

    /**
     * 自动过滤  collection中不允许admin userId加载的机构  市级管理员 允许其加载的机构可以是所有
     * @param userId
     * @param org
     * @param page
     * @return
     */
    Page<OmOrgForm> searchAdminOrg(Long userId, OmOrgForm org, Page<OmOrgForm> page);

    /**
     * Paged group search within orgId for admin userId, filtered by the fields set on group. The
     * page argument comes last here, unlike getAllOrgs(Page).
     */
    Page<OmGroupForm> searchAdminGroupsByOrgId(Long userId, Long orgId, OmGroupForm group, Page<OmGroupForm> page);

    /**
     * 获取所有的机构
     * @return
     */
    List<OmOrgForm> getAllOrgs() ;

    /**
     * Paged overload of getAllOrgs(); the paging comes from the caller's Page.
     */
    Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> page);

    /**
     * 获得userId授权范围内的所有机构id
     *
     * @param userId
     * @return
     */
    List<Long> getAdminOrgIds(Long userId);

    /**
     * 获得用户溶机构管理范围
     *
     * @param userId
     * @return
     */
    List<OmOrgForm> getAuthOrgs(Long userId);

    /**
     * 逻辑关联管理员与机构
     * 要求当前管理员是管理员userId且有权限操作被授权机构orgIds
     * 向管理员curUserId forUserId下级机构orgIds
     * 并且自动关联所有的下级机构
     * 注意：取消了返回值，当功能出现问题的时候将抛出异常
     *
     * @param curUserId 当前管理员
     * @param forUserId 将要成为机构管理员的用户userId
     * @param orgIds    curUserId能管理的机构中姑且的机构
     */
    void addAdminOrgs(Long curUserId, Long forUserId, String AdminPowerType, Long... orgIds);

    /**
     * 根据机构编码获得机构集合
     *
     * @param parentOrgId 机构主键
     * @param userId
     * @return 机构集合
     */
    List<OmOrgForm> getChildOrgsWithGroup(Long parentOrgId, Long userId);

    /**
     * 获取所有机构树（包括机构级联下的群组）
     *
     * @return 机构集合
     */
    List<OmOrgForm> getOrgsWithGroup();

    /**
     * 限定机构范围获取管理员群组
     *
     * @param userId
     * @param orgId
     * @return
     */
    @Transactional(readOnly = true)
    Long[] getAdminGroupIdsByOrgId(Long userId, Long orgId);

    /**
     * 限定管理范围获取能管理的顶级机构
     *
     * @param userId 管理员主键
     * @return 机构集合
     */
    List<OmOrgForm> getAdminTopOrgsWithGroup(Long userId);

    /**
     * 根据机构描述，获得组织机构集合
     *
     * @param orgCodes 组织机构编码集合
     * @return 组织机构集合
     */
    List<OmOrgForm> getOrgsByCodeList(List<String> orgCodes);

    /**
     * 根据机构描述，获得组织机构
     *
     * @param orgCode 组织机构编码
     * @return 组织机构对象
     */
    OmOrgForm getOrgByOrgCode(String orgCode);
    /**
   	 * 获得角色关联的节点ID
   	 * @param Long roleId 角色Id
   	 * @return Long[] 组织id
   	 */
    Long[] getOrgIdsByRoleId(Long roleId);

    /**
     * @param page
     * @param roleId
     * @return
     */
    Page<OmOrgForm> getOrgsByRoleId(Page<OmOrgForm> page, Long roleId);

    /**
     * Paged listing of organizations not linked to roleId, narrowed by the fields of form. It is
     * the counterpart of getOrgsByRoleId.
     */
    Page<OmOrgForm> getOrgsNotAssociateRole(Page<OmOrgForm> page, Long roleId, OmOrgForm form);

    /**
     * 判断角色名称或者用户名以keyword起始的角色是否存在
     * @param orgList
     * @param keyword
     * @return
     */
    boolean matchOrgNameOrUserNameByLeftLikeKeyword(List<OmOrgForm> orgList, String keyword);

    /**
     * 判断角色名称或者用户名包含keyword的职位是否存在
     * @param orgId
     * @param keyword
     * @return
     */
    boolean matchOrgNameOrUserNameByLeftLikeKeyword(Long orgId, String keyword);
}
