/*
 * Serves the user web service from this system's user, position and organization tables through
 * OpusDataSupport helpers. Single-user lookups fetch a raw row, convert it with toUserDTO or
 * toUserInfoDTO, and return null when no row is found. The lookups by function or role gather user
 * ids from several grant tables in a fixed order and turn them into a long array.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;
import com.ixderio.agsupport.webservice.ws.IUserWebService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的用户接口，数据取自本系统的用户、岗位与组织表。
 * 用户的岗位、部门、单位取其主岗位（没有岗位时单位取主组织）。
 */
@WebService(serviceName = "UserWebService", portName = "UserWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IUserWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class UserWebServiceImpl extends OpusDataSupport implements IUserWebService {

	@Override
	public String getLoginNameByEmail(String email) {
		// Ordering by userId makes findFirst pick the lowest userId when several users share the
		// email.
		return toStr(findFirst("select u.loginName from OmUser u where u.email = ? order by u.userId", email));
	}

	@Override
	public UserDTO getUser(long userId) {
		Object[] row = findUserRow(userId);
		return row == null ? null : toUserDTO(row);
	}

	@Override
	public UserDTO getUserByName(String loginName) {
		Object[] row = findUserRowByLoginName(loginName);
		return row == null ? null : toUserDTO(row);
	}

	@Override
	public UserInfoDTO getUserInfo(long userId) {
		Object[] row = findUserRow(userId);
		return row == null ? null : toUserInfoDTO(row);
	}

	@Override
	public UserInfoDTO getUserInfoByName(String loginName) {
		Object[] row = findUserRowByLoginName(loginName);
		return row == null ? null : toUserInfoDTO(row);
	}

	/**
	 * 岗位上的用户，岗位的信息填在返回对象上（岗位空缺时为null）
	 */
	@Override
	public UserDTO getUserByPosId(long posId) {
		Object[] row = findUserRowOfPosition(posId);
		if (row == null) {
			return null;
		}
		UserDTO dto = toUserDTO(row);
		// The position's name is read from the second column of POS_COLUMNS. If the position row
		// is missing, posId and posName are left as toUserDTO set them.
		Object[] pos = (Object[]) findFirst(POS_COLUMNS + " where p.posId = ?", posId);
		if (pos != null) {
			dto.setPosId(posId);
			dto.setPosName(toStr(pos[1]));
		}
		return dto;
	}

	/**
	 * 有该功能的用户：单独授权（authType为"1"）的、经角色（用户、岗位、组织）授予的
	 */
	@Override
	public long[] getUserIdsByFuncId(long funcId) {
		List<Long> ids = new ArrayList<Long>();
		// Ids are gathered in order: direct grants come first, then the users of each role that
		// holds the function, role by role.
		addIds(ids, find("select uf.userId from AcUserFunc uf where uf.funcId = ? and uf.authType = '1'", funcId));
		for (Object roleId : find("select rf.roleId from AcRoleFunc rf where rf.funcId = ?", funcId)) {
			addIds(ids, findUserIdsByRole(toLong(roleId)));
		}
		return toLongArray(ids);
	}

	@Override
	public long[] getUserIdsByRoleId(long roleId) {
		return toLongArray(findUserIdsByRole(roleId));
	}

	@Override
	public List<UserDTO> getAllUser() {
		List<UserDTO> list = new ArrayList<UserDTO>();
		for (Object row : find(USER_COLUMNS + " order by u.sortNo, u.userId")) {
			list.add(toUserDTO((Object[]) row));
		}
		return list;
	}

	/**
	 * 与给定用户同在一个组织里的其他用户；不给用户时为该组织的全部用户
	 */
	@Override
	public List<UserDTO> getGroupCommonUsers(Long orgId, Long userId) {
		List<UserDTO> list = new ArrayList<UserDTO>();
		if (orgId == null) {
			return list;
		}
		// Members come from the OmUserOrg link table, in sortNo, userId order.
		List rows = find(USER_COLUMNS + ", OmUserOrg uo where uo.userId = u.userId and uo.orgId = ? order by u.sortNo, u.userId", orgId);
		for (Object row : rows) {
			UserDTO dto = toUserDTO((Object[]) row);
			// The check uses Long.equals, so the excluded user is matched by value, and a null
			// userId keeps everyone.
			if (userId == null || !userId.equals(dto.getUserId())) {
				list.add(dto);
			}
		}
		return list;
	}

	private List<Long> findUserIdsByRole(Long roleId) {
		List<Long> ids = new ArrayList<Long>();
		// There are four sources, in this order: the AcUserRole table, AcPartyRole user grants,
		// users on positions granted the role, and users in organizations granted it.
		addIds(ids, find("select ur.userId from AcUserRole ur where ur.roleId = ?", roleId));
		addIds(ids, find("select pr.partyId from AcPartyRole pr where pr.roleId = ? and pr.partyType = ?", roleId, PARTY_TYPE_USER));
		addIds(ids, find("select up.userId from OmUserPos up, AcPartyRole pr where pr.partyId = up.posId and pr.roleId = ? and pr.partyType = ?",
				roleId, PARTY_TYPE_POSITION));
		addIds(ids, find("select uo.userId from OmUserOrg uo, AcPartyRole pr where pr.partyId = uo.orgId and pr.roleId = ? and pr.partyType = ?",
				roleId, PARTY_TYPE_ORG));
		return ids;
	}
}
