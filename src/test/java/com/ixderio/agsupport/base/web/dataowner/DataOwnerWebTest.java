/*
 * Exercises the data-owner action over HTTP. A layer is registered under a fresh name and given to
 * a user through save, the use-right page of that layer then lists the user, and delete takes the
 * right back. The second test checks that the position chosen in the user tree is what ends up in
 * JOB_ID of AG_SUP_USER_DATA.
 */
package com.ixderio.agsupport.base.web.dataowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 数据权属：把图层的权属授给用户（写入使用权表）、权属树、收回，经运行中的应用调用
 */
public class DataOwnerWebTest extends AdminWebTestSupport {

	private static final String DO = "/dataowner/data-owner";

	@Test
	public void ownerAuthoriseTreeAndRevoke() throws Exception {
		String name = unique("权属图层");
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "OWN_T", "datasetId", "9001");
		String layerId = requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, name);
		String layerData = "[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":" + layerId + ",\"name\":\"" + name + "\"}]}]";

		// This action takes upper-case parameter names, unlike the data-authorization action;
		// DAY_HOW carries the 30 days.
		Reply saved = post(DO + "!save.action", "AUTHORIZATIONDATA", layerData, "AUTHORIZAPER", ADMIN_TREE, "DAY_HOW", "30");
		assertTrue(saved.body, saved.body.contains("true"));
		// the owner right is a use right of the layer for the chosen user
		String rights = get("/datauseright/data-use-right!queryByLayerId.action?dataId=" + layerId).body;
		assertTrue(rights, rights.contains("图层：" + name) && rights.contains("<td>admin</td>"));

		String tree = post(DO + "!list.action", "itemId", "-1").body;
		assertTrue(tree, tree.contains("\"id\":\"ORG#1#-1\""));
		assertTrue(get(DO + ".action").body.contains("<html"));
		// toAuthorized answers with a 302 redirect rather than a page.
		assertEquals(302, get(DO + "!toAuthorized.action").status);

		// delete takes the same layer JSON that save took, and afterwards the use-right page no
		// longer lists admin.
		post(DO + "!delete.action", "layerData", layerData);
		rights = get("/datauseright/data-use-right!queryByLayerId.action?dataId=" + layerId).body;
		assertTrue(rights, !rights.contains("<td>admin</td>"));
	}

	@Test
	public void ownerGrantedToAUserKeepsHisPosition() throws Exception {
		String name = unique("权属图层");
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "OWN_T", "datasetId", "9001");
		String layerId = requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, name);
		long posId = newPos(unique("岗"), "ORG", 1);
		String layerData = "[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":" + layerId + ",\"name\":\"" + name + "\"}]}]";
		// In ADMIN_TREE the posId value 1 is replaced with the new position, so the position is
		// the only thing that differs from the usual user tree.
		String user = ADMIN_TREE.replace("\"posId\":\"1\"", "\"posId\":\"" + posId + "\"");
		post(DO + "!save.action", "AUTHORIZATIONDATA", layerData, "AUTHORIZAPER", user, "DAY_HOW", "30");
		// The layer's grant row must carry the new position id, not the 1 of ADMIN_TREE.
		assertEquals(String.valueOf(posId), queryString("SELECT JOB_ID FROM AG_SUP_USER_DATA WHERE LAYER_ID = ?", layerId));
	}
}
