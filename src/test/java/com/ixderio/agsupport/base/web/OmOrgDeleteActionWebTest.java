/*
 * Checks the cascading organisation delete. It builds a parent and child organisation, a position
 * on the child, and a user who belongs to the child and also to a third organisation. After
 * deleting the parent, it counts rows straight from the database. The two organisations, the
 * position and the child membership must be gone, while the third organisation, the other
 * membership and the user remain.
 */
package com.ixderio.agsupport.base.web;

import static org.junit.Assert.assertEquals;

import com.ixderio.ads.org.OrgTestData;

import org.junit.Test;

/**
 * 级联删除机构：选中的机构与其下级机构、机构的岗位和用户关系一并删除，用户本身保留
 */
public class OmOrgDeleteActionWebTest extends OrgTestData {

	@Test
	public void deletingAnOrgDeletesItsChildrenAndTheirMemberships() throws Exception {
		loginAsAdmin();
		long orgId = newOrg(unique("删除组织"), null);
		long childId = newOrg(unique("下级组织"), orgId);
		long keptId = newOrg(unique("保留组织"), null);
		long posId = newPos(unique("岗位"), "ORG", childId);
		String loginName = unique("du");
		long userId = newUser(loginName, "pw", childId);
		// The second membership, in the organisation that is kept, is the one that must survive
		// the delete.
		post("/om-user!associateUserToOrg.action", "userIds", "" + userId, "orgId", "" + keptId);

		assertEquals("{\"success\":true}", post("/om-org-delete!delete.action", "orgIds", "" + orgId).body);
		assertEquals(0, count("SELECT COUNT(*) FROM OM_ORG WHERE ORG_ID IN (?, ?)", orgId, childId));
		assertEquals(1, count("SELECT COUNT(*) FROM OM_ORG WHERE ORG_ID = ?", keptId));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_POSITION WHERE POS_ID = ?", posId));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ? AND ORG_ID = ?", userId, childId));
		assertEquals(1, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ? AND ORG_ID = ?", userId, keptId));
		// The login name still resolves to the same id, so the user row was not removed.
		assertEquals(Long.valueOf(userId), userId(loginName));
		// Both list and save on this action answer an empty body.
		assertEquals("", post("/om-org-delete!list.action").body + post("/om-org-delete!save.action").body);
	}
}
