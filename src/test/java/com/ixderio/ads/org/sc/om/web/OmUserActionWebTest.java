/*
 * Exercises the user pages over HTTP as the administrator and checks the results in both the JSON
 * replies and the link tables. The tests cover save, list, input and delete, a save with orgId -1
 * and no password, and attaching a user to orgs, positions and groups and removing those links.
 * One test writes an org-admin row and logs in as that manager to check that he sees only his own
 * orgs' users. Later logins in a test replace its admin session, since each instance keeps a
 * single cookie store.
 */
package com.ixderio.ads.org.sc.om.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;

import org.junit.Before;
import org.junit.Test;

/**
 * 用户维护：新建、列表、编辑读取、关联与取消关联组织、岗位、工作组、级联删除
 */
public class OmUserActionWebTest extends OrgTestData {

	@Before
	public void login() throws Exception {
		// Runs before each test so that every test starts in the administrator's session.
		loginAsAdmin();
	}

	@Test
	public void saveListInputEditDelete() throws Exception {
		long orgId = newOrg(unique("用户组织"), null);
		String loginName = unique("ou");
		long userId = newUser(loginName, "pw", orgId);
		// Saving with orgId makes the page write exactly one OM_USER_ORG link for the user.
		assertEquals(1, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ? AND ORG_ID = ?", userId, orgId));

		// input is read with GET and is expected to answer the stored user as JSON with success
		// true.
		Reply input = get("/om-user!input.action?userId=" + userId);
		assertTrue(input.body, input.body.contains("\"loginName\":\"" + loginName + "\"") && input.body.contains("\"success\":true"));

		// Passing userId makes save update that user, and the new userName is then found through
		// the list's userName filter.
		post("/om-user!save.action", "userId", "" + userId, "loginName", loginName, "userName", "改名" + loginName, "password", "pw");
		assertTrue(post("/om-user!list.action", "start", "0", "limit", "10", "userName", "改名" + loginName).body.contains(loginName));

		// Deleting by userIds removes the user from the list, so userId returns null, and removes
		// its org links as well.
		assertEquals("{\"success\":true}", post("/om-user!delete.action", "userIds", "" + userId).body);
		assertNull(userId(loginName));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ?", userId));
	}

	@Test
	public void aNewUserWithoutPasswordGetsTheDefaultDigestAndANewUserOfOrgMinusOneNoOrg() throws Exception {
		String loginName = unique("ou");
		// With orgId -1 the user is saved with no org link. With no password parameter, the stored
		// PASSWORD must equal the fixed value compared below.
		post("/om-user!save.action", "loginName", loginName, "userName", loginName, "orgId", "-1");
		long userId = userId(loginName);
		assertEquals("20afc63422f93c1d3adf1ba1802f9049",
				jdbc().queryForObject("SELECT PASSWORD FROM OM_USER WHERE USER_ID = ?", String.class, userId));
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ?", userId));
	}

	@Test
	public void usersAreAssociatedToOrgsAndTakenOutOfOrgsPositionsAndGroups() throws Exception {
		long orgId = newOrg(unique("用户组织"), null);
		long otherOrgId = newOrg(unique("用户组织"), null);
		long posId = newPos(unique("岗位"), "ORG", orgId);
		long groupId = newGroup(unique("工作组"), orgId);
		String loginName = unique("ou");
		// Saving with only posId also links the user to the position's org, which gives one
		// OM_USER_ORG row for orgId.
		post("/om-user!save.action", "loginName", loginName, "userName", loginName, "posId", "" + posId);
		long userId = userId(loginName);
		addUserToGroup(userId, groupId);
		assertEquals(1, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ? AND ORG_ID = ?", userId, orgId));

		// Associating the user with a second org adds a link instead of moving the user, so two
		// rows follow.
		assertEquals("{\"success\":true}", post("/om-user!associateUserToOrg.action", "userIds", "" + userId, "orgId", "" + otherOrgId).body);
		assertEquals(2, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ?", userId));

		// Each removal touches only its own table. Leaving orgId still keeps the link to
		// otherOrgId, and getUserByOrgId then finds the user only there.
		post("/om-user!deleteFromGroup.action", "userIds", "" + userId, "groupId", "" + groupId);
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_GROUP WHERE USER_ID = ?", userId));
		post("/om-user!deleteFromPos.action", "userIds", "" + userId, "posId", "" + posId);
		assertEquals(0, count("SELECT COUNT(*) FROM OM_USER_POSITION WHERE USER_ID = ?", userId));
		post("/om-user!deleteFromOrg.action", "userIds", "" + userId, "orgId", "" + orgId);
		assertEquals(1, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ?", userId));
		assertFalse(post("/om-user!getUserByOrgId.action", "orgId", "" + orgId).body.contains(loginName));
		assertTrue(post("/om-user!getUserByOrgId.action", "orgId", "" + otherOrgId).body.contains(loginName));
	}

	@Test
	public void aNonSystemAdminListsOnlyTheUsersOfTheOrgsHeAdministers() throws Exception {
		long orgId = newOrg(unique("管理组织"), null);
		long otherOrgId = newOrg(unique("用户组织"), null);
		String manager = unique("ma");
		long managerId = newUser(manager, "pw", orgId);
		// 管理员看得到其所管组织的管理员和组织岗位上的用户
		String member = unique("mb");
		// This user is placed at a position of the managed org instead of being given an org link.
		post("/om-user!save.action", "loginName", member, "userName", member, "posId", "" + newPos(unique("岗位"), "ORG", orgId));
		String outsider = unique("mc");
		newUser(outsider, "pw", otherOrgId);
		long roleId = newRole(unique("role"));
		// Both orgs get the role carrying the seeded function, so the manager and the outsider
		// each hold a function when they log in.
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + roleId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + otherOrgId, "roleIds", "" + roleId);
		// This row makes the manager an administrator of orgId.
		jdbc().update("INSERT INTO OM_ORG_ADMIN (OA_ID, USER_ID, ORG_ID, AUTH) VALUES (SEQ_OM_ORG_ADMIN.NEXTVAL, ?, ?, '1')", managerId, orgId);

		// Logging in as the manager replaces this test's admin session; a successful login answers
		// 302.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", manager, "password", "pw").status);
		assertEquals("{canManager:false}", get("/om-user!isSystemAdmin.action").body);
		assertEquals("{canManager:true}", get("/om-user!isAdminUser.action").body);
		String list = post("/om-user!list.action", "start", "0", "limit", "100").body;
		// The manager's list holds himself and the position holder, but neither the outsider nor
		// the seeded admin.
		assertTrue(list, list.contains(manager) && list.contains(member));
		assertFalse(list, list.contains(outsider) || list.contains("\"loginName\":\"admin\""));

		// The outsider administers no org, so he is not an admin user and his list has a total of
		// zero.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", outsider, "password", "pw").status);
		assertEquals("{canManager:false}", get("/om-user!isAdminUser.action").body);
		assertTrue(post("/om-user!list.action", "start", "0", "limit", "100").body.contains("\"totalCount\":0"));
	}

	@Test
	public void aNonNumericMenuLogIdStillAnswersTheList() throws Exception {
		// menuId4Log carries a menu code that is not a number; the list must still answer 200 with
		// the admin among its users.
		Reply list = post("/om-user!list.action", "start", "0", "limit", "10", "menuId4Log", "MENU_OM_USER");
		assertTrue(list.body, list.status == 200 && list.body.contains("\"loginName\":\"admin\""));
	}

	@Test
	public void forbiddingAFunctionForUsersAnswersAndUsersLackingAShortcutHaveTheMenusFunction() throws Exception {
		long funcId = count("SELECT FUNC_ID FROM AC_FUNCTION WHERE FUNC_CODE = ?", SEED_FUNC_CODE);
		long userId = newUser(unique("ou"), "pw", newOrg(unique("用户组织"), null));
		// Forbidding the function for the given users writes one AC_USER_FUNC row for this user
		// and function.
		assertEquals("{\"success\":true}", post("/om-user!setForbiddenFunForUsers.action", "funcId", "" + funcId, "userIds", "" + userId).body);
		assertEquals(1, count("SELECT COUNT(*) FROM AC_USER_FUNC WHERE USER_ID = ? AND FUNC_ID = ?", userId, funcId));

		// The user menu's id is read from the seed, and the list for that menu is expected to
		// include the seeded admin.
		long menuId = count("SELECT MENU_ID FROM AC_MENU WHERE MENU_CODE = 'MENU_OM_USER'");
		String users = post("/om-user!getUsersNotOwnedShortcut.action", "menuId", "" + menuId, "start", "0", "limit", "100").body;
		assertTrue(users, users.contains("\"loginName\":\"admin\""));
	}
}
