/*
 * Posts the same direct authorization twice and checks through SQL that its extent is stored only
 * once. The other actions of the authorize controller answer empty bodies.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import static org.junit.Assert.assertEquals;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 直接授权：按范围授权时范围只登记一次；列表、保存、删除不输出
 */
public class AuthorizeActionTest extends LayersWebSupport {

	@Test
	public void directAuthorizeRegistersExtentOnce() throws Exception {
		// The second coordinate comes from the clock, for example 113,457,114,24, so the count
		// below sees only this run's extent.
		String extent = "113," + System.nanoTime() % 1000 + ",114,24";
		// jsondata nests the user, data and permission lists as JSON strings inside the outer
		// object, which is why their quotes are escaped twice.
		String json = "{\"AUTHORIZAPER\":\"[]\",\"AUTHORIZATIONDATA\":\"[]\",\"AUTHORIZATIONUSER\":\"[{\\\"flagAgData\\\":\\\"1\\\","
				+ "\\\"impowerJobId\\\":\\\"1\\\",\\\"impowerJobName\\\":\\\"j\\\",\\\"impowerUserId\\\":\\\"1\\\",\\\"impowerUserName\\\":"
				+ "\\\"u\\\",\\\"orgId\\\":\\\"1\\\",\\\"orgName\\\":\\\"o\\\",\\\"userIp\\\":\\\"127.0.0.1\\\"}]\",\"DATASCOPE\":\"1\","
				+ "\"DAY_HOW\":\"30\",\"hkarea\":\"\",\"EXTENT\":\"" + extent + "\"}";
		assertEquals("true", post("/dataResourceManage/authorize!directAuthorize.action", "jsondata", json).body);
		assertEquals("true", post("/dataResourceManage/authorize!directAuthorize.action", "jsondata", json).body);
		// The count comes back as a string, so "1" means one row with this extent after two
		// identical posts.
		assertEquals("1", queryString("select count(*) from AG_SUP_DATA_EXTENT where EXTENT = ?", extent));
		assertEquals("", post("/dataResourceManage/authorize!list.action").body);
		assertEquals("", post("/dataResourceManage/authorize!save.action").body);
		assertEquals("", post("/dataResourceManage/authorize!delete.action").body);
		assertEquals("", post("/dataResourceManage/authorize!deleteMore.action").body);
	}
}
