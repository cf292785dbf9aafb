/*
 * Inserts three call records for a unique service name, one day apart, then checks the monitor
 * list: the total count, newest first, the user's display name, paging, filtering to a single day,
 * and a search by the admin's organization name.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务活动监控（service-act-monitor）：按服务名、机构、日期查调用记录，分页
 */
public class ServiceActMonitorActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void listByServiceOrgAndDatePaged() throws Exception {
		String service = unique("mon");
		called(service, "admin", "Y", "2026-06-01 08:00:00");
		// Failed calls (flag N) must be counted as well as successful ones.
		called(service, "admin", "N", "2026-06-02 08:00:00");
		called(service, "admin", "Y", "2026-06-03 08:00:00");
		assertEquals(200, get("/service-act-monitor.action").status);

		String all = post("/service-act-monitor!list.action", "datatype", "10010001", "keyword", service).body;
		assertTrue(all, all.contains("\"totalItems\":3"));
		// 新的在前，用户显示姓名
		assertTrue(all, all.indexOf("2026-06-03") < all.indexOf("2026-06-01"));
		assertTrue(all, all.contains("系统管理员"));

		// With the newest first, start 2 and limit 2 leave only the oldest of the three records.
		String page2 = post("/service-act-monitor!list.action", "datatype", "10010001", "keyword", service, "start", "2", "limit", "2").body;
		assertTrue(page2, page2.contains("2026-06-01") && !page2.contains("2026-06-03"));

		String dated = post("/service-act-monitor!list.action", "datatype", "10010001", "keyword", service,
				"beginTime", "2026-06-02", "endTime", "2026-06-02").body;
		assertTrue(dated, dated.contains("\"totalItems\":1") && dated.contains("2026-06-02"));

		String byOrg = post("/service-act-monitor!list.action", "datatype", "10010000", "keyword", "运维支撑平台管理中心").body;
		assertTrue(byOrg, byOrg.contains(service));
	}
}
