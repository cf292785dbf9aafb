package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 数据资源管理：登录岗位和机构经组织机构Web服务取得；没有应用管理员角色(BAPPADMIN)的用户被引到无权限页；按机构角色列出
 */
public class DataResourceManageActionTest extends LayersWebSupport {

	@Test
	public void rightsDecideTheListAndOrgPagesOpen() throws Exception {
		for (String method : new String[] { "list", "listLay", "openlist", "listByOrgId" }) {
			Reply reply = get("/dataResourceManage/data-resource-manage!" + method + ".action");
			assertEquals(method, 302, reply.status);
			assertTrue(method, reply.location.endsWith("/dataPowerManage/common/NoAuthority.jsp"));
		}
		String page = get("/dataResourceManage/data-resource-manage!listByOrgRole.action").body;
		assertTrue(page, page.contains("运维支撑平台管理中心"));
		assertTrue(get("/dataResourceManage/data-resource-manage!listByOrgRoleTest.action").body.contains("运维支撑平台管理中心"));
		assertEquals("[]", get("/dataResourceManage/data-resource-manage!findChildOrg.action?orgId=424242").body);
		assertEquals("", post("/dataResourceManage/data-resource-manage!save.action").body);
	}
}
