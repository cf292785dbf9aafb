package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 角色
 */
public interface IAcRoleWebService extends ICrudService<AcRoleForm,Long> {
    /**
     * 保存角色
     * @param roles 角色集合
     */
    void saveRoles(List<AcRoleForm> roles);

    /**
     * 获得角色
     * @param ids 角色主键
     * @return 角色对象
     */
    AcRoleForm getRole(Long ids);

    /**
     * 获得角色
     * @param ids 角色主键数组
     * @return 角色集合
     */
    List<AcRoleForm> getRoles(Long[] ids);
    
    /**
     * 根据角色编码获得角色
     * @param roleCode 角色编码
     * @return 角色对象
     */
    AcRoleForm getRoleByRoleCode(String roleCode);

    /**
     * 根据角色编码获得角色
     * @param roleCodes 角色编码的集合
     * @return 角色对象集合
     */
    List<AcRoleForm> getRolesByRoleCodes(List<String> roleCodes);

    /**
     * 保存角色
     * @param roles 角色对象数组
     */
    void saveRoles(AcRoleForm... roles);

    /**
     * 删除角色
     * @param ids 角色主键数组
     */
    void deleteRoles(Long... ids);

    /**
     * 获得直接分配给组织机构的角色
     * @param orgId 组织机构主键
     * @return 角色集合
     */
    List<AcRoleForm> getRolesByOrgId(Long orgId);

    /**
     * 获得直接分配给组织机构的角色ID
     * @param orgId 组织机构主键 
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByOrgId(Long orgId);

    /**
     * 获得直接分配给组织机构的角色ID（大数据量方式实现）
     * @param orgIds 组织机构主键集合
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByOrgIds(List<Long> orgIds);
    
    /**
     * 获得用户群组分配的角色ID（大数据量方式实现）
     * @param userGroupIds 用户组主键集合
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByGroupIds(List<Long> userGroupIds);

    /**
     * 获得直接分配给职位的角色
     * @param posId 职位主键
     * @return 角色集合
     */
    List<AcRoleForm> getRolesByPosId(Long posId);

    /**
     * 获得直接分配给职位的角色ID
     * @param posId 职位主键
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByPosId(Long posId);
    
    /**
     * 获得直接分配给职位的角色ID
     * @param posIds 职位主键集合
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByPosIds(List<Long> posIds);

    /**
     * 获得直接分配给群组的角色
     * @param groupId 群组主键
     * @return 角色集合
     */
    List<AcRoleForm> getRolesByGroupId(Long groupId);

    /**
     * 获得直接分配给群组的角色
     * @param groupId 群组主键
     * @param page 分页对象
     * @return 分页对象
     */
    Page<AcRoleForm> getRolesByGroupId(Long groupId,Page<AcRoleForm> page);

    /**
     * 获得直接分配给群组的角色ID
     * @param groupId 群组主键
     * @return 角色主键集合
     */
    List<Long> getRoleIdsByGroupId(Long groupId);

    /**
     * 获得相关实体直接分配的角色
     * @param partyType 组织机构/职位/群组
     * @param partyId 组织机构/职位/群组编码
     * @return 角色集合 
     */
    List<AcRoleForm> getRolesByParty(String partyType, Long partyId);

    /**
     * 获得用户拥有的全部角色
     * @param userId 用户主键
     * @return 角色列表
     */
    List<AcRoleForm> getAllRolesByUserId(Long userId);

    /**
     * 获得用户的全部角色ID
     * @param userId 用户主键
     * @return 获取用户对应的全部角色
     */
    Long[] getAllRoleIdsByUserId(Long userId);

    /**
     * 获取用户拥有的磺所有功能ids，包括组织机构、职位、直接用户与功能的授权关系的获取
     * @param userId 用户主键
     * @return 功能主键集合
     */
    Long[] getFuncIdsByUserId(Long userId);

    /**
     * 获得用户附加的角色
     * @param userId 用户主键
     * @return 用户的角色数组
     */
    Long[] getExtendRoleIdsByUserId(Long userId);

    /**
     * 获得用户的附加角色
     * @param userId 用户主键
     * @return 角色列表
     */
    List<AcRoleForm> getExtendRolesByUserId(Long userId);

    /**
     * 获得角色
     * @param page 分页对象
     * @param roleIds 角色主键集合
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRoles(Page<AcRoleForm> page,Long[] roleIds);

    /**
     * 获得未分配给用户的角色
     * @param page 分页对象
     * @param userId 用户主键
     * @param orgId 组织机构主键
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRolesNotAssociateUser(Page<AcRoleForm> page,Long userId,Long orgId );

    /**
     * 获取用户直接拥有权限的roles，即与用户直接关联的磺的roles，不包括从用户所在的职位、群组、组织机构获取的角色
     * @param userId 用户主键
     * @return 角色列表
     */
    List<AcRoleForm> getDirectRolesByUserId(Long userId);

    /**
     * Key-only form of getDirectRolesByUserId. It returns a List<Long>, whereas
     * getAllRoleIdsByUserId and getExtendRoleIdsByUserId return Long[], so callers moving between
     * them must convert.
     */
    List<Long> getDirectRoleIdsByUserId(Long userId);

    /**
     * 获得角色拥有的功能
     * @param roleId 角色主键
     * @return 功能列表
     */
    List<AcFunctionForm> getFuncsByRoleId(Long roleId);

    /**
     * 根据功能ID获得关联角色
     * @param funcId 功能主键
     * @return 角色主键
     */
    @Transactional(readOnly = true)
    Long[] getRoleIdsByFuncId(Long funcId);

    /**
     * 获得角色集合拥有的功能
     * @param roleIds 角色主键集合
     * @return 功能主键集合
     */
    @Transactional(readOnly = true)
    Long[] getFuncIdsByRoleIds(Long[] roleIds);

    /**
     * 删除角色
     * @param id 角色主键
     */
    void deleteRoleCascade(Long id);

    /**
     * 删除角色集合
     * @param ids 角色主键集合
     */
    void deleteRolesCascade(Long[] ids);

    /**
     * 关联功能到角色
     * @param funcId 功能主键
     * @param roleId 角色主键
     */
    void associateFuncToRole(Long funcId,Long roleId);

    /**
     * 关联功能集合到角色
     * @param roleId 角色主键
     * @param funcIds 功能主键集合
     */
    void associateFuncsToRole(Long roleId,Long[] funcIds);

    /**
     * 关联角色到模块（先解除从属角色与模块的关系，再将选择的角色与模块进行关联）
     * @param roleId 角色主键
     * @param modlId 模块主键
     */
    void associateModlToRole(Long roleId, Long modlId);

    /**
     * 关联角色到应用（先解除从属角色与应用的关系，再将选择的角色与应用进行关联）
     * @param roleId 角色主键
     * @param modlId 应用主键
     */
    void associateModlsToRole(Long roleId, Long[] modlId);

    /**
     * 关联角色到应用（先解除从属角色与应用的关系，再将选择的角色与应用进行关联）
     * @param roleId 角色主键
     * @param appId 应用主键
     */
    void associateAppToRole(Long roleId, Long appId);

    /**
     * 关联角色集合到应用（先解除从属角色与应用的关系，再将选择的角色与应用进行关联）
     * @param roleId 角色主键
     * @param appId 应用主键
     */
    void associateAppsToRole(Long roleId, Long[] appId);

    /**
     * 解除从属功能与角色的关系
     * @param roleId 角色主键
     * @param funcId 功能主键
     */
    void disassociateRoleFunc(Long roleId,Long funcId);

    /**
     * 解除从属功能与角色的关系
     * @param roleId 角色主键
     * @param funcIds 功能主键集合
     */
    void disassociateRoleFuncs(Long roleId,Long[] funcIds);

    /**
     * 解除从属模块与角色的关系
     * @param roleId 角色主键
     * @param modlId 模块主键
     */
    void disassociateRoleModl(Long roleId,Long modlId);

    /**
     * 解除从属应用与角色的关系
     * @param roleId 角色主键
     * @param appId 应用主键
     */
    void disassociateRoleApp(Long roleId,Long appId);

    /**
     * 获得所有角色
     * @param page 分页对象
     * @return 角色分页结果集
     */
    Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page);

    /**
     * 获得所有角色
     * @param page 分页对象
     * @param role 角色对象
     * @return 角色分页结果集
     */
    Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page,AcRoleForm role);

    /**
     * 获得所有角色
     * @return 角色列表
     */
    List<AcRoleForm> getAllRoles();

    /**
     * 关联用户集合到角色
     * @param roleId 角色主键
     * @param userIds 用户主键数组
     */
    void associateRoleToUsers(Long roleId, Long... userIds);

    /**
     * 关联组织机构集合到角色
     * @param roleId 角色主键
     * @param orgIds 组织机构主键数组
     */
    void associateRoleToOrgs(Long roleId, Long... orgIds);

    /**
     * 关联群组集合到角色
     * @param roleId 角色主键
     * @param userGroupIds 群组主键数组
     */
    void associateRoleToGroups(Long roleId, Long... userGroupIds);

    /**
     * 关联职位集合到角色
     * @param roleId 角色主键
     * @param posIds 职位主键数组
     */
    void associateRoleToPoss(Long roleId, Long... posIds);
    /**
     * 解除从属用户与角色的关系
     * @param userId 用户主键
     * @param roleId 角色主键
     */
    void disassociateUserRole(Long userId, Long roleId);

    /**
     * 解除从属用户与角色集合的关系
     * @param userId 用户主键
     * @param roleIds 角色主键数组
     */
    void disassociateUserRoles(Long userId, Long[] roleIds);

    /**
     * 解除从属组织机构与角色集合的关系
     * @param orgId 组织机构主键数组
     * @param roleIds 角色主键数组
     */
    void disassociateOrgRole(Long orgId, Long... roleIds);

    /**
     * 解除从属群组与角色集合的关系
     * @param userGroupId 群组主键数组
     * @param roleIds 角色主键数组
     */
    void disassociateGroupRole(Long userGroupId, Long... roleIds);

    /**
     * 解除从属职位与角色集合的关系
     * @param posId 职位主键数组
     * @param roleIds 角色主键数组
     */
    void disassociatePosRoles(Long posId, Long... roleIds);

    /**
     * 根据用户ID获得关联的角色
     * @param userId 用户主键
     * @param page 分页对象
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRolesByUserId(Long userId, Page<AcRoleForm> page);

    /**
     * 根据组织机构ID获得未关联的角色
     * @param orgId 组织机构主键
     * @param page 分页对象
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRolesNotAssociateOrg(Long orgId, Page<AcRoleForm> page);

    /**
     * 根据用户组ID获得未关联的角色
     * @param userGroupId 用户组主键
     * @param page 分页对象
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRolesNotAssociateGroup(Long userGroupId, Page<AcRoleForm> page);

    /**
     * 根据职位ID获得未关联的角色
     * @param posId 职位主键
     * @param page 分页对象
     * @return 角色分页对象
     */
    Page<AcRoleForm> getRolesNotAssociatePos(Long posId, Page<AcRoleForm> page);

    /**
     * 根据群组ID解除属性的所有角色
     * @param groupId 群组主键
     */
    public void disassociateRoleByGroupId(Long groupId);

    /**
     * 根据组织机构ID解除属性的所有角色
     * @param orgId 组织机构主键
     */
    public void disassociateRoleByOrgId(Long orgId);

    /**
     * 判断角色名称或者用户名以keyword起始的角色是否存在
     * @param roleList
     * @param keyword
     * @return
     */
    boolean matchRoleNameOrUserNameByLeftLikeKeyword(List<AcRoleForm> roleList, String keyword);

    /**
     * 判断角色名称或者用户名包含keyword的职位是否存在
     * @param roleId
     * @param keyword
     * @return
     */
    boolean matchRoleNameOrUserNameByLeftLikeKeyword(Long roleId, String keyword);
}
