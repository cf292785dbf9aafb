/*
 * Checks the function service manager on a service registered and approved through the registry:
 * its list filters by status code, name and layer type, and the manager moves the service through
 * censor and approve. It also checks the detail popup and editing, plus the WMS and WFS save
 * pages, their stored layer type and their cleanup.
 */
package com.ixderio.agsupport.zzgx.funservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 功能服务管理（fun-service-manage）：按状态与名称列表、审查、审批、详细信息与修改
 */
public class FunServiceManageActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void listCensorApproveEdit() throws Exception {
		String name = unique("Fun");
		String sid = registerService(name, "WMS");

		// 名称不分大小写
		assertTrue(post("/fun-service-manage!list.action", "searchType", "1", "servername", name.toLowerCase()).body.contains(name));
		// Right after registration, the searchType 0 list does not include the service; it appears
		// there only after censor.
		assertFalse(post("/fun-service-manage!list.action", "searchType", "0", "servername", name).body.contains(name));
		assertTrue(post("/fun-service-manage!censor.action", "id", sid, "type", "1").body.contains("审查通过"));
		assertTrue(post("/fun-service-manage!listTable.action", "searchType", "0", "servername", name).body.contains(name));
		assertTrue(post("/fun-service-manage!approve.action", "id", sid, "type", "1").body.contains("审批通过"));
		// A lowercase layerType of wms still finds the WMS service, while a WFS filter excludes
		// it.
		assertTrue(post("/fun-service-manage.action", "searchType", "1", "layerType", "wms", "servername", name).body.contains(name));
		assertFalse(post("/fun-service-manage!list.action", "searchType", "1", "layerType", "WFS", "servername", name).body.contains(name));

		Reply popup = post("/fun-service-manage!listPopup.action", "type", "1", "id", sid);
		assertTrue(popup.body, popup.body.contains("中文" + name));
		// The edit changes the Chinese name, and the reply must show the new name.
		Reply edited = post("/fun-service-manage!saveBtn.action", "type", "1", "id", sid, "serviceBean.id", sid,
				"serviceBean.name", name, "serviceBean.chineseName", "新名" + name, "serviceBean.serviceType", "WMS", "serviceBean.status", "1");
		assertTrue(edited.body, edited.body.contains("新名" + name));
	}

	@Test
	public void wmsAndWfsSaveShowTheirPages() throws Exception {
		for (String t : new String[] { "wms", "wfs" }) {
			// The step 2 page must show an orgs cell whose value begins with a digit from 1 to 9.
			assertTrue(t, get("/fun-service-manage!" + t + "SaveStep2.action").body.matches("(?s).*<th>orgs</th><td>[1-9].*"));
			String name = unique(t);
			Reply saved = post("/fun-service-manage!" + t + "Save.action", "owner", adminOrgId(), "serverName", name);
			assertTrue(saved.body, saved.body.contains("服务保存成功") && saved.body.contains("ORG001"));
			// The saved layer must store LAYER_TYPE 4 for wms and 5 for wfs.
			assertEquals("wms".equals(t) ? "4" : "5", queryString("select LAYER_TYPE from AG_SUP_LAYER where SERVER_NAME = ?", name));
			// Deletes the layer so later runs do not find it by name.
			post("/fun-service-manage!delete.action", "ids", queryString("select ID from AG_SUP_LAYER where SERVER_NAME = ?", name), "types", "0");
		}
	}
}
