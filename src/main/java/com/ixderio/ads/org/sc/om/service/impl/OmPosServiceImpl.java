/*
 * Handles positions owned by an organisation (ORG) or a work group (GROUP), together with
 * user-position links and the party-role links of positions. Reads run read-only; the disassociate
 * and cascade-delete methods run in the class-level writable transaction, so their several DAO
 * deletes share one transaction. Admin checks use the user DAO's admin flags and
 * omOrgDao.canAdminOrgs, while getManagePossByOrgId relies on IOmOrgService.getManageOrgs.
 */
package com.ixderio.ads.org.sc.om.service.impl;

import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.dao.AcPartyRoleDao;
import com.ixderio.ads.org.sc.common.dao.OmGroupDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.dao.OmUserPosDao;
import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.common.entity.OmUserPos;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 岗位服务。岗位属于组织（posType 为 ORG）或工作组（posType 为 GROUP），partyId 为所属主体ID。
 */
@Service
@Transactional
public class OmPosServiceImpl implements IOmPosService {

	/**
	 * These must equal the posType values stored on OmPos; OmOrgServiceImpl passes the same "ORG"
	 * literal to getAllPosIdsByParty.
	 */
	private static final String POS_TYPE_ORG = "ORG";
	private static final String POS_TYPE_GROUP = "GROUP";

	@Autowired
	private OmPosDao omPosDao;
	@Autowired
	private OmUserPosDao omUserPosDao;
	@Autowired
	private OmUserDao omUserDao;
	@Autowired
	private OmOrgDao omOrgDao;
	@Autowired
	private OmGroupDao omGroupDao;
	@Autowired
	private AcPartyRoleDao acPartyRoleDao;
	@Autowired
	private IOmOrgService omOrgService;

	@Override
	@Transactional(readOnly = true)
	public OmPosForm getPos(Long posId) {
		return omPosDao.getPos(posId);
	}

	@Override
	@Transactional(readOnly = true)
	public List<OmPosForm> getPossByIds(Long[] posIds) {
		if (posIds != null && posIds.length > 0) {
			List<OmPosForm> list = new ArrayList<OmPosForm>();
			// IDs with no position are skipped, so the list can be shorter than the array.
			for (Long posId : posIds) {
				OmPosForm form = omPosDao.getPos(posId);
				if (form != null) {
					list.add(form);
				}
			}
			return list;
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public List<Long> getPosIdsByUserId(Long userId) {
		List<Long> list = null;
		if (userId != null) {
			list = omUserPosDao.getPosIdsByUserId(userId);
		}
		// Never null: a null user ID or a null DAO result becomes an empty list.
		return list != null ? list : new ArrayList<Long>();
	}

	@Override
	@Transactional(readOnly = true)
	public OmPosForm getUserDefaultPossByUserId(Long userId) {
		if (userId != null) {
			List<OmUserPos> list = omUserPosDao.getUserPosEntitiesByUserId(userId);
			if (list != null && list.size() > 0) {
				// Same main-first choice as the organisation service: a link whose isMain equals
				// SwitchStr.ONE's value wins, otherwise the DAO's first link is used.
				OmUserPos main = list.get(0);
				for (OmUserPos up : list) {
					if (SwitchStr.ONE.getValue().equals(up.getIsMain())) {
						main = up;
						break;
					}
				}
				return omPosDao.getPos(main.getPosId());
			}
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public List<Long> getPosIdsByOrgIds(List<Long> orgIds) {
		// IDs are appended organisation by organisation, without removing duplicates.
		List<Long> result = new ArrayList<Long>();
		if (orgIds != null) {
			for (Long orgId : orgIds) {
				List<Long> posIds = omPosDao.getAllPosIdsByParty(POS_TYPE_ORG, orgId);
				if (posIds != null) {
					result.addAll(posIds);
				}
			}
		}
		return result;
	}

	@Override
	@Transactional(readOnly = true)
	public List<Long> getUserIdsByPosIds(List<Long> posIds) {
		// The set drops repeats, e.g. user 4 in positions 1 and 2 is listed once, in first-seen
		// order.
		Set<Long> result = new LinkedHashSet<Long>();
		if (posIds != null) {
			for (Long posId : posIds) {
				List<Long> userIds = omUserPosDao.getUserIdsByPosId(posId);
				if (userIds != null) {
					result.addAll(userIds);
				}
			}
		}
		return new ArrayList<Long>(result);
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getUserIdsByPosIds(Long[] posIds) {
		// Unlike the List overload, this hands the whole array to one DAO call and does no null
		// handling of its own.
		return omUserPosDao.getUserIdsByPosIds(posIds);
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getPosIdsByRoleId(Long roleId) {
		return acPartyRoleDao.getPosIdsByRoleId(roleId);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean canAdminPos(Long adminUserId, Long posId) {
		if (adminUserId == null || posId == null) {
			return false;
		}
		// Admins pass before the position is loaded, so they get true even for an ID with no
		// position.
		if (omUserDao.isSystemAdmin(adminUserId) || omUserDao.isSuperAdmin(adminUserId)) {
			return true;
		}
		OmPos pos = omPosDao.get(posId);
		if (pos == null) {
			return false;
		}
		// An ORG position is checked against its partyId, and a GROUP position against its group's
		// orgId, e.g. a position in group 7 with orgId 3 is checked against organisation 3.
		Long orgId = pos.getPartyId();
		if (POS_TYPE_GROUP.equals(pos.getPosType()) && pos.getPartyId() != null) {
			orgId = omGroupDao.get(pos.getPartyId()).getOrgId();
		}
		return orgId != null && omOrgDao.canAdminOrgs(adminUserId, orgId);
	}

	@Override
	public void disassociateUserPosByOrgId(Long userId, Long orgId) {
		disassociateUserPosByParty(userId, POS_TYPE_ORG, orgId);
	}

	@Override
	public void disassociateUserPosByGroupId(Long userId, Long groupId) {
		disassociateUserPosByParty(userId, POS_TYPE_GROUP, groupId);
	}

	/**
	 * Removes only this user's links to positions the party owns; the positions and other users'
	 * links remain, and missing links are skipped.
	 */
	private void disassociateUserPosByParty(Long userId, String posType, Long partyId) {
		if (userId != null && partyId != null) {
			List<Long> posIds = omPosDao.getAllPosIdsByParty(posType, partyId);
			if (posIds != null) {
				for (Long posId : posIds) {
					OmUserPos entity = omUserPosDao.getUserPosEntity(userId, posId);
					if (entity != null) {
						omUserPosDao.delete(entity);
					}
				}
			}
		}
	}

	@Override
	public void deletePosCascadeByOrgId(Long orgId) {
		if (orgId != null) {
			List<Long> posIds = omPosDao.getAllPosIdsByParty(POS_TYPE_ORG, orgId);
			if (posIds != null && posIds.size() > 0) {
				for (Long posId : posIds) {
					// Each position's user links and its "POSITION" party-role links are removed
					// first, then all the positions go in one batch delete at the end.
					omUserPosDao.deleteUserPosEntitiesByPosId(posId);
					Long[] roleIds = CollectionUtils.toLongArray(acPartyRoleDao.getRoleIdsByParty("POSITION", posId));
					if (roleIds != null) {
						for (Long roleId : roleIds) {
							acPartyRoleDao.deletePartyRoleByRoleIdAndPosId(roleId, posId);
						}
					}
				}
				omPosDao.delete(CollectionUtils.toLongArray(posIds));
			}
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Map<Long, OmPosForm> getManagePossByOrgId(Long userId, Long orgId) {
		Map<Long, OmPosForm> result = new LinkedHashMap<Long, OmPosForm>();
		// Manageability comes from IOmOrgService, so the same rules as OmOrgServiceImpl apply; an
		// unmanageable or null orgId yields an empty map.
		if (orgId != null && omOrgService.getManageOrgs(userId).containsKey(orgId)) {
			List<OmPosForm> list = omPosDao.getPossByParty(POS_TYPE_ORG, orgId);
			if (list != null) {
				for (OmPosForm form : list) {
					result.put(form.getPosId(), form);
				}
			}
		}
		return result;
	}
}
