/*
 * Builds, as administrator, an organisation with a child organisation, a position and a user, then
 * reads the selection trees from the running app. It reads the full organisation-user tree, and
 * the admin tree one level at a time by id. A second test logs in as a user whose organisation
 * holds only a freshly made role and expects both tree methods to answer with an empty body. Names
 * come from unique, so runs don't clash.
 */
package com.ixderio.agsupport.base.web.orgUserSel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;

import org.junit.Test;

/**
 * 用户选择框：组织用户树（系统级角色可见）、按层展开的组织—岗位—用户树
 */
public class AgSupOrgUserSelectActionWebTest extends OrgTestData {

	private static final String ACTION = "/orgUserSel/ag-sup-org-user-select";

	@Test
	public void treesListOrgsPositionsAndUsers() throws Exception {
		loginAsAdmin();
		String orgName = unique("选择组织");
		long orgId = newOrg(orgName, null);
		String childName = unique("下级组织");
		newOrg(childName, orgId);
		String posName = unique("岗位");
		newPos(posName, "ORG", orgId);
		String loginName = unique("su");
		newUser(loginName, "pw", orgId);

		Reply tree = get(ACTION + "!makeOrgTree.action");
		assertTrue(tree.body, tree.body.contains("\"id\":\"ORG#" + orgId + "\"") && tree.body.contains("\"text\":\"" + loginName + "\""));

		Reply top = get(ACTION + "!makeOrgAdminTree.action?id=-1");
		assertTrue(top.body, top.body.contains(orgName));
		// the page's link sends no id: the top of the tree
		assertEquals(top.body, get(ACTION + "!makeOrgAdminTree.action").body);
		Reply children = get(ACTION + "!makeOrgAdminTree.action?id=" + orgId + "&orgType=ORG&treeType=USER");
		assertTrue(children.body, children.body.contains(childName) && children.body.contains(posName) && children.body.contains(loginName));

		// delete answers with a redirect. The three other methods are concatenated, so one check
		// proves that list, input and save all answer empty.
		assertEquals(302, get(ACTION + "!delete.action").status);
		assertEquals("", get(ACTION + "!list.action").body + get(ACTION + "!input.action").body + get(ACTION + "!save.action").body);
	}

	@Test
	public void aUserWithoutASystemRoleGetsNoTree() throws Exception {
		loginAsAdmin();
		long orgId = newOrg(unique("选择组织"), null);
		String loginName = unique("su");
		newUser(loginName, "pw", orgId);
		// The organisation gets only a newly created role, which leaves its user without a
		// system-level role.
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + newRole(unique("role")));
		// A 302 means the login succeeded. The calls that follow run as this user.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", loginName, "password", "pw").status);
		assertEquals("", get(ACTION + "!makeOrgTree.action").body);
		assertEquals("", get(ACTION + "!makeOrgAdminTree.action?id=-1").body);
	}
}
