/*
 * Posts a station lookup whose parameters all travel in the query string, and expects status 200
 * with station S3-0's geometry, which the resource could only find if the parameters arrived
 * intact.
 */
package com.ixderio.agcom.filter;

import static org.junit.Assert.assertEquals;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * RequestFilter（Jersey 的请求过滤器）让每个 REST 请求原样到达资源：参数不变
 */
public class RequestFilterWebTest extends WebAppTestSupport {

	@Test
	public void restRequestsReachTheResourceUnchanged() throws Exception {
		Reply r = post("/rest/analysis/bus/getStationGeometry?code=S3-0&bcId=9001&f=json");
		assertEquals(r.toString(), 200, r.status);
		assertEquals("POINT (1000 500)", r.body);
	}
}
