/*
 * Reads the work-group tree through OmGroupDao and memberships through OmUserGroupDao. The upward
 * lookup expands each of a user's groups with the ancestor IDs OrgUtils derives from its groupSeq
 * path; the downward lookup expands the given groups with their descendants before fetching member
 * user IDs. Each direction uses a LinkedHashSet to drop repeated IDs while keeping first-seen
 * order.
 */
package com.ixderio.ads.org.sc.om.service.impl;

import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.dao.OmGroupDao;
import com.ixderio.ads.org.sc.common.dao.OmUserGroupDao;
import com.ixderio.ads.org.sc.common.entity.OmGroup;
import com.ixderio.ads.org.sc.om.service.IOmGroupService;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作组服务。工作组按 parentGroupId 构成树，groupSeq 记录从顶层到本组的ID路径。
 */
@Service
@Transactional
public class OmGroupServiceImpl implements IOmGroupService {

	@Autowired
	private OmGroupDao omGroupDao;
	@Autowired
	private OmUserGroupDao omUserGroupDao;

	@Override
	@Transactional(readOnly = true)
	public List<OmGroupForm> getAllGroups() {
		return omGroupDao.getAllGroups();
	}

	@Override
	@Transactional(readOnly = true)
	public List<Long> getAllParentGroupIdsByUserId(Long userId) {
		List<Long> groupIds = omUserGroupDao.getGroupIds(userId);
		if (groupIds != null && groupIds.size() > 0) {
			Set<Long> result = new LinkedHashSet<Long>();
			for (Long groupId : groupIds) {
				OmGroup group = omGroupDao.get(groupId);
				if (group != null) {
					// Ancestors go in before the group itself, e.g. ancestors 1 and 5 of group 9
					// give 1, 5, 9; a group whose row no longer loads is skipped.
					result.addAll(OrgUtils.getAllParentObjIds(group.getGroupSeq()));
					result.add(groupId);
				}
			}
			return new ArrayList<Long>(result);
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getAllUserIdsByGroupIds(Long[] groupIds) {
		if (groupIds != null && groupIds.length > 0) {
			Set<Long> allGroupIds = new LinkedHashSet<Long>();
			for (Long groupId : groupIds) {
				allGroupIds.add(groupId);
				List<Long> childIds = omGroupDao.getAllChildGroupIds(groupId);
				if (childIds != null) {
					allGroupIds.addAll(childIds);
				}
			}
			// Overlapping subtrees are merged first, so the DAO receives each group ID once, in a
			// single call.
			return omUserGroupDao.getUserIdsByGroupIds(CollectionUtils.toLongArray(allGroupIds));
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public Long[] getGroupIdsByOrgId(Long orgId) {
		List<Long> list = omGroupDao.getAllGroupIdsByOrgId(orgId);
		return list != null ? list.toArray(new Long[list.size()]) : new Long[0];
	}
}
