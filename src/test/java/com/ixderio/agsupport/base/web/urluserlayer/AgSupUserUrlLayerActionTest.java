package com.ixderio.agsupport.base.web.urluserlayer;

import static org.junit.Assert.assertEquals;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层URL授权到用户：同一用户只授权一次
 */
public class AgSupUserUrlLayerActionTest extends LayersWebSupport {

	@Test
	public void impowerToUsersOnce() throws Exception {
		String mis = String.valueOf(400000 + System.nanoTime() % 100000);
		get("/urluserlayer/ag-sup-user-url-layer!impowerUrlToPos.action?layerUrlId=" + mis + "&newUserIds=1,1");
		get("/urluserlayer/ag-sup-user-url-layer!impowerUrlToPos.action?layerUrlId=" + mis + "&newUserIds=1");
		assertEquals("1", queryString("select count(*) from AG_SUP_LAYER_URL_USER where URL_ID = ? and USER_ID = 1", Long.valueOf(mis)));
		assertEquals("", post("/urluserlayer/ag-sup-user-url-layer!list.action").body);
	}
}
