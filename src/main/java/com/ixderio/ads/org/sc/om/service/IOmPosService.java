package com.ixderio.ads.org.sc.om.service;

import com.ixderio.ads.org.sc.om.web.form.OmPosForm;

import java.util.List;
import java.util.Map;

/**
 * 岗位服务
 */
public interface IOmPosService {

	/**
	 * 根据岗位ID获取岗位
	 * @param posId
	 * @return
	 */
	OmPosForm getPos(Long posId);

	/**
	 * 根据岗位ID数组获取岗位列表，数组为空时返回 null
	 * @param posIds
	 * @return
	 */
	List<OmPosForm> getPossByIds(Long[] posIds);

	/**
	 * 获取用户所在岗位的ID，用户没有岗位时返回空列表
	 * @param userId
	 * @return
	 */
	List<Long> getPosIdsByUserId(Long userId);

	/**
	 * 获取用户的默认岗位：主岗位，没有主岗位时取第一个岗位
	 * @param userId
	 * @return
	 */
	OmPosForm getUserDefaultPossByUserId(Long userId);

	/**
	 * 获取组织下所有岗位的ID
	 * @param orgIds
	 * @return
	 */
	List<Long> getPosIdsByOrgIds(List<Long> orgIds);

	/**
	 * 获取岗位下的用户ID
	 * @param posIds
	 * @return
	 */
	List<Long> getUserIdsByPosIds(List<Long> posIds);

	/**
	 * 获取岗位下的用户ID
	 * @param posIds
	 * @return
	 */
	Long[] getUserIdsByPosIds(Long[] posIds);

	/**
	 * 获取关联了该角色的岗位ID
	 * @param roleId
	 * @return
	 */
	Long[] getPosIdsByRoleId(Long roleId);

	/**
	 * 判断管理员能否管理该岗位
	 * @param adminUserId
	 * @param posId
	 * @return
	 */
	boolean canAdminPos(Long adminUserId, Long posId);

	/**
	 * 解除用户与该组织下所有岗位的关系
	 * @param userId
	 * @param orgId
	 */
	void disassociateUserPosByOrgId(Long userId, Long orgId);

	/**
	 * 解除用户与该工作组下所有岗位的关系
	 * @param userId
	 * @param groupId
	 */
	void disassociateUserPosByGroupId(Long userId, Long groupId);

	/**
	 * 级联删除组织下的所有岗位（含岗位与用户、角色的关系）
	 * @param orgId
	 */
	void deletePosCascadeByOrgId(Long orgId);

	/**
	 * 获取组织下用户可管理的直属岗位，key 为岗位ID
	 * @param userId
	 * @param orgId
	 * @return
	 */
	Map<Long, OmPosForm> getManagePossByOrgId(Long userId, Long orgId);
}
