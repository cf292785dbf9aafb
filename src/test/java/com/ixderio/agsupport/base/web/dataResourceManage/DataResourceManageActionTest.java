/*
 * Checks that the data resource management pages of the running application render for the
 * logged-in user. Five list-style methods called with id=1 all show the page heading, the org-role
 * pages show an organisation name, and the area page lists an organisation's id and name. Two
 * top-level directories are saved before the pages are opened.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 数据资源管理：登录岗位和机构经组织机构Web服务取得；应用管理员角色(BAPPADMIN)的用户打开列表与机构页面；按机构角色列出；
 * 区域的机构页面列出机构的ID和名称
 */
public class DataResourceManageActionTest extends LayersWebSupport {

	@Test
	public void theAppAdminOpensTheListsAndOrgPages() throws Exception {
		for (int i = 0; i < 2; i++) {
			post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", unique("资源目录"), "form.itemType", "0", "form.dirOrder", "1");
		}
		for (String method : new String[] { "list", "listLay", "openlist", "listByOrgId", "queryByFirstItem" }) {
			Reply reply = get("/dataResourceManage/data-resource-manage!" + method + ".action?id=1");
			assertTrue(method + reply, reply.status == 200 && reply.body.contains("<h2>数据资源管理</h2>"));
		}
		assertTrue(get("/dataResourceManage/data-resource-manage!list.action").body.contains("flagAgData：1"));
		String page = get("/dataResourceManage/data-resource-manage!listByOrgRole.action").body;
		assertTrue(page, page.contains("运维支撑平台管理中心"));
		assertTrue(get("/dataResourceManage/data-resource-manage!listByOrgRoleTest.action").body.contains("运维支撑平台管理中心"));
		// An organisation id with no child organisations gives an empty JSON array.
		assertEquals("[]", get("/dataResourceManage/data-resource-manage!findChildOrg.action?orgId=424242").body);
		assertEquals("", post("/dataResourceManage/data-resource-manage!save.action").body);
	}

	@Test
	public void theAreaPageNamesItsOrganisations() throws Exception {
		String name = unique("区域机构");
		long areaId = newOrg(name, null);
		// The new organisation's own id serves as the area id, and the page lists it as <li>id
		// name</li>.
		String page = get("/dataResourceManage/data-resource-manage!findOrgByAreaId.action?areaId=" + areaId).body;
		assertTrue(page, page.contains("<li>" + areaId + " " + name + "</li>"));
	}
}
