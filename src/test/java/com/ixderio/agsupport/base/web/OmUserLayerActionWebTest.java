/*
 * Covers the endpoint that saves users together with their layer rights. A new user is granted one
 * AG_SUP_USER_LAYER row for each layer in AG_SUP_LAYER. Saving with an existing userId only
 * updates the user. Deleting the user removes the user and its layer rows. Results are checked by
 * counting database rows directly.
 */
package com.ixderio.agsupport.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;

import org.junit.Test;

/**
 * 用户及其图层权限：新用户得到全部图层的权限，删除用户时一并删除
 */
public class OmUserLayerActionWebTest extends OrgTestData {

	@Test
	public void aNewUserGetsEveryLayerAndLosesThemWithTheUser() throws Exception {
		loginAsAdmin();
		// The number of layers is read first, because the expected grant count equals it.
		long layers = count("SELECT COUNT(*) FROM AG_SUP_LAYER");
		assertTrue("the model seed has layers", layers > 0);
		long orgId = newOrg(unique("图层组织"), null);
		String loginName = unique("lu");
		assertEquals("{\"success\":true}", post("/om-user-layer!save.action", "loginName", loginName, "userName", loginName,
				"orgId", "" + orgId).body);
		long userId = userId(loginName);
		// One grant per layer, which equals the layers count read above.
		assertEquals(layers, count("SELECT COUNT(*) FROM AG_SUP_USER_LAYER WHERE USER_ID = ?", userId));
		assertEquals(1, count("SELECT COUNT(*) FROM OM_USER_ORG WHERE USER_ID = ? AND ORG_ID = ?", userId, orgId));

		// 已有用户只更新，不再授予图层
		post("/om-user-layer!save.action", "userId", "" + userId, "loginName", loginName, "userName", "改名" + loginName);
		assertEquals(layers, count("SELECT COUNT(*) FROM AG_SUP_USER_LAYER WHERE USER_ID = ?", userId));
		assertEquals("改名" + loginName, jdbc().queryForObject("SELECT USER_NAME FROM OM_USER WHERE USER_ID = ?", String.class, userId));

		assertEquals("{\"success\":true}", post("/om-user-layer!delete.action", "userIds", "" + userId).body);
		// userId answers null once the login name no longer exists.
		assertNull(userId(loginName));
		assertEquals(0, count("SELECT COUNT(*) FROM AG_SUP_USER_LAYER WHERE USER_ID = ?", userId));
		// The list action on this endpoint answers an empty body.
		assertEquals("", post("/om-user-layer!list.action").body);
	}

	@Test
	public void aNewUserWithoutOrgOrPositionIsSaved() throws Exception {
		loginAsAdmin();
		String loginName = unique("lu");
		assertEquals("{\"success\":true}", post("/om-user-layer!save.action", "loginName", loginName, "userName", loginName).body);
		// Even with no organisation or position sent, the user is saved and receives every layer.
		assertEquals(count("SELECT COUNT(*) FROM AG_SUP_LAYER"), count("SELECT COUNT(*) FROM AG_SUP_USER_LAYER WHERE USER_ID = ?", userId(loginName)));
	}
}
