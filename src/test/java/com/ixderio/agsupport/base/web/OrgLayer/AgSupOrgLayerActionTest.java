/*
 * Moves seeded layer 1001 in and out of organisation 1's assigned layers through the org-layer
 * endpoints. It checks that an assignment is not duplicated and that the layer switches between
 * the assigned and unassigned lists. Presence is tested by searching the raw JSON text.
 */
package com.ixderio.agsupport.base.web.OrgLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 机构管理图层：分配后图层从未分配列表移到已分配列表，取消后回到未分配列表
 */
public class AgSupOrgLayerActionTest extends LayersWebSupport {

	@Test
	public void assignAndWithdrawLayer() throws Exception {
		// Layer 1001 must start out unassigned for organisation 1.
		assertTrue(get("/OrgLayer/ag-sup-org-layer!disAuthList.action?orgId=1").body.contains("\"id\":1001"));
		assertTrue(post("/OrgLayer/ag-sup-org-layer!saveMore.action", "orgId", "1", "ids", "1001").body.contains("true"));
		// a second assignment adds no duplicate
		post("/OrgLayer/ag-sup-org-layer!saveMore.action", "orgId", "1", "ids", "1001");
		String auth = get("/OrgLayer/ag-sup-org-layer!authList.action?orgId=1").body;
		assertTrue(auth, auth.contains("\"id\":1001"));
		// When the first and last positions are equal, the id appears only once. The trailing
		// comma keeps a longer id such as 10010 from matching.
		assertEquals(auth, auth.indexOf("\"id\":1001,"), auth.lastIndexOf("\"id\":1001,"));
		assertFalse(get("/OrgLayer/ag-sup-org-layer!disAuthList.action?orgId=1").body.contains("\"id\":1001,"));
		post("/OrgLayer/ag-sup-org-layer!disAssociateLayersFormOrg.action", "orgId", "1", "ids", "1001");
		assertFalse(get("/OrgLayer/ag-sup-org-layer!authList.action?orgId=1").body.contains("\"id\":1001,"));
		// The input action answers a reply containing success.
		assertTrue(get("/OrgLayer/ag-sup-org-layer!input.action").body.contains("success"));
	}
}
