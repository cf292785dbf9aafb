/*
 * Drives the data-authorization action over HTTP against the running application and judges each
 * answer by substrings of its body. The first test grants layer 9004 to the admin user tree, reads
 * the grant back, stops it, opens it and revokes it, using the grant id it read. The second test
 * checks the organisation and layer trees and the pages, then copies the grants of layer 9003 to a
 * newly registered layer. The third grants a layer to a whole new organisation that has a child
 * and reads the grants back by organisation path. The tests rely on seeded rows such as layers
 * 9003 and 9004, data set 9001 and organisation 1 named 运维支撑平台管理中心.
 */
package com.ixderio.agsupport.base.web.dataauthorized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 数据授权：把图层授给岗位上的用户、按图层查已授权的部门与人员、停用启用、回收，图层树与范围树，经运行中的应用调用。
 * 整个组织授权走组织树（CONNECT BY，经 Oracle 驱动替身改写后在 H2 上运行）。
 */
public class DataAuthorizedWebTest extends AdminWebTestSupport {

	/**
	 * Base path of the action; each call appends '!method.action' to pick the action method.
	 */
	private static final String DA = "/dataauthorized/data-authorized";

	@Test
	public void authoriseListStopOpenRevoke() throws Exception {
		// The save sends the layer tree as JSON (directory 1 with layer 9004 as its child), the
		// chosen users as ADMIN_TREE, a validity of 30 days in dayhow, data scope 0, an empty area
		// and extent, and right type 1.
		Reply saved = post(DA + "!save.action", "authorizationData",
				"[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":9004,\"name\":\"公交线路\"}]}]", "authorizationUser",
				ADMIN_TREE, "dayhow", "30", "datascope", "0", "hkarea", "", "extent", "", "authorizationObject", "1",
				"rightType", "1");
		// The body is only checked for the text true, so any reply containing it passes.
		assertTrue(saved.body, saved.body.contains("true"));
		assertTrue(post(DA + "!authorizedOrg.action", "layerId", "9004").body.contains("运维支撑平台管理中心"));
		String granted = post(DA + "!authorizedData.action", "layerId", "9004", "orgId", ORG_ID).body;
		String row = rows(granted, "系统管理员岗【admin】");
		// The grant reads back with the values sent: validDay 30 from dayhow and rightType 1, with
		// dataState 0 for an open grant.
		assertTrue(granted, has(row, "validDay", 30) && has(row, "dataState", 0) && has(row, "rightType", 1));
		// Stop, open and delete all take this grant id as 'ids'.
		String id = requireId(row, "admin");

		// Stopping turns dataState to 1, and opening turns it back to 0, as the two reads that
		// follow check.
		post(DA + "!stopAuthorized.action", "layerId", "9004", "ids", id);
		assertTrue(has(post(DA + "!authorizedData.action", "layerId", "9004", "orgId", ORG_ID).body, "dataState", 1));
		post(DA + "!openAuthorized.action", "layerId", "9004", "ids", id);
		assertTrue(has(post(DA + "!authorizedData.action", "layerId", "9004", "orgId", ORG_ID).body, "dataState", 0));

		post(DA + "!deleteAuthorized.action", "layerId", "9004", "ids", id);
		// After revocation the listing for the layer and organisation is an empty JSON array; only
		// the call with no layer at all gives an empty body.
		assertEquals("[]", post(DA + "!authorizedData.action", "layerId", "9004", "orgId", ORG_ID).body);
		// without a layer nothing is answered
		assertTrue(post(DA + "!authorizedData.action").body.isEmpty());
	}

	@Test
	public void treesPagesAndCopy() throws Exception {
		// itemId -1 asks for the top of the organisation tree, where organisation 1 carries the
		// node id ORG#1#-1.
		String tree = post(DA + "!list.action", "itemId", "-1").body;
		assertTrue(tree, tree.contains("\"id\":\"ORG#1#-1\"") && tree.contains("运维支撑平台管理中心"));
		// the layers of a data set, each with its number of grants
		assertTrue(post(DA + "!list.action", "dirId", "9001").body.contains("\"id\":\"LAYER#9001#9001\""));
		assertTrue(post(DA + "!makeAuthorizedScopeTree.action").body.startsWith("["));
		assertTrue(post(DA + "!authorizedDisCode.action").body.contains("\"success\":true"));
		assertTrue(get(DA + ".action").body.contains("<html"));
		// a user without the system administrator role and without data rights is sent to the no-authority page
		Reply window = get(DA + "!openwindowexecute.action");
		// Either outcome passes, because && binds tighter than ||: a 302 to the NoAuthority page,
		// or an HTML page.
		assertTrue(window.toString(), window.status == 302 && window.location.contains("NoAuthority")
				|| window.body.contains("<html"));
		// the grants of a layer are copied to the layers named
		String name = unique("复制权限图层");
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "COPY_T", "datasetId", "9001");
		String target = requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, name);
		// The new layer starts with no grant for the organisation, so the check after the copy
		// proves that the copy added it.
		assertFalse(post(DA + "!authorizedOrg.action", "layerId", target).body.contains("运维支撑平台管理中心"));
		// Layer 9003 is granted first so that it has a grant to copy.
		post(DA + "!save.action", "authorizationData", "[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":9003,\"name\":\"公交站点\"}]}]",
				"authorizationUser", ADMIN_TREE, "dayhow", "30", "datascope", "0", "hkarea", "", "extent", "",
				"authorizationObject", "1", "rightType", "1");
		// layerId names the layer whose grants are copied, and clayerId names the layer that
		// receives them.
		post(DA + "!copyRight.action", "layerId", "9003", "clayerId", target);
		assertTrue(post(DA + "!authorizedOrg.action", "layerId", target).body.contains("运维支撑平台管理中心"));
		// Called with no parameters, delete answers with an empty body.
		assertTrue(post(DA + "!delete.action").body.isEmpty());
	}

	@Test
	public void authoriseAWholeOrganisationAndListEveryOrganisation() throws Exception {
		// The second organisation is created under the first, and the first under organisation 1,
		// which gives a three-level path for the listing below.
		String a = unique("处"), b = unique("科");
		long orgA = newOrgWithUser(a, 1);
		newOrgWithUser(b, orgA);
		String layer = unique("整组织授权图层");
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", layer, "layerTable", "ORG_T", "datasetId", "9001");
		String layerId = requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, layer);
		// Only orgA is sent as the user, through wholeOrg(orgA, a), yet the listing below must
		// show its child organisation as well.
		post(DA + "!save.action", "authorizationData", "[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":" + layerId
				+ ",\"name\":\"" + layer + "\"}]}]", "authorizationUser", wholeOrg(orgA, a), "dayhow", "30", "datascope", "0",
				"hkarea", "", "extent", "", "authorizationObject", "1", "rightType", "1");
		// every organisation holding a grant, named by its path from the top
		String all = post(DA + "!authorizedData.action", "layerId", layerId).body;
		// Each organisation appears as its path from the top joined by ' - ', followed by its
		// count in parentheses, here 1 for each.
		assertTrue(all, all.contains("运维支撑平台管理中心 - " + a + " (1)") && all.contains("运维支撑平台管理中心 - " + a + " - " + b + " (1)"));
		// one organisation's count (pid 1)
		String one = post(DA + "!authorizedData.action", "layerId", layerId, "orgId", String.valueOf(orgA), "pid", "1").body;
		// With orgId set to orgA and pid 1, only orgA's entry comes back, so the child's name must
		// not appear.
		assertTrue(one, one.contains("\"text\":\"运维支撑平台管理中心 - " + a + " (1)\"") && !one.contains(b));
	}
}
