/*
 * Serves function lookups for the web service from the local function, role-function and
 * user-function tables through inherited query helpers. Role calls collect function IDs from role
 * grants; user calls use the inherited rule of role grants plus individual grants minus individual
 * denials; position calls use only the position's own roles. DTO lists are built by loading each
 * function row one by one in the deduplicated ID order.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.FuncDTO;
import com.ixderio.agsupport.webservice.ws.IFuncWebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的功能接口，数据取自本系统的功能表、角色功能表及用户功能授权表。
 * 用户的功能为其全部角色的功能加上单独授权的功能，再去掉单独禁止的功能。
 */
@WebService(serviceName = "FuncWebService", portName = "FuncWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IFuncWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class FuncWebServiceImpl extends OpusDataSupport implements IFuncWebService {

	/**
	 * The column order fixes the row indexes read by toFuncDTO: 0 ID, 1 name, 2 module, 3 URL, 4
	 * type.
	 */
	private static final String FUNC_COLUMNS = "select f.funcId, f.funcName, f.moduleId, f.funcUrl, f.funcType from AcFunction f";

	@Override
	public FuncDTO getFuncById(long id) {
		Object row = findFirst(FUNC_COLUMNS + " where f.funcId = ?", id);
		return row == null ? null : toFuncDTO((Object[]) row);
	}

	@Override
	public List<FuncDTO> getFuncsByRoleId(long roleId) {
		return findFuncs(findFuncIdsOfRoles(Arrays.asList(Long.valueOf(roleId)), null));
	}

	@Override
	public List<FuncDTO> getFuncsByUserId(long userId) {
		return findFuncs(findFuncIdsOfUser(userId));
	}

	@Override
	public List<FuncDTO> getFuncsByPosId(long posId) {
		return findFuncs(findFuncIdsOfRoles(findRoleIdsOfPosition(posId), null));
	}

	/**
	 * 岗位在某应用中的功能；应用代码不存在时没有功能
	 */
	@Override
	public List<FuncDTO> getFuncsByPosIdAndAppCode(long posId, String appCode) {
		Long appId = findAppId(appCode);
		if (appId == null) {
			// An unknown app code gives an empty list rather than falling back to the functions of
			// every app.
			return new ArrayList<FuncDTO>();
		}
		return findFuncs(findFuncIdsOfRoles(findRoleIdsOfPosition(posId), appId));
	}

	@Override
	public long[] getFuncIdsByRoleId(long roleId) {
		return toLongArray(findFuncIdsOfRoles(Arrays.asList(Long.valueOf(roleId)), null));
	}

	@Override
	public long[] getFuncIdsByUserId(long userId) {
		return toLongArray(findFuncIdsOfUser(userId));
	}

	@Override
	public long[] getFuncIdsByRoleIds(long[] roleIds) {
		// A null array becomes an empty role list, so the result is an empty array, not an error.
		List<Long> ids = new ArrayList<Long>();
		if (roleIds != null) {
			for (long roleId : roleIds) {
				ids.add(roleId);
			}
		}
		return toLongArray(findFuncIdsOfRoles(ids, null));
	}

	private List<FuncDTO> findFuncs(List<Long> funcIds) {
		List<FuncDTO> list = new ArrayList<FuncDTO>();
		// Runs one query per ID. IDs whose function row no longer exists are skipped, so the
		// result can be shorter than the ID list.
		for (Long funcId : funcIds) {
			Object row = findFirst(FUNC_COLUMNS + " where f.funcId = ?", funcId);
			if (row != null) {
				list.add(toFuncDTO((Object[]) row));
			}
		}
		return list;
	}

	private FuncDTO toFuncDTO(Object[] row) {
		FuncDTO dto = new FuncDTO();
		dto.setId(toLong(row[0]));
		dto.setFuncName(toStr(row[1]));
		dto.setModuleId(toLong(row[2]));
		dto.setFuncUrl(toStr(row[3]));
		dto.setFuncType(toStr(row[4]));
		return dto;
	}
}
