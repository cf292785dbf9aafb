/*
 * Grants a business layer to users and organisations through the running web app, then counts the
 * rows of AG_SUP_LAYER_MIS_USER directly with SQL. Each test builds its layer id from
 * System.nanoTime, so repeated runs don't meet rows left by earlier ones.
 */
package com.ixderio.agsupport.base.web.misuserlayer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 业务图层授权到用户：同一用户只授权一次
 */
public class AgSupUserMisLayerActionTest extends LayersWebSupport {

	@Test
	public void impowerToUsersOnce() throws Exception {
		// For example, a nanoTime ending in 12345 gives 312345. The 300000 base keeps these ids
		// below the 500000 base used by the other test.
		String mis = String.valueOf(300000 + System.nanoTime() % 100000);
		get("/misuserlayer/ag-sup-user-mis-layer!impowerMisToPos.action?layerMisId=" + mis + "&newUserIds=1,1");
		get("/misuserlayer/ag-sup-user-mis-layer!impowerMisToPos.action?layerMisId=" + mis + "&newUserIds=1");
		// The duplicate within one request (1,1) and the repeat in the second request must
		// collapse to a single row.
		assertEquals("1", queryString("select count(*) from AG_SUP_LAYER_MIS_USER where MIS_ID = ? and USER_ID = 1", Long.valueOf(mis)));
		// list answers with an empty body.
		assertEquals("", post("/misuserlayer/ag-sup-user-mis-layer!list.action").body);
	}

	@Test
	public void modifyByOrganisationOpensItsBranchOfTheTree() throws Exception {
		String mis = String.valueOf(500000 + System.nanoTime() % 100000);
		long a = newOrgWithUser(unique("处"), 1);
		long b = newOrgWithUser(unique("科"), a);
		// The grant names only organisation a, which has the child organisation b, yet two rows
		// are expected for the layer.
		post("/misuserlayer/ag-sup-user-mis-layer!modifyUserRightByMisId.action", "layerMisId", mis, "newOrgIds", String.valueOf(a));
		assertEquals("2", queryString("select count(*) from AG_SUP_LAYER_MIS_USER where MIS_ID = ?", Long.valueOf(mis)));
		String tree = post("/misuserlayer/ag-sup-user-mis-layer!getUserRightCheckTreeByMisId.action", "layerMisId", mis, "id",
				String.valueOf(a), "orgType", "ORG", "checked", "false").body;
		// The regex stays inside one JSON object (no braces in between). It requires expanded:true
		// and the id ORG#b#a, which gives the child id and then the parent id.
		assertTrue(tree, tree.matches(".*\\{[^{}]*\"expanded\":true[^{}]*\"id\":\"ORG#" + b + "#" + a + "\".*"));
	}
}
