/*
 * Tests the data-use-right action over HTTP and one service bean of the running application.
 * newLayer registers layers under unique names, and layerRows reads a layer's rights from the HTML
 * table of queryByLayerId. A regular expression takes a right's row id from that table, and the id
 * is reused for later rewrites and deletes. Saves send the layers as JSON with a checked flag, the
 * users as JSON with job and user, and a type that decides whether a right already held is
 * rewritten. The last tests check that the signed-in user's roles change the toUseRight page and
 * that admin's seeded position is marked main.
 */
package com.ixderio.agsupport.base.web.datauseright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.AdminWebTestSupport;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;

/**
 * 数据使用权：授权前校验、保存使用权（已授权的图层不覆盖，覆盖方式才改）、按图层与岗位查询、删除，经运行中的应用调用
 */
public class DataUseRightWebTest extends AdminWebTestSupport {

	private static final String DU = "/datauseright/data-use-right";
	/**
	 * A single chosen user, admin on position 1 named 系统管理员岗; saves send it as orgUserData.
	 */
	private static final String USER = "{\"jobId\":1,\"jobName\":\"系统管理员岗\",\"userId\":1,\"userName\":\"admin\"}";

	private String newLayer(String name) throws Exception {
		// Each layer is registered under data set 9001 with table USE_T, and its id is taken from
		// the register list by the layer's name.
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "USE_T", "datasetId", "9001");
		return requireId(post("/serverRegister/ag-sup-server-register!list.action", "start", "0", "limit", "1000").body, name);
	}

	/** The use-right rows of the layer page, one per table row. */
	private String layerRows(String layerId) throws Exception {
		String page = get(DU + "!queryByLayerId.action?dataId=" + layerId).body;
		// The page is cut from its first <table, so matches only see the table; a page without one
		// makes indexOf return -1, and substring then throws.
		return page.substring(page.indexOf("<table"));
	}

	@Test
	public void validateSaveQueryDelete() throws Exception {
		String name = unique("使用权图层");
		String layerId = newLayer(name);
		String layer = "[{\"id\":" + layerId + ",\"name\":\"" + name + "\",\"checked\":false}]";
		// For validation the users are nested as organisation, then departments, then each
		// department's users.
		String orgs = "[{\"orgId\":1,\"orgName\":\"运维支撑平台管理中心\",\"depts\":[{\"deptId\":1,\"deptName\":\"运维支撑平台管理中心\",\"users\":["
				+ USER + "]}]}]";
		String valid = post(DU + "!validData.action", "layerData", layer, "orgUserData", orgs).body;
		// validData reports for each layer whether it is already granted, so this fresh layer
		// shows 已有授权：false.
		assertTrue(valid, valid.contains("已有授权：false") && valid.contains(name));
		assertTrue(post(DU + "!validData_2.action", "layerData", layer, "orgUserData", orgs).body.contains(name));

		// type 1 with checked false grants the layer, and the impower fields name the granting
		// position and user; the reply is a 302 redirect.
		Reply saved = post(DU + "!save.action", "type", "1", "layerData", layer, "orgUserData", USER, "AgDataPow_auto_gei", "1",
				"AgDataPow_hkArea", "", "impowerJobId", "1", "impowerJobName", "系统管理员岗", "impowerUserId", "1",
				"impowerUserName", "admin");
		assertEquals(302, saved.status);
		String rows = layerRows(layerId);
		assertTrue(rows, rows.contains("<td>" + name + "</td><td>系统管理员岗</td><td>admin</td>"));
		// The whole-text pattern leaves only group 1, the number in the first cell of the row
		// whose second cell is the layer name; if no row matches, the text comes back unchanged.
		String id = rows.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + name + "</td>.*", "$1");

		// a layer marked as already granted is only rewritten when the save covers (type 0)
		String checked = "[{\"id\":" + layerId + ",\"name\":\"" + name + "\",\"checked\":true}]";
		String other = "{\"jobId\":1,\"jobName\":\"另一岗位\",\"userId\":1,\"userName\":\"admin\"}";
		// With checked true and type 1, the right already held is kept, so 另一岗位 must not appear.
		post(DU + "!save.action", "type", "1", "layerData", checked, "orgUserData", other, "AgDataPow_auto_gei", "1",
				"AgDataPow_hkArea", "");
		assertFalse(layerRows(layerId).contains("另一岗位"));
		// type 0 rewrites the same row: the id stays the same and the position becomes 另一岗位.
		post(DU + "!save.action", "type", "0", "layerData", checked, "orgUserData", other, "AgDataPow_auto_gei", "1",
				"AgDataPow_hkArea", "");
		rows = layerRows(layerId);
		assertTrue(rows, rows.contains("<tr><td>" + id + "</td><td>" + name + "</td><td>另一岗位</td>"));

		// a page holds 20 rights: the layer's own right is sought by its name
		assertTrue(post(DU + "!queryByPosId.action", "dataName", name).body.contains(name));
		// Delete by layer and right id answers with the layer page again, titled 图层： plus the
		// name, and the row is gone afterwards.
		assertTrue(post(DU + "!deleteByQueryLayerId.action", "dataId", layerId, "deleteId", id).body.contains("图层：" + name));
		assertFalse(layerRows(layerId).contains("<td>" + name + "</td>"));
	}

	@Test
	public void pagesAndDeleteByPosition() throws Exception {
		String name = unique("岗位使用权");
		String layerId = newLayer(name);
		post(DU + "!save.action", "type", "1", "layerData", "[{\"id\":" + layerId + ",\"name\":\"" + name + "\",\"checked\":false}]",
				"orgUserData", USER, "AgDataPow_auto_gei", "1", "AgDataPow_hkArea", "");
		String rows = layerRows(layerId);
		String id = rows.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + name + "</td>.*", "$1");
		// the confirmed save rewrites the layer's right for the position sent, in place
		assertEquals(302, post(DU + "!save_2.action", "layerData", layerId, "orgUserData", "7", "AgDataPow_auto_gei", "1",
				"AgDataPow_hkArea", "").status);
		rows = layerRows(layerId);
		// After save_2, sent with the bare layer id and position 7, the row keeps its id while its
		// layer and position cells are empty.
		assertTrue(rows, rows.contains("<tr><td>" + id + "</td><td></td><td></td>") && !rows.contains(name));
		// Deleting by right id answers with a page that no longer holds that row.
		Reply deleted = post(DU + "!delete.action", "deleteId", id);
		assertTrue(deleted.body, deleted.body.contains("岗位使用权") && !deleted.body.contains("<tr><td>" + id + "</td>"));

		assertTrue(get(DU + "!list.action").body.contains("数据使用权"));
		// the application administrator (BAPPADMIN) sees the directories by name and the organisations of the areas
		String dir = unique("使用权目录");
		// A directory of item type 0 gives the toUseRight page a known name to show.
		post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", dir, "form.itemType", "0", "form.dirOrder", "1");
		Reply toUseRight = get(DU + "!toUseRight.action");
		// The page lists the directories by name and the organisations as id followed by name,
		// here 1 运维支撑平台管理中心.
		assertTrue(toUseRight.toString(), toUseRight.status == 200 && toUseRight.body.contains("<td>" + dir + "</td>")
				&& toUseRight.body.contains("1 运维支撑平台管理中心"));
		// deleteMore answers with an empty body.
		assertTrue(post(DU + "!deleteMore.action").body.isEmpty());
	}

	@Test
	public void theRolesOfTheUserSignedInDecide() throws Exception {
		String dir = unique("使用权目录");
		post("/dirtype/ag-sup-dir-type!save.action", "form.itemName", dir, "form.itemType", "0", "form.dirOrder", "1");
		// Still signed in as the administrator, the page lists the new directory.
		assertTrue(get(DU + "!toUseRight.action").body.contains("<td>" + dir + "</td>"));
		// after the administrator, a user without an administrator role is not shown the administrator's page
		String user = unique("ur");
		long orgId = newOrg(unique("使用权组织"), null);
		newUser(user, "pw", orgId);
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + newRole(unique("role")));
		// The new user is in a new organisation that holds only a new role; the 302 is the login's
		// redirect, after which requests run as that user.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", user, "password", "pw").status);
		// The same page, now requested as the new user, does not list the directory.
		assertFalse(get(DU + "!toUseRight.action").body.contains("<td>" + dir + "</td>"));
	}

	@Test
	public void positionUsersCarryTheMainFlag() throws Exception {
		String isMain = null;
		// Walks the position users of every department that the service returns for organisation
		// 1, keeping isMain of position 1; the last match wins, and if no position 1 is found,
		// isMain stays null and the assertion fails.
		for (AgOpusDeptPositionUserForm dept : WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext())
				.getBean(IAgOpusQueryOrgService.class).getAllDeptPositionUserFormList(1L, null)) {
			for (AgOpusPositionUserForm pos : dept.getPositionUserFormList()) {
				if (pos.getPosition().getId() == 1L) {
					isMain = pos.getIsMain();
				}
			}
		}
		// admin's seeded position is his main one
		assertEquals("1", isMain);
	}
}
