/*
 * Serves the role web service from the role table AcRole and the grant tables AcPartyRole and
 * AcRoleFunc. Role ids come from OpusDataSupport helpers or from direct queries. findRoles turns a
 * list of ids into DTOs through toRoleDTO, with one query per id.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.ws.IRoleWebService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的角色接口，数据取自本系统的角色表及角色授予表（用户、岗位、组织）。
 */
@WebService(serviceName = "RoleWebService", portName = "RoleWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IRoleWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class RoleWebServiceImpl extends OpusDataSupport implements IRoleWebService {

	private static final String ROLE_COLUMNS = "select r.roleId, r.roleCode, r.roleName from AcRole r";

	@Override
	public RoleDTO getRoleById(long id) {
		// ROLE_COLUMNS selects three columns, so each row is an Object[], and no match gives null.
		Object row = findFirst(ROLE_COLUMNS + " where r.roleId = ?", id);
		return row == null ? null : toRoleDTO((Object[]) row);
	}

	@Override
	public List<RoleDTO> getRolesByUserId(long userId) {
		return findRoles(findDirectRoleIdsOfUser(userId));
	}

	@Override
	public List<RoleDTO> getRolesByPosId(long posId) {
		return findRoles(findRoleIdsOfPosition(posId));
	}

	@Override
	public List<RoleDTO> getAllRoles() {
		List<RoleDTO> list = new ArrayList<RoleDTO>();
		for (Object row : find(ROLE_COLUMNS + " order by r.sortNo, r.roleId")) {
			list.add(toRoleDTO((Object[]) row));
		}
		return list;
	}

	/**
	 * 用户的全部角色：直接授予的、所在岗位的、所在组织的
	 */
	@Override
	public long[] getAllRoleIdsByUserId(long userId) {
		return toLongArray(findAllRoleIdsOfUser(userId));
	}

	@Override
	public long[] getRoleIdsByFuncId(long funcId) {
		return toLongArray(find("select rf.roleId from AcRoleFunc rf where rf.funcId = ?", funcId));
	}

	/**
	 * 岗位在某应用中的角色：角色的功能里有属于该应用的；应用代码不存在时为岗位的全部角色
	 */
	@Override
	public List<RoleDTO> getRolesByPosIdAndAppCode(long posId, String appCode) {
		List<Long> roleIds = findRoleIdsOfPosition(posId);
		Long appId = findAppId(appCode);
		if (appId == null) {
			return findRoles(roleIds);
		}
		List<Long> inApp = new ArrayList<Long>();
		for (Long roleId : roleIds) {
			// A role counts as part of the app if at least one AcRoleFunc row links it to appId;
			// for roles [3, 7] where only 7 has such a row, the result holds role 7 alone.
			if (findFirst("select rf.rfId from AcRoleFunc rf where rf.roleId = ? and rf.appId = ?", roleId, appId) != null) {
				inApp.add(roleId);
			}
		}
		return findRoles(inApp);
	}

	private List<RoleDTO> findRoles(List<Long> roleIds) {
		List<RoleDTO> list = new ArrayList<RoleDTO>();
		for (Long roleId : roleIds) {
			// The output keeps the order of roleIds, and an id with no AcRole row is skipped
			// rather than added as null.
			Object row = findFirst(ROLE_COLUMNS + " where r.roleId = ?", roleId);
			if (row != null) {
				list.add(toRoleDTO((Object[]) row));
			}
		}
		return list;
	}

	private RoleDTO toRoleDTO(Object[] row) {
		RoleDTO dto = new RoleDTO();
		// The indices follow ROLE_COLUMNS (0 roleId, 1 roleCode, 2 roleName), so changing that
		// select means changing these.
		dto.setId(toLong(row[0]));
		dto.setRoleCode(toStr(row[1]));
		dto.setRoleName(toStr(row[2]));
		return dto;
	}
}
