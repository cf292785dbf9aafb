/*
 * Creates a user who holds one org position and one group membership, reads the three relation ids
 * uoId, ugId and upId from the user-party lists, deletes each relation by its id, and checks that
 * the user has no rows left in any of the three link tables.
 */
package com.ixderio.ads.org.sc.om.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixderio.ads.org.OrgTestData;

import org.junit.Test;

/**
 * 用户的组织、工作组、岗位关系：列出后按关系ID删除
 */
public class UserPartyActionWebTest extends OrgTestData {

	@Test
	public void relationsAreListedAndDeleted() throws Exception {
		loginAsAdmin();
		long orgId = newOrg(unique("关系组织"), null);
		long posId = newPos(unique("岗位"), "ORG", orgId);
		long groupId = newGroup(unique("关系组"), orgId);
		String loginName = unique("uu");
		// Saving with posId creates both the position link and the org link, so all three
		// relations exist once the group row is added.
		post("/om-user!save.action", "loginName", loginName, "userName", loginName, "posId", "" + posId);
		long userId = userId(loginName);
		addUserToGroup(userId, groupId);
		String user = "" + userId;

		// Each list is searched for the object that carries the party's id, for example
		// "orgId":15, and the relation id is read from that same object.
		Long uoId = longField(post("/user-party!getRelatedOrgs.action", "userId", user).body, "\"orgId\":" + orgId, "uoId");
		Long ugId = longField(post("/user-party!getRelatedGroups.action", "userId", user).body, "\"groupId\":" + groupId, "ugId");
		Long upId = longField(post("/user-party!getRelatedOrgPoss.action", "userId", user).body, "\"posId\":" + posId, "upId");
		assertNotNull(uoId);
		assertNotNull(ugId);
		assertNotNull(upId);

		// Each delete takes a plural id parameter, here with a single id.
		assertEquals("{\"success\":true}", post("/user-party!deletePosRelation.action", "upIds", "" + upId).body);
		assertEquals("{\"success\":true}", post("/user-party!deleteGroupRelation.action", "ugIds", "" + ugId).body);
		assertEquals("{\"success\":true}", post("/user-party!deleteOrgRelation.action", "uoIds", "" + uoId).body);
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_POSITION WHERE USER_ID = ?", userId));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_GROUP WHERE USER_ID = ?", userId));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ?", userId));
	}
}
