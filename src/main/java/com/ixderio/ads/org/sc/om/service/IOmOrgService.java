package com.ixderio.ads.org.sc.om.service;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.List;
import java.util.Map;

import org.springside.modules.orm.Page;

/**
 * 组织机构服务
 */
public interface IOmOrgService {

	/**
	 * 根据组织ID获取组织
	 * @param orgId
	 * @return
	 */
	OmOrgForm getOrg(Long orgId);

	/**
	 * 根据组织ID获取组织名称
	 * @param orgId
	 * @return
	 */
	String getOrgName(Long orgId);

	/**
	 * 获取所有组织，按排序号排列
	 * @return
	 */
	List<OmOrgForm> getAllOrgs();

	/**
	 * 分页获取所有组织，按排序号排列，结果填入并返回传入的 page
	 * @param page
	 * @return
	 */
	Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> page);

	/**
	 * 获取顶层组织
	 * @return
	 */
	List<OmOrgForm> getTopOrgs();

	/**
	 * 获取管理员可管理的组织（系统管理员为全部组织）
	 * @param adminUserId
	 * @return
	 */
	List<OmOrgForm> getAdminOrgs(Long adminUserId);

	/**
	 * 获取用户所属组织及其所有上级组织的ID
	 * @param userId
	 * @return
	 */
	List<Long> getAllParentOrgIdsByUserId(Long userId);

	/**
	 * 获取关联了该角色的组织ID
	 * @param roleId
	 * @return
	 */
	Long[] getOrgIdsByRoleId(Long roleId);

	/**
	 * 获取用户的默认组织：主组织，没有主组织时取第一个所属组织
	 * @param userId
	 * @return
	 */
	OmOrgForm getUserDefaultOrgByUserId(Long userId);

	/**
	 * 获取用户可管理的组织，key 为组织ID，不会返回 null
	 * @param userId
	 * @return
	 */
	Map<Long, OmOrgForm> getManageOrgs(Long userId);

	/**
	 * 获取用户可管理的组织ID，以逗号分隔；没有可管理的组织时返回 "-1"，以保证用于 in() 子句时语句合法
	 * @param userId
	 * @return
	 */
	String getManageOrgsStr(Long userId);

	/**
	 * 获取用户可管理的组织中处于最上层的组织
	 * @param userId
	 * @return
	 */
	Map<Long, OmOrgForm> getManageTopOrgs(Long userId);

	/**
	 * 获取组织下用户可管理的直属子组织
	 * @param userId
	 * @param orgId
	 * @return
	 */
	Map<Long, OmOrgForm> getManageChildOrgs(Long userId, Long orgId);

	/**
	 * 获取组织下未分配该组织岗位的用户（仅当用户可管理该组织时）
	 * @param userId
	 * @param orgId
	 * @return
	 */
	Map<Long, OmUserForm> getManageUsersWithNoPos(Long userId, Long orgId);
}
