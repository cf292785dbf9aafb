package com.ixderio.ads.org.sc.om.service;

import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;

import java.util.List;

/**
 * 工作组服务
 */
public interface IOmGroupService {

	/**
	 * 获取所有工作组
	 * @return
	 */
	List<OmGroupForm> getAllGroups();

	/**
	 * 获取用户所属工作组及其所有上级工作组的ID，用户不属于任何工作组时返回 null
	 * @param userId
	 * @return
	 */
	List<Long> getAllParentGroupIdsByUserId(Long userId);

	/**
	 * 获取工作组及其下级工作组中的所有用户ID
	 * @param groupIds
	 * @return
	 */
	Long[] getAllUserIdsByGroupIds(Long[] groupIds);

	/**
	 * 获取组织下的工作组ID，没有时返回空数组
	 * @param orgId
	 * @return
	 */
	Long[] getGroupIdsByOrgId(Long orgId);
}
