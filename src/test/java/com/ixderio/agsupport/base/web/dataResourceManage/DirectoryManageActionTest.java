package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 目录管理：没有应用管理员角色(BAPPADMIN)的用户被引到无权限页
 */
public class DirectoryManageActionTest extends LayersWebSupport {

	@Test
	public void listNeedsTheAppAdminRole() throws Exception {
		Reply reply = get("/dataResourceManage/directory-manage!list.action");
		assertEquals(reply.toString(), 302, reply.status);
		assertTrue(reply.location.endsWith("/dataPowerManage/common/NoAuthority.jsp"));
		assertEquals("", post("/dataResourceManage/directory-manage!save.action").body);
		assertEquals("", post("/dataResourceManage/directory-manage!delete.action").body);
	}
}
