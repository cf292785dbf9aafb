/*
 * Drives the privilege pages over HTTP as the administrator, granting one fresh role to a user,
 * org, group or position and reading it back. Each test compares the party's own role list with
 * what getExtendedRoles reports for a user who inherits the role. It then removes the grant and
 * checks that both views drop it. The last test forbids a function for one user and opens it for
 * another, then checks their function trees and login answers.
 */
package com.ixderio.ads.org.sc.ac.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;
import com.ixderio.ads.org.util.MsgUtils;

import org.junit.Before;
import org.junit.Test;

/**
 * 角色授权：把角色授予用户、组织、工作组、岗位，列出再取消；组织、工作组、岗位的角色由其用户继承
 */
public class PrivilegeActionWebTest extends OrgTestData {

	/**
	 * A new role made in setUp for each test, carrying the seeded user-management function, so
	 * role codes never collide between tests.
	 */
	private long roleId;
	private String roleCode;

	@Before
	public void setUp() throws Exception {
		// The page calls below need the admin session, while newRole only writes to the database.
		loginAsAdmin();
		roleCode = unique("role");
		roleId = newRole(roleCode);
	}

	@Test
	public void rolesAreAddedToAndDeletedFromAUser() throws Exception {
		long userId = newUser(unique("pu"), "pw", newOrg(unique("权限组织"), null));
		Reply added = post("/privilege!addRolesToUser.action", "userId", "" + userId, "roleIds", "" + roleId);
		assertEquals("{\"success\":true}", added.body);
		Reply roles = post("/privilege!getRolesByUser.action", "userId", "" + userId);
		// The direct grant shows up with direct true in the user's own list, which separates it
		// from the inherited roles in the later tests.
		assertEquals(Long.valueOf(roleId), longField(roles.body, roleCode, "roleId"));
		assertTrue(roles.body, roles.body.contains("\"direct\":true"));

		// Deletion takes a single roleId, not roleIds; afterwards the role code must be absent
		// from the whole list.
		post("/privilege!deleteRolesFromUser.action", "userId", "" + userId, "roleId", "" + roleId);
		assertFalse(post("/privilege!getRolesByUser.action", "userId", "" + userId).body.contains(roleCode));
		// 没有角色ID时什么也不做、什么也不输出；增删查以外的 CRUD 方法不输出
		assertEquals("", post("/privilege!addRolesToUser.action", "userId", "" + userId).body);
		assertEquals("", post("/privilege!list.action").body + post("/privilege!save.action").body + post("/privilege!delete.action").body);
	}

	@Test
	public void orgRolesAreInheritedByItsUsers() throws Exception {
		long orgId = newOrg(unique("权限组织"), null);
		long userId = newUser(unique("pu"), "pw", orgId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + roleId);
		assertEquals(Long.valueOf(roleId), longField(post("/privilege!getRolesByOrg.action", "orgId", "" + orgId).body, roleCode, "roleId"));
		// An org's role reaches its user only through getExtendedRoles, marked direct false, and
		// not through getRolesByUser.
		Reply inherited = post("/privilege!getExtendedRoles.action", "userId", "" + userId);
		assertTrue(inherited.body, inherited.body.contains(roleCode) && inherited.body.contains("\"direct\":false"));
		assertFalse(post("/privilege!getRolesByUser.action", "userId", "" + userId).body.contains(roleCode));

		assertEquals("{\"success\":true}", post("/privilege!deleteRoleFormOrg.action", "orgId", "" + orgId, "roleId", "" + roleId).body);
		// After removal the org's list is the empty JSON array, and the user no longer inherits
		// the role.
		assertEquals("[]", post("/privilege!getRolesByOrg.action", "orgId", "" + orgId).body);
		assertFalse(post("/privilege!getExtendedRoles.action", "userId", "" + userId).body.contains(roleCode));
	}

	@Test
	public void groupRolesAreInheritedByItsMembers() throws Exception {
		long orgId = newOrg(unique("权限组织"), null);
		long groupId = newGroup(unique("工作组"), orgId);
		long userId = newUser(unique("pu"), "pw", orgId);
		// The membership is written straight into OM_USER_GROUP, so inheritance is checked against
		// a link that the user page never made.
		addUserToGroup(userId, groupId);
		assertEquals("{\"success\":true}", post("/privilege!addRolesToGroup.action", "groupId", "" + groupId, "roleIds", "" + roleId).body);
		assertTrue(post("/privilege!getRolesByGroup.action", "groupId", "" + groupId).body.contains(roleCode));
		assertTrue(post("/privilege!getExtendedRoles.action", "userId", "" + userId).body.contains(roleCode));

		post("/privilege!deleteRoleFromGroup.action", "groupId", "" + groupId, "roleId", "" + roleId);
		assertFalse(post("/privilege!getRolesByGroup.action", "groupId", "" + groupId).body.contains(roleCode));
		assertFalse(post("/privilege!getExtendedRoles.action", "userId", "" + userId).body.contains(roleCode));
	}

	@Test
	public void posRolesAreInheritedByItsHolders() throws Exception {
		long orgId = newOrg(unique("权限组织"), null);
		long posId = newPos(unique("岗位"), "ORG", orgId);
		String loginName = unique("pu");
		// Saving with posId and no orgId places the user at that position; the user's id is then
		// found through the list.
		assertTrue(post("/om-user!save.action", "loginName", loginName, "userName", loginName, "posId", "" + posId).body.contains("true"));
		long userId = userId(loginName);
		assertEquals("{\"success\":true}", post("/privilege!addRolesToPos.action", "posId", "" + posId, "roleIds", "" + roleId).body);
		assertTrue(post("/privilege!getRolesByPos.action", "posId", "" + posId).body.contains(roleCode));
		assertTrue(post("/privilege!getExtendedRoles.action", "userId", "" + userId).body.contains(roleCode));

		post("/privilege!deleteRoleFromPos.action", "posId", "" + posId, "roleId", "" + roleId);
		assertEquals("[]", post("/privilege!getRolesByPos.action", "posId", "" + posId).body);
	}

	@Test
	public void aForbiddenFunctionWinsOverTheRolesAndAPermittedOneNeedsNoRole() throws Exception {
		// count returns the single FUNC_ID of the seeded function here, not a count.
		long funcId = count("SELECT FUNC_ID FROM AC_FUNCTION WHERE FUNC_CODE = ?", SEED_FUNC_CODE);
		long orgId = newOrg(unique("权限组织"), null);
		// The org's role carries the seeded function, so the forbidden user would hold it through
		// the org.
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + roleId);
		String forbidden = unique("pf");
		long forbiddenId = newUser(forbidden, "pw", orgId);
		assertEquals("{\"success\":true}", post("/om-user!setForbiddenFunsForUser.action", "userId", "" + forbiddenId, "funcIds", "" + funcId).body);
		Reply node = post("/privilege!getPrivilegeInfoByUser.action", "userId", "" + forbiddenId, "node", "-20");
		// The test expects the function under node -20 for the forbidden user and under node -21
		// for the opened one. Each child id is the node id, an underscore and the function id.
		assertTrue(node.body, node.body.contains("\"id\":\"-20_" + funcId + "\""));

		String permitted = unique("pp");
		long permittedId = newUser(permitted, "pw", newOrg(unique("权限组织"), null));
		post("/om-user!setOpenedFunsForUser.action", "userId", "" + permittedId, "funcIds", "" + funcId);
		assertTrue(post("/privilege!getPrivilegeInfoByUser.action", "userId", "" + permittedId, "node", "-21").body.contains("\"id\":\"-21_" + funcId + "\""));
		// This user's org has no role, so node -10 answers an empty array while the opened
		// function still appears under -21.
		assertEquals("[]", post("/privilege!getPrivilegeInfoByUser.action", "userId", "" + permittedId, "node", "-10").body);

		// The forbidden user is refused with the no-functions message, while the user with only an
		// opened function is let in with a 302 redirect.
		Reply refused = post("/login/login!checkValid.action", "loginName", forbidden, "password", "pw");
		assertTrue(refused.body, refused.body.contains(MsgUtils.MSG_NO_HAS_NO_FUNCS));
		assertEquals(302, post("/login/login!checkValid.action", "loginName", permitted, "password", "pw").status);
	}
}
