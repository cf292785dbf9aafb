/*
 * Declares the role operations: lookups of roles and role IDs by ID, code, organization, position,
 * group, user or function, and paged queries through Page. It also declares the calls that link or
 * unlink roles with functions, modules, applications, users, organizations, groups and positions.
 * Results come back as AcRoleForm objects or as bare IDs, in List, array or Page form depending on
 * the method.
 */
package com.ixderio.ads.org.sc.ac.service;

import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;

import java.util.List;

import javax.jws.WebService;
import org.springside.modules.orm.Page;

/**
 * JAX-WS marks this interface as a web service endpoint interface, so its methods become service
 * operations when an implementation is published.
 */
@WebService
public interface IAcRoleService {

	/**
	 * Overloaded with the varargs saveRoles; a call that passes a List binds here, while separate
	 * forms or an AcRoleForm array bind to the varargs version.
	 */
	void saveRoles(List<AcRoleForm> forms);

	/**
	 * Returns one role form for a single ID; the array and Page overloads of getRoles serve
	 * several IDs.
	 */
	AcRoleForm getRole(Long roleId);

	/**
	 * 根据角色ID集合获取角色列表
	 */
	List<AcRoleForm> getRoles(Long[] roleIds);

	/**
	 * 根据角色编码获取角色
	 */
	AcRoleForm getRoleByRoleCode(String roleCode);

	/**
	 * 根据角色编码列表获取角色列表
	 */
	List<AcRoleForm> getRolesByRoleCodes(List<String> roleCodes);

	/**
	 * Being varargs, it also accepts a call with no arguments, which passes an empty array.
	 */
	void saveRoles(AcRoleForm... forms);

	/**
	 * Takes IDs as varargs; unlike deleteRolesCascade, its declaration states nothing about
	 * removing the role's associations.
	 */
	void deleteRoles(Long... roleIds);

	/**
	 * Returns full role forms, where getRoleIdsByOrgId returns only their IDs for the same
	 * organization.
	 */
	List<AcRoleForm> getRolesByOrgId(Long orgId);

	/**
	 * 根据组织id获取角色Id列表
	 */
	List<Long> getRoleIdsByOrgId(Long orgId);

	/**
	 * 根据组织ID集合获取角色ID列表
	 */
	List<Long> getRoleIdsByOrgIds(List<Long> orgIds);

	/**
	 * 根据工作组ID集合获取角色ID列表
	 */
	List<Long> getRoleIdsByGroupIds(List<Long> groupIds);

	/**
	 * 根据岗位ID获取角色列表
	 */
	List<AcRoleForm> getRolesByPosId(Long posId);

	/**
	 * 根据岗位ID获取角色ID列表
	 */
	List<Long> getRoleIdsByPosId(Long posId);

	/**
	 * 根据岗位ID集合获取角色ID列表
	 */
	List<Long> getRoleIdsByPosIds(List<Long> posIds);

	/**
	 * 根据群组ID获取群组拥有的角色列表
	 */
	List<AcRoleForm> getRolesByGroupId(Long groupId);

	/**
	 * 根据群组ID获取群组拥有的角色列表
	 */
	Page<AcRoleForm> getRolesByGroupId(Long omGroupId, Page<AcRoleForm> page);

	/**
	 * 根据工作组id获取角色Id列表
	 */
	List<Long> getRoleIdsByGroupId(Long groupId);

	/**
	 * Takes the party kind as a String code together with the party ID, instead of a separate
	 * method per kind as in the organization, position and group lookups.
	 */
	List<AcRoleForm> getRolesByParty(String partyType, Long partyId);

	/**
	 * 获取用户所有角色，包括指定、岗位、群组、组织、等继承的角色
	 */
	List<AcRoleForm> getAllRolesByUserId(Long userId);

	/**
	 * 根据用户ID获取当前用户所有角色ID，包括指定、岗位、群组、组织、等继承的角色
	 */
	Long[] getAllRoleIdsByUserId(Long userId);

	/**
	 * 获取用户扩展角色（除指定角色以外的）
	 */
	Long[] getExtendRoleIdsByUserId(Long userId);

	/**
	 * 获取用户扩展的角色
	 */
	List<AcRoleForm> getExtendRolesByUserId(Long userId);

	/**
	 * 根据角色Id数组获取角色列表
	 */
	Page<AcRoleForm> getRoles(Page<AcRoleForm> page, Long[] roleIds);

	/**
	 * 根据当前用户id和待关联用户id获取可以关联的角色，即待关联用户未拥有的角色
	 */
	Page<AcRoleForm> getRolesNotAssociateUser(Page<AcRoleForm> page, Long authUserId, Long authedUserId);

	/**
	 * 获取用户指定角色(指用户和角色直接关联，不包括岗位、组织等继承的角色)
	 */
	List<AcRoleForm> getDirectRolesByUserId(Long userId);

	/**
	 * 获取用户指定角色id(指用户和角色直接关联，不包括岗位、组织等继承的角色)
	 */
	List<Long> getDirectRoleIdsByUserId(Long userId);

	/**
	 * 根据角色Id获取权限
	 */
	List<AcFunctionForm> getFuncsByRoleId(Long roleId);

	/**
	 * 根据权限ID获取角色ID
	 */
	Long[] getRoleIdsByFuncId(Long funcId);

	/**
	 * 根据角色ID数组获取权限ID数组
	 */
	Long[] getFuncIdsByRoleIds(Long[] roleIds);

	/**
	 * 根据角色id删除角色（同时删除角色与权限之间、用户与角色之间、岗位组织群组与角色之间关联关系）
	 */
	void deleteRoleCascade(Long roleId);

	/**
	 * 根据角色id批量删除角色（同时删除角色与权限之间、用户与角色之间、岗位组织群组与角色之间关联关系）
	 */
	void deleteRolesCascade(Long[] roleIds);

	/**
	 * 将指定权限分配给指定角色
	 */
	void associateFuncToRole(Long roleId, Long funcId);

	/**
	 * 为指定角色批量分配权限
	 */
	void associateFuncsToRole(Long roleId, Long[] funcIds);

	/**
	 * 分配模块给角色(对应模块下所有权限自动添加进role_func中)
	 */
	void associateModlToRole(Long roleId, Long modlId);

	/**
	 * 根据角色ID分配模块给角色(对应模块下所有权限自动添加进role_func中)
	 */
	void associateModlsToRole(Long roleId, Long[] modlIds);

	/**
	 * 根据角色ID为角色分配应用(对应模块所有权限自动添加进role_func中)
	 */
	void associateAppToRole(Long roleId, Long appId);

	/**
	 * 根据角色ID为角色批量分配应用(对应模块所有权限自动添加进role_func中)
	 */
	void associateAppsToRole(Long roleId, Long[] appIds);

	/**
	 * 解除权限和角色之间关联
	 */
	void disassociateRoleFunc(Long roleId, Long funcId);

	/**
	 * 解除多个权限和角色之间关联
	 */
	void disassociateRoleFuncs(Long roleId, Long[] funcIds);

	/**
	 * 解除角色与模块之间关联
	 */
	void disassociateRoleModl(Long roleId, Long modlId);

	/**
	 * 解除角色与应用之间关联
	 */
	void disassociateRoleApp(Long roleId, Long appId);

	/**
	 * 分页获取系统所有角色
	 */
	Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page);

	/**
	 * 分页获取系统中所有角色，并支持条件查询
	 */
	Page<AcRoleForm> getAllRoles(Page<AcRoleForm> page, AcRoleForm form);

	/**
	 * 获取系统所有角色（谨慎使用）
	 */
	List<AcRoleForm> getAllRoles();

	/**
	 * 指定角色分配给指定用户
	 */
	void associateRoleToUsers(Long roleId, Long... userIds);

	/**
	 * 指定角色分配给指定组织下的用户
	 */
	void associateRoleToOrgs(Long roleId, Long... orgIds);

	/**
	 * 指定角色分配给指定群组下的用户
	 */
	void associateRoleToGroups(Long roleId, Long... groupIds);

	/**
	 * 指定角色分配给指定岗位下的用户
	 */
	void associateRoleToPoss(Long roleId, Long... posIds);

	/**
	 * 解除用户角色关联
	 */
	void disassociateUserRole(Long roleId, Long userId);

	/**
	 * 解除指定角色与多个用户之间关联
	 */
	void disassociateUserRoles(Long roleId, Long[] userIds);

	/**
	 * 解除组织角色关联
	 */
	void disassociateOrgRole(Long roleId, Long... orgIds);

	/**
	 * 解除群组角色关联
	 */
	void disassociateGroupRole(Long roleId, Long... groupIds);

	/**
	 * 解除岗位角色关联
	 */
	void disassociatePosRoles(Long roleId, Long... posIds);

	/**
	 * 根据用户ID分页获取拥有的角色
	 */
	Page<AcRoleForm> getRolesByUserId(Long userId, Page<AcRoleForm> page);

	/**
	 * Paged query keyed by an organization ID; the same Page type is passed in and returned, as in
	 * getRolesNotAssociateGroup and getRolesNotAssociatePos for groups and positions.
	 */
	Page<AcRoleForm> getRolesNotAssociateOrg(Long orgId, Page<AcRoleForm> page);

	Page<AcRoleForm> getRolesNotAssociateGroup(Long groupId, Page<AcRoleForm> page);

	Page<AcRoleForm> getRolesNotAssociatePos(Long posId, Page<AcRoleForm> page);

	/**
	 * Takes only a group ID and no role ID, unlike disassociateGroupRole, which names the role and
	 * takes varargs group IDs.
	 */
	void disassociateRoleByGroupId(Long groupId);

	void disassociateRoleByOrgId(Long orgId);

	/**
	 * Overload that takes a list of role forms instead of one role ID; both return a boolean match
	 * result for the keyword.
	 */
	boolean matchRoleNameOrUserNameByLeftLikeKeyword(List<AcRoleForm> forms, String keyword);

	/**
	 * 判断角色角色名或角色用户最左边的几个字符是指定字符串
	 */
	boolean matchRoleNameOrUserNameByLeftLikeKeyword(Long roleId, String keyword);
}
