package com.ixderio.agcom.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * 启动时 AgComInitListener 建好 GIS 数据源连接池，并载入 LOADSTART=1 的路网（示例路网 9001）
 */
public class AgComInitListenerWebTest extends WebAppTestSupport {

	@Test
	public void startLoadsTheRoadNetworksAndPools() throws Exception {
		Reply r = get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980&f=json");
		assertTrue(r.body, r.body.contains("|") && !r.body.equals("No RoadNetWork"));
		// the pool of data source 9002 exists, so removing it answers success; it is made again after
		assertEquals("success", get("/rest/system/removeDbPool?id=9002").body);
		assertEquals("success", get("/rest/system/createDbPool?id=9002").body);
	}
}
