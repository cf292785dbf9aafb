/*
 * Checks the user data grants that data authorising writes, driving the running application as
 * admin. grantNewLayer registers a layer and grants it to the admin tree; each test then reads
 * that grant back by layer, organisation or position and changes its state. Pages are HTML tables,
 * and row extracts the grant id and a state digit, 0 for open and 1 for stopped. After logging in
 * as another user, the following calls run as that user, so a test must call loginAsAdmin before
 * reading back as admin.
 */
package com.ixderio.agsupport.base.web.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 用户数据授权：数据授权写下的用户图层权限，按图层、岗位、组织列出，停用启用，经运行中的应用调用
 */
public class AgSupUserDataWebTest extends AdminWebTestSupport {

	/**
	 * Prefix shared by every user data action URL; the method name and .action are appended to it.
	 */
	private static final String UD = "/userdata/ag-sup-user-data";

	/** Grants a new layer to admin through data authorising; gives the layer id. */
	private String grantNewLayer(String name) throws Exception {
		// The layer is saved against dataset 9001 with table UD_T. It is then found by its unique
		// name in a list of up to 1000 rows, which is where requireId reads its id from.
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "UD_T", "datasetId", "9001");
		String layerId = requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, name);
		// authorizationData nests the new layer as a child of a catalogue node with id 1.
		// ADMIN_TREE is passed as the user tree, so the grant is written for the admin.
		post("/dataauthorized/data-authorized!save.action", "authorizationData", "[{\"id\":1,\"name\":\"目录\",\"children\":[{\"id\":"
				+ layerId + ",\"name\":\"" + name + "\"}]}]", "authorizationUser", ADMIN_TREE, "dayhow", "30", "datascope", "0",
				"hkarea", "", "extent", "", "authorizationObject", "1", "rightType", "1");
		return layerId;
	}

	/** The id and state of the row of this layer in a user data page. */
	private static String row(String page, String layerId) {
		// With (?s), the pattern spans the whole page, and replaceAll returns only the captured id
		// and state. For example, a row with cells 57, three cells, 42, three cells and 0 gives
		// "57:0" for layer 42. If no row matches, the page comes back unchanged.
		return page.replaceAll("(?s).*<tr><td>(\\d+)</td>((?:<td>[^<]*</td>){3})<td>" + layerId + "</td>(?:<td>[^<]*</td>){3}<td>(\\d)</td></tr>.*",
				"$1:$3");
	}

	@Test
	public void listsByLayerPositionAndOrg() throws Exception {
		String layerId = grantNewLayer(unique("用户数据图层"));
		String byLayer = get(UD + "!queryByLayerId.action?layerId=" + layerId).body;
		String id = row(byLayer, layerId).split(":")[0];
		// matches("\\d+") rejects the unchanged page returned when no row matches; a fresh grant
		// must also start open, ending in ":0".
		assertTrue(byLayer, id.matches("\\d+") && row(byLayer, layerId).endsWith(":0"));
		assertTrue(get(UD + "!list.action").body.contains("<td>" + layerId + "</td>"));
		assertTrue(get(UD + "!queryDepartByLayerId.action?layerId=" + layerId).body.contains("<td>" + layerId + "</td>"));
		// a page holds 20 grants: the layer's own grant is sought by the layer
		assertTrue(post(UD + "!queryDepartByPosId.action", "layerId", layerId).body.contains("<td>" + layerId + "</td>"));
		// the admin (BAPPADMIN) sees every grant to position 1
		assertTrue(get(UD + "!queryByOrgId.action?orgId=" + POS_ID).body.contains("<td>" + layerId + "</td>"));
		// Only the status code is checked for the tab view.
		assertTrue(get(UD + "!queryByOrgIdTab.action?orgId=1&posNamePost=P&userNamePost=U").status == 200);
		assertTrue(post(UD + "!queryDepartByLayerList.action").body.contains("<table"));
		// a data user (config.properties has ORG mode: his user id stands as his job) whose job holds a data use right
		// and no administrator role sees the grants his job made, not the admin's
		long orgId = newOrg(unique("数据组织"), null);
		String user = unique("du");
		long userId = newUser(user, "pw", orgId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + newRole(unique("role")));
		post("/datauseright/data-use-right!save.action", "type", "1", "layerData", "[{\"id\":9001,\"name\":\"兴趣点\",\"checked\":false}]",
				"orgUserData", "{\"jobId\":" + userId + ",\"jobName\":\"" + user + "\",\"userId\":" + userId + ",\"userName\":\"" + user + "\"}",
				"AgDataPow_auto_gei", "1", "AgDataPow_hkArea", "");
		// A successful login answers with a 302 redirect; from here on, calls run as this user.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", user, "password", "pw").status);
		// This grant is made while logged in as the data user, so it counts as his own.
		String own = grantNewLayer(unique("数据用户图层"));
		String page = post(UD + "!queryDataByOrgId.action", "orgId", POS_ID).body;
		// has looks for a layerId value in the page. The user's own layer must be present and the
		// admin's layer absent.
		assertTrue(page, has(page, "layerId", own) && !has(page, "layerId", layerId));
	}

	@Test
	public void stopAndOpenGrants() throws Exception {
		String layerId = grantNewLayer(unique("启停图层"));
		// The grant id read here is used as ids by every state change below.
		String id = row(get(UD + "!queryByLayerId.action?layerId=" + layerId).body, layerId).split(":")[0];
		// The stop and open actions answer with the refreshed page, so row reads the new state
		// from the reply itself.
		assertTrue(row(post(UD + "!stopQueryLayerId.action", "layerId", layerId, "ids", id).body, layerId).endsWith(":1"));
		assertTrue(row(post(UD + "!openQueryLayerId.action", "layerId", layerId, "ids", id).body, layerId).endsWith(":0"));
		// delete stops the grant, setting state 1, instead of removing the row; open brings it
		// back to 0.
		assertTrue(row(post(UD + "!delete.action", "ids", id).body, layerId).endsWith(":1"));
		assertTrue(row(post(UD + "!open.action", "ids", id).body, layerId).endsWith(":0"));
		String byLayer = UD + "!queryByLayerId.action?layerId=" + layerId;
		assertTrue(row(post(UD + "!closePower.action", "layerId", layerId, "ids", id).body, layerId).endsWith(":1"));
		// The reply to openPower and to the organisation variants is not read; the state is read
		// again through the by-layer query.
		post(UD + "!openPower.action", "layerId", layerId, "ids", id);
		assertTrue(row(get(byLayer).body, layerId).endsWith(":0"));
		post(UD + "!closeOrgPower.action", "orgId", ORG_ID, "ids", id);
		assertTrue(row(get(byLayer).body, layerId).endsWith(":1"));
		post(UD + "!openOrgPower.action", "orgId", ORG_ID, "ids", id);
		assertTrue(row(get(byLayer).body, layerId).endsWith(":0"));
		post(UD + "!deletePower.action", "layerId", layerId, "ids", id);
		// deletePower removes the row outright, unlike delete, so no cell holding the layer id
		// remains.
		assertFalse(get(byLayer).body.contains("<td>" + layerId + "</td>"));
		// deleteMore is sent without ids and must answer with no table cells at all.
		assertFalse(post(UD + "!deleteMore.action").body.contains("<td>"));
	}

	@Test
	public void aUserWithoutDataRightsChangesNoGrant() throws Exception {
		String layerId = grantNewLayer(unique("他人图层"));
		String id = row(get(UD + "!queryByLayerId.action?layerId=" + layerId).body, layerId).split(":")[0];
		long orgId = newOrg(unique("无权组织"), null);
		String user = unique("nu");
		newUser(user, "pw", orgId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + newRole(unique("role")));
		assertEquals(302, post("/login/login!checkValid.action", "loginName", user, "password", "pw").status);
		// For a user without data rights, closePower is refused with a redirect instead of being
		// served.
		assertEquals(302, post(UD + "!closePower.action", "layerId", layerId, "ids", id).status);
		// deletePower is tried as well and its reply is ignored. The check after logging back in
		// as admin shows the grant is still there and still open.
		post(UD + "!deletePower.action", "layerId", layerId, "ids", id);
		loginAsAdmin();
		assertTrue(row(get(UD + "!queryByLayerId.action?layerId=" + layerId).body, layerId).endsWith(":0"));
	}
}
