/*
 * Checks the chart XML of call counts: with the keyword equal to the grouping code there is one
 * set element per service, with a service name one per caller organisation, and a begin time drops
 * earlier calls. Escaped slashes in the reply are undone before matching.
 */
package com.ixderio.agsupport.zzgx.servicestats.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务调用统计图（service-stats-chart）：图表XML，每个服务或机构一个调用次数
 */
public class ServiceStatsChartActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void chartXmlPerServiceAndPerOrg() throws Exception {
		String service = unique("chart");
		called(service, "admin", "Y", "2026-04-01 09:00:00");
		called(service, "admin", "N", "2026-04-01 09:30:00");
		get("/service-sort!queryStatsByOrgAndServiceName.action?id=10010000");

		// One success and one failure count as 2, since the chart counts calls rather than
		// successes.
		String all = post("/service-stats-chart!list.action", "datatype", "10010001", "keyword", "10010001").body.replace("\\/", "/");
		assertTrue(all, all.contains("caption='服务调用统计'"));
		assertTrue(all, all.contains("<set name='" + service + "' value='2'/>"));
		String perOrg = post("/service-stats-chart!list.action", "datatype", "10010001", "keyword", service).body.replace("\\/", "/");
		assertTrue(perOrg, perOrg.contains("<set name='运维支撑平台管理中心' value='2'/>"));
		String dated = post("/service-stats-chart!list.action", "datatype", "10010001", "keyword", service,
				"beginTime", "2026-04-02").body.replace("\\/", "/");
		// Both calls fall before the begin time, yet the organisation still appears, with value 0.
		assertTrue(dated, dated.contains("<set name='运维支撑平台管理中心' value='0'/>"));
		// 未给统计方式时为空
		assertFalse(post("/service-stats-chart!list.action").body.contains("<graph"));
	}
}
