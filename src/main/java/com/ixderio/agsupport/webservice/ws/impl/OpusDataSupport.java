/*
 * Reads organizations, positions, users, roles and functions for the web service implementations,
 * running all HQL through one injected DAO. Queries start from shared column lists whose order
 * fixes the row indexes the mapping methods read, and joins are added by appending another entity
 * after a list's from clause. A user's roles are the directly granted ones plus those of each
 * assigned position and each linked organization. A user's functions are those roles' functions
 * plus individual grants, minus individual denials. ID lists are deduplicated in first-seen order
 * throughout.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 统一用户服务（OPUS接口）在本机的数据读取：组织、用户、岗位取自本系统的组织机构表
 * （OmOrg、OmUser、OmPos、OmUserOrg、OmUserPos），角色、功能、菜单取自权限表（AcRole等）。
 * 只按实体属性写HQL，返回WS接口的DTO。
 */
public abstract class OpusDataSupport {

	/** 岗位所属方类型：组织 */
	protected static final String PARTY_TYPE_ORG = "ORG";
	/** 角色授予对象类型：岗位 */
	protected static final String PARTY_TYPE_POSITION = "POSITION";
	/** 角色授予对象类型：用户 */
	protected static final String PARTY_TYPE_USER = "USER";

	/**
	 * Ends with its from clause so callers can append ", OmUserOrg uo where ..." to join. Indexes
	 * run 0 ID, 1 code, 2 name, 3 type, 4 parent, and so on up to 11, the leaf flag.
	 */
	protected static final String ORG_COLUMNS = "select o.orgId, o.orgCode, o.orgName, o.orgType, o.parentOrgId, o.linkMan, o.linkTel,"
			+ " o.zipCode, o.email, o.webUrl, o.orgAddr, o.isLeaf from OmOrg o";

	/**
	 * Index 2 is the owning party's ID, which toPositionDTO looks up as an organization; index 3
	 * becomes the description.
	 */
	protected static final String POS_COLUMNS = "select p.posId, p.posName, p.partyId, p.remark from OmPos p";

	/**
	 * Index 7 is the user's position attribute, read as post by toUserInfoDTO, while toUserDTO
	 * reads only the first three columns.
	 */
	protected static final String USER_COLUMNS = "select u.userId, u.loginName, u.userName, u.sex, u.email, u.officeTel, u.mobile, u.position from OmUser u";

	/** 只用作HQL查询入口，可查任何实体 */
	@Autowired
	protected OmOrgDao omOrgDao;

	protected List find(String hql, Object... values) {
		return omOrgDao.find(hql, values);
	}

	/**
	 * Returns null for a null or empty result. Extra rows are ignored, so callers that need a
	 * fixed pick must order the query.
	 */
	protected Object findFirst(String hql, Object... values) {
		List list = find(hql, values);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Numbers are narrowed with longValue, so a decimal 3.7 becomes 3. Anything else is parsed
	 * from its text, and non-numeric text throws NumberFormatException.
	 */
	protected static Long toLong(Object o) {
		if (o == null) {
			return null;
		}
		if (o instanceof Number) {
			return Long.valueOf(((Number) o).longValue());
		}
		return Long.valueOf(o.toString());
	}

	protected static String toStr(Object o) {
		return o == null ? null : o.toString();
	}

	/**
	 * Keeps first occurrences and drops nulls: [3, null, 1, 3] gives {3, 1}. Each contains check
	 * scans the list, so the cost grows with the square of the size.
	 */
	protected static long[] toLongArray(Collection<?> values) {
		List<Long> list = new ArrayList<Long>();
		if (values != null) {
			for (Object o : values) {
				Long l = toLong(o);
				if (l != null && !list.contains(l)) {
					list.add(l);
				}
			}
		}
		long[] result = new long[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	// ----------------------------------------------------------------- 组织

	protected OrgDTO toOrgDTO(Object[] row) {
		OrgDTO dto = new OrgDTO();
		dto.setId(toLong(row[0]));
		dto.setOrgCode(toStr(row[1]));
		dto.setOrgName(toStr(row[2]));
		dto.setShortNameFirst(toStr(row[2]));
		dto.setOrgType(toStr(row[3]));
		dto.setParentOrgId(toLong(row[4]));
		dto.setLinkMan(toStr(row[5]));
		dto.setLinkTel(toStr(row[6]));
		dto.setOrgZipCode(toStr(row[7]));
		dto.setOrgEmail(toStr(row[8]));
		dto.setOrgWebUrl(toStr(row[9]));
		dto.setOrgAddress(toStr(row[10]));
		dto.setIsLeaf(toStr(row[11]));
		return dto;
	}

	protected List<OrgDTO> toOrgDTOList(List rows) {
		List<OrgDTO> list = new ArrayList<OrgDTO>();
		if (rows != null) {
			for (Object row : rows) {
				list.add(toOrgDTO((Object[]) row));
			}
		}
		return list;
	}

	protected OrgDTO findOrg(Long orgId) {
		Object row = findFirst(ORG_COLUMNS + " where o.orgId = ?", orgId);
		return row == null ? null : toOrgDTO((Object[]) row);
	}

	protected List<OrgDTO> findChildOrgs(Long orgId) {
		return toOrgDTOList(find(ORG_COLUMNS + " where o.parentOrgId = ? order by o.sortNo, o.orgId", orgId));
	}

	protected List<OrgDTO> findTopOrgs() {
		// A parent of null and a parent of 0 both count as top level.
		return toOrgDTOList(find(ORG_COLUMNS + " where o.parentOrgId is null or o.parentOrgId = 0 order by o.sortNo, o.orgId"));
	}

	/** 用户的主组织，没有标为主组织的取第一个 */
	protected OrgDTO findMainOrgOfUser(Long userId) {
		// Ties on the main flag are broken by the earliest link ID.
		Object row = findFirst(ORG_COLUMNS + ", OmUserOrg uo where uo.orgId = o.orgId and uo.userId = ? order by uo.isMain desc, uo.uoId", userId);
		return row == null ? null : toOrgDTO((Object[]) row);
	}

	// ----------------------------------------------------------------- 岗位与用户

	/** 岗位DTO，岗位所属组织作为部门，部门的上级组织作为单位（没有上级时就是它自己） */
	protected PositionDTO toPositionDTO(Object[] row) {
		PositionDTO dto = new PositionDTO();
		dto.setId(toLong(row[0]));
		dto.setPosName(toStr(row[1]));
		dto.setDescription(toStr(row[3]));
		Long partyId = toLong(row[2]);
		// Makes at most two lookups, the party as department and then its parent as unit. For
		// example, a position under org 10 whose parent is 1 gives department 10 and unit 1. If 10
		// has no parent, or parent 1 is missing, 10 is both department and unit. If partyId is
		// null or the org is missing, all four department and unit fields stay null.
		OrgDTO dept = partyId == null ? null : findOrg(partyId);
		if (dept != null) {
			dto.setDeptId(dept.getId());
			dto.setDeptName(dept.getOrgName());
			OrgDTO org = dept.getParentOrgId() == null ? null : findOrg(dept.getParentOrgId());
			if (org == null) {
				org = dept;
			}
			dto.setOrgId(org.getId());
			dto.setOrgName(org.getOrgName());
		}
		return dto;
	}

	protected List<PositionDTO> toPositionDTOList(List rows) {
		List<PositionDTO> list = new ArrayList<PositionDTO>();
		if (rows != null) {
			for (Object row : rows) {
				list.add(toPositionDTO((Object[]) row));
			}
		}
		return list;
	}

	protected PositionDTO findPosition(Long posId) {
		Object row = findFirst(POS_COLUMNS + " where p.posId = ?", posId);
		return row == null ? null : toPositionDTO((Object[]) row);
	}

	protected List<PositionDTO> findPositionsOfUser(Long userId) {
		// The main assignment comes first, so the first pick in toUserDTO is the main position.
		return toPositionDTOList(find(POS_COLUMNS + ", OmUserPos up where up.posId = p.posId and up.userId = ?"
				+ " order by up.isMain desc, up.upId", userId));
	}

	protected List<PositionDTO> findPositionsOfOrg(Long orgId) {
		return toPositionDTOList(find(POS_COLUMNS + " where p.posType = ? and p.partyId = ? order by p.sortNo, p.posId",
				PARTY_TYPE_ORG, orgId));
	}

	protected UserDTO toUserDTO(Object[] row) {
		UserDTO dto = new UserDTO();
		dto.setUserId(toLong(row[0]));
		dto.setLoginName(toStr(row[1]));
		dto.setUserName(toStr(row[2]));
		// Each user mapping runs further queries: one for the user's positions, and up to two
		// organization lookups for each position.
		List<PositionDTO> positions = findPositionsOfUser(dto.getUserId());
		if (!positions.isEmpty()) {
			PositionDTO pos = positions.get(0);
			dto.setPosId(pos.getId());
			dto.setPosName(pos.getPosName());
			dto.setDeptId(pos.getDeptId());
			dto.setDeptName(pos.getDeptName());
			dto.setOrgId(pos.getOrgId());
			dto.setOrgName(pos.getOrgName());
		} else {
			OrgDTO org = findMainOrgOfUser(dto.getUserId());
			if (org != null) {
				dto.setOrgId(org.getId());
				dto.setOrgName(org.getOrgName());
			}
		}
		return dto;
	}

	protected UserInfoDTO toUserInfoDTO(Object[] row) {
		UserInfoDTO dto = new UserInfoDTO();
		dto.setUserId(toLong(row[0]));
		dto.setLoginName(toStr(row[1]));
		dto.setUserName(toStr(row[2]));
		dto.setSex(toStr(row[3]));
		dto.setEmail(toStr(row[4]));
		dto.setOfficeTel(toStr(row[5]));
		dto.setMobile(toStr(row[6]));
		dto.setPost(toStr(row[7]));
		return dto;
	}

	/** 岗位上的第一个用户（岗位空缺时为null） */
	protected Object[] findUserRowOfPosition(Long posId) {
		// When several users share the position, the earliest assignment by link ID wins.
		return (Object[]) findFirst(USER_COLUMNS + ", OmUserPos up where up.userId = u.userId and up.posId = ? order by up.upId", posId);
	}

	protected Object[] findUserRow(Long userId) {
		return (Object[]) findFirst(USER_COLUMNS + " where u.userId = ?", userId);
	}

	protected Object[] findUserRowByLoginName(String loginName) {
		return (Object[]) findFirst(USER_COLUMNS + " where u.loginName = ?", loginName);
	}

	// ----------------------------------------------------------------- 角色与功能

	/** 用户直接授予的角色 */
	protected List<Long> findDirectRoleIdsOfUser(Long userId) {
		List<Long> ids = new ArrayList<Long>();
		// Both the user-role table and party-role grants of type USER count, and addIds drops IDs
		// found in both.
		addIds(ids, find("select ur.roleId from AcUserRole ur where ur.userId = ?", userId));
		addIds(ids, find("select pr.roleId from AcPartyRole pr where pr.partyType = ? and pr.partyId = ?", PARTY_TYPE_USER, userId));
		return ids;
	}

	protected List<Long> findRoleIdsOfPosition(Long posId) {
		List<Long> ids = new ArrayList<Long>();
		addIds(ids, find("select pr.roleId from AcPartyRole pr where pr.partyType = ? and pr.partyId = ?", PARTY_TYPE_POSITION, posId));
		return ids;
	}

	/** 用户的全部角色：直接授予的、所在岗位的、所在组织的 */
	protected List<Long> findAllRoleIdsOfUser(Long userId) {
		List<Long> ids = findDirectRoleIdsOfUser(userId);
		// Roles from positions and from organizations are appended after the direct ones, keeping
		// first-seen order.
		for (Object posId : find("select up.posId from OmUserPos up where up.userId = ?", userId)) {
			addIds(ids, findRoleIdsOfPosition(toLong(posId)));
		}
		for (Object orgId : find("select uo.orgId from OmUserOrg uo where uo.userId = ?", userId)) {
			addIds(ids, find("select pr.roleId from AcPartyRole pr where pr.partyType = ? and pr.partyId = ?", PARTY_TYPE_ORG, toLong(orgId)));
		}
		return ids;
	}

	protected List<Long> findFuncIdsOfRoles(Collection<Long> roleIds, Long appId) {
		List<Long> ids = new ArrayList<Long>();
		for (Long roleId : roleIds) {
			// A null appId means no app filter; with an appId, only grants recorded for that app
			// count.
			if (appId == null) {
				addIds(ids, find("select rf.funcId from AcRoleFunc rf where rf.roleId = ?", roleId));
			} else {
				addIds(ids, find("select rf.funcId from AcRoleFunc rf where rf.roleId = ? and rf.appId = ?", roleId, appId));
			}
		}
		return ids;
	}

	/**
	 * 用户的功能：全部角色的功能加单独授权（authType为"1"）的，去掉单独禁止（authType为"0"）的
	 */
	protected List<Long> findFuncIdsOfUser(Long userId) {
		List<Long> ids = findFuncIdsOfRoles(findAllRoleIdsOfUser(userId), null);
		addIds(ids, find("select uf.funcId from AcUserFunc uf where uf.userId = ? and uf.authType = '1'", userId));
		List<Long> forbidden = new ArrayList<Long>();
		addIds(forbidden, find("select uf.funcId from AcUserFunc uf where uf.userId = ? and uf.authType = '0'", userId));
		// Denials win over grants. For example, roles give [1, 2, 3], grants of '1' add 4, and
		// denials of '0' list [2, 4], so the result is [1, 3].
		ids.removeAll(forbidden);
		return ids;
	}

	/** 应用代码对应的应用ID，没有时为null */
	protected Long findAppId(String appCode) {
		return toLong(findFirst("select a.appId from AcApplication a where a.appCode = ?", appCode));
	}

	/**
	 * Changes ids in place, skipping nulls and IDs already present; a null source is ignored.
	 */
	protected static void addIds(List<Long> ids, Collection<?> values) {
		if (values == null) {
			return;
		}
		for (Object o : values) {
			Long l = toLong(o);
			if (l != null && !ids.contains(l)) {
				ids.add(l);
			}
		}
	}
}
