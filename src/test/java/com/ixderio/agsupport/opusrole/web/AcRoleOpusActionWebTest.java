/*
 * Checks the role-user page and action replies after an admin login: the page for role 4711 must
 * embed the getUsersByRoleId link for that role, delete answers success, and list and save answer
 * with empty bodies.
 */
package com.ixderio.agsupport.opusrole.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * 角色人员（OPUS）：页面、删除应答；人员列表取自 OPUS 的 Web 服务，这里没有该服务
 */
public class AcRoleOpusActionWebTest extends WebAppTestSupport {

	@Test
	public void pageShowsTheRoleAndDeleteAnswersSuccess() throws Exception {
		loginAsAdmin();
		Reply page = get("/ac-role-opus.action?roleId=4711");
		assertEquals(200, page.status);
		assertTrue(page.body, page.body.contains("ac-role-opus!getUsersByRoleId.action?roleId=4711"));
		assertEquals("{\"success\":true}", post("/ac-role-opus!delete.action", "userId", "1").body);
		// The two bodies are joined, so the check passes only when both are empty.
		assertEquals("", post("/ac-role-opus!list.action").body + post("/ac-role-opus!save.action").body);
	}
}
