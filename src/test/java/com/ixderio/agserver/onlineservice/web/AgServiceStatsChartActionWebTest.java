/*
 * Checks the XML chart data of the call statistics. It is a graph element with the caption 服务调用统计
 * and one set element for each service, whose value is the number of calls.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import org.junit.Before;
import org.junit.Test;

/**
 * The chart data of the call statistics (/ag-service-stats-chart.action).
 */
public class AgServiceStatsChartActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void chartsTheCallsOfEachService() throws Exception {
		Registered svc = usedService(1);
		// As in the JSON statistics, a keyword equal to the datatype asks for every service.
		String xml = post("/ag-service-stats-chart!list.action", "datatype", "10010001", "keyword", "10010001").body;
		assertTrue(xml, xml.contains("<graph ") && xml.contains("服务调用统计") && xml.endsWith("</graph>"));
		// one refused and one forwarded call
		assertTrue(xml, xml.contains("<set name='" + svc.name + "' value='2'/>"));
	}
}
