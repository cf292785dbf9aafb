/*
 * Answers organisation lookups and works out which organisations a user may manage. getManageOrgs
 * is the hub: for a system or super admin it returns every organisation in sortNo order, otherwise
 * the organisations whose IDs omOrgDao.getAdminOrgIds lists, keyed by organisation ID in insertion
 * order. The admin-list, comma-string, top-level, child and users-without-position methods all
 * filter or reshape that map, so they inherit its rules. Every public method runs in a read-only
 * transaction.
 */
package com.ixderio.ads.org.sc.om.service.impl;

import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.AcPartyRoleDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.dao.OmUserOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmUserPosDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 组织机构服务：直接读取本地组织表（OM_ORG 及其关系表）。
 * 系统管理员（aosadmin）与超级管理员（superAdmin）可管理全部组织，其他用户可管理其在 OM_ORG_ADMIN 中登记的组织及其下级组织。
 */
@Service
@Transactional
public class OmOrgServiceImpl implements IOmOrgService {

	@Autowired
	private OmOrgDao omOrgDao;
	@Autowired
	private OmUserDao omUserDao;
	@Autowired
	private OmUserOrgDao omUserOrgDao;
	@Autowired
	private OmPosDao omPosDao;
	@Autowired
	private OmUserPosDao omUserPosDao;
	@Autowired
	private AcPartyRoleDao acPartyRoleDao;

	@Override
	@Transactional(readOnly = true)
	public OmOrgForm getOrg(Long orgId) {
		return omOrgDao.getOrg(orgId);
	}

	@Override
	@Transactional(readOnly = true)
	public String getOrgName(Long orgId) {
		return omOrgDao.getOrgName(orgId);
	}

	@Override
	@Transactional(readOnly = true)
	public List<OmOrgForm> getAllOrgs() {
		// Ties in sortNo are broken by orgId, so the order is fully determined; the paged overload
		// uses the same query.
		List<OmOrg> list = omOrgDao.find("from OmOrg ps order by ps.sortNo asc, ps.orgId asc");
		return OmOrgConverter.convertToFormList(list);
	}

	@Override
	@Transactional(readOnly = true)
	public Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> page) {
		// The DAO pages entities, so an entity Page is built from the caller's paging settings and
		// filled, and its converted rows are copied into the caller's page, which is the one
		// returned.
		Page<OmOrg> pg = PageUtils.newPageInstance(page);
		pg = omOrgDao.findPage(pg, "from OmOrg ps order by ps.sortNo asc, ps.orgId asc");
		PageUtils.copy(pg, OmOrgConverter.convertToFormList(pg.getResult()), page);
		return page;
	}

	@Override
	@Transactional(readOnly = true)
	public List<OmOrgForm> getTopOrgs() {
		return omOrgDao.getTopOrgs();
	}

	@Override
	@Transactional(readOnly = true)
	public List<OmOrgForm> getAdminOrgs(Long adminUserId) {
		// A null admin gives null here, whereas getManageOrgs would give an empty map.
		if (adminUserId == null) {
			return null;
		}
		return new ArrayList<OmOrgForm>(getManageOrgs(adminUserId).values());
	}

	@Override
	@Transactional(readOnly = true)
	public List<Long> getAllParentOrgIdsByUserId(Long userId) {
		if (userId != null) {
			List<Long> orgIds = omUserOrgDao.getOrgIds(userId);
			if (orgIds != null && orgIds.size() > 0) {
				Set<Long> result = new LinkedHashSet<Long>();
				for (Long orgId : orgIds) {
					OmOrg org = omOrgDao.get(orgId);
					if (org != null) {
						result.addAll(OrgUtils.getAllParentObjIds(org.getOrgSeq()));
						result.add(orgId);
					}
				}
				return new ArrayList<Long>(result);
			}
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getOrgIdsByRoleId(Long roleId) {
		return acPartyRoleDao.getOrgIdsByRoleId(roleId);
	}

	@Override
	@Transactional(readOnly = true)
	public OmOrgForm getUserDefaultOrgByUserId(Long userId) {
		if (userId != null) {
			List<OmUserOrg> list = omUserOrgDao.getUserOrgEntitiesByUserId(userId);
			if (list != null && list.size() > 0) {
				// The first relation whose isMain equals SwitchStr.ONE's value wins; with none,
				// the DAO's first relation is used, so the DAO's ordering decides the fallback.
				OmUserOrg main = list.get(0);
				for (OmUserOrg uo : list) {
					if (SwitchStr.ONE.getValue().equals(uo.getIsMain())) {
						main = uo;
						break;
					}
				}
				return omOrgDao.getOrg(main.getOrgId());
			}
		}
		return null;
	}

	/**
	 * 判断用户是否可管理全部组织
	 */
	private boolean isAdminOfAll(Long userId) {
		// Either flag alone grants access to every organisation.
		return omUserDao.isSystemAdmin(userId) || omUserDao.isSuperAdmin(userId);
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Long, OmOrgForm> getManageOrgs(Long userId) {
		Map<Long, OmOrgForm> result = new LinkedHashMap<Long, OmOrgForm>();
		if (userId == null) {
			return result;
		}
		List<OmOrgForm> orgs;
		if (isAdminOfAll(userId)) {
			orgs = getAllOrgs();
		} else {
			orgs = new ArrayList<OmOrgForm>();
			// IDs whose organisation no longer loads are skipped rather than failing the call.
			List<Long> orgIds = omOrgDao.getAdminOrgIds(userId);
			if (orgIds != null) {
				for (Long orgId : orgIds) {
					OmOrgForm form = omOrgDao.getOrg(orgId);
					if (form != null) {
						orgs.add(form);
					}
				}
			}
		}
		if (orgs != null) {
			for (OmOrgForm form : orgs) {
				// A repeated orgId overwrites the earlier form but keeps its first position in the
				// map.
				result.put(form.getOrgId(), form);
			}
		}
		return result;
	}

	@Override
	@Transactional(readOnly = true)
	public String getManageOrgsStr(Long userId) {
		Map<Long, OmOrgForm> orgs = getManageOrgs(userId);
		if (orgs.isEmpty()) {
			return "-1";
		}
		StringBuilder sb = new StringBuilder();
		// e.g. manageable organisations 3 and 8 give "3,8".
		for (Long orgId : orgs.keySet()) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(orgId);
		}
		return sb.toString();
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Long, OmOrgForm> getManageTopOrgs(Long userId) {
		Map<Long, OmOrgForm> orgs = getManageOrgs(userId);
		Map<Long, OmOrgForm> result = new LinkedHashMap<Long, OmOrgForm>();
		for (OmOrgForm form : orgs.values()) {
			// A manageable organisation counts as top-level when it has no parent or its parent is
			// not manageable, e.g. of manageable 2 (parent 1) and 5 (parent 2), only 2 is
			// returned.
			if (form.getParentOrgId() == null || !orgs.containsKey(form.getParentOrgId())) {
				result.put(form.getOrgId(), form);
			}
		}
		return result;
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Long, OmOrgForm> getManageChildOrgs(Long userId, Long orgId) {
		Map<Long, OmOrgForm> result = new LinkedHashMap<Long, OmOrgForm>();
		if (orgId != null) {
			Map<Long, OmOrgForm> orgs = getManageOrgs(userId);
			// Only direct children are considered, and each is kept only if it is manageable; a
			// manageable grandchild is not returned.
			List<OmOrgForm> children = omOrgDao.getChildOrgs(orgId);
			if (children != null) {
				for (OmOrgForm child : children) {
					if (orgs.containsKey(child.getOrgId())) {
						result.put(child.getOrgId(), child);
					}
				}
			}
		}
		return result;
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Long, OmUserForm> getManageUsersWithNoPos(Long userId, Long orgId) {
		Map<Long, OmUserForm> result = new LinkedHashMap<Long, OmUserForm>();
		// An unmanageable or null orgId yields an empty map, never null.
		if (orgId != null && getManageOrgs(userId).containsKey(orgId)) {
			List<OmUserForm> users = omUserDao.getUsersByOrgId(orgId);
			// Only positions owned by this organisation count, so a user who holds a position
			// elsewhere still appears. Each user is checked against each position with one
			// isUserInPos call, stopping at the first hit.
			List<Long> posIds = omPosDao.getAllPosIdsByParty("ORG", orgId);
			if (users != null) {
				for (OmUserForm user : users) {
					boolean hasPos = false;
					if (posIds != null) {
						for (Long posId : posIds) {
							if (omUserPosDao.isUserInPos(user.getUserId(), posId)) {
								hasPos = true;
								break;
							}
						}
					}
					if (!hasPos) {
						result.put(user.getUserId(), user);
					}
				}
			}
		}
		return result;
	}
}
