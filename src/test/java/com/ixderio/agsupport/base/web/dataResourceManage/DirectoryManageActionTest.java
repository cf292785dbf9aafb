/*
 * Checks the directory management page of the running application. The logged-in user gets the
 * page, and its save and delete answer empty bodies. A new user whose organisation holds only a
 * fresh role is refused the page. The refusal test opens the page as the first user before logging
 * in as the second, so a page opened earlier in the session does not carry over.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 目录管理：应用管理员角色(BAPPADMIN)的用户打开目录管理页
 */
public class DirectoryManageActionTest extends LayersWebSupport {

	@Test
	public void theAppAdminOpensTheList() throws Exception {
		Reply reply = get("/dataResourceManage/directory-manage!list.action");
		assertTrue(reply.toString(), reply.status == 200 && reply.body.contains("<h2>目录管理</h2>"));
		assertEquals("", post("/dataResourceManage/directory-manage!save.action").body);
		assertEquals("", post("/dataResourceManage/directory-manage!delete.action").body);
	}

	@Test
	public void aUserWithoutTheRoleIsRefusedAfterTheAppAdminOpenedTheList() throws Exception {
		get("/dataResourceManage/directory-manage!list.action");
		long orgId = newOrg(unique("目录组织"), null);
		String loginName = unique("dm");
		newUser(loginName, "pw", orgId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + newRole(unique("role")));
		// The 302 answer is the check that the new user's login went through; the page request
		// below is then made as that user.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", loginName, "password", "pw").status);
		Reply reply = get("/dataResourceManage/directory-manage!list.action");
		assertFalse(reply.body, reply.body.contains("<h2>目录管理</h2>"));
	}
}
