/*
 * Tests call counts grouped by service and by organisation, built from call records added through
 * called with a user, a success flag Y or N and a time. Each test uses a fresh service name so its
 * counts start at zero. The keyword is either a service name or the grouping code itself, which
 * asks for every service; the last test reads seeded rows instead.
 */
package com.ixderio.agsupport.zzgx.servicestats.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务调用统计（service-stats）：按服务名、按机构统计调用、成功、失败次数，可限定日期
 */
public class ServiceStatsActionWebTest extends ZzgxWebTestSupport {

	/**
	 * Grouping codes, the same values the statistics tree uses as node IDs.
	 */
	static final String BY_ORG = "10010000";
	static final String BY_SERVICE = "10010001";

	@Test
	public void countsByServiceAndOrgWithinDates() throws Exception {
		String service = unique("stat");
		called(service, "admin", "Y", "2026-03-01 10:00:00");
		called(service, "admin", "Y", "2026-03-02 10:00:00");
		called(service, "admin", "N", "2026-03-03 10:00:00");
		assertEquals(200, get("/service-stats.action").status);

		String one = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", service).body;
		// Three calls, two flagged Y and one N, give 3 calls, 2 successes and 1 failure.
		assertEquals("3", field(one, service, "callNumber"));
		assertEquals("2", field(one, service, "successNumber"));
		assertEquals("1", field(one, service, "faileNumber"));
		// A begin and end on the same day keep only the call made that day, so the count is 1.
		String dated = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", service,
				"beginTime", "2026-03-02", "endTime", "2026-03-02").body;
		assertEquals("1", field(dated, service, "callNumber"));

		// 根节点：本人调用过的所有服务
		String all = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE).body;
		assertEquals("3", field(all, service, "callNumber"));
		// 展开服务：调用者所在机构
		String orgs = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", service,
				"reqName", service, "reqtype", "SERVICE").body;
		assertEquals("3", field(orgs, "运维支撑平台管理中心", "callNumber"));

		String byOrg = post("/service-stats!queryStatsServiceName.action", "datatype", BY_ORG, "keyword", "运维支撑平台管理中心").body;
		assertTrue(byOrg, byOrg.contains("callNumber"));
	}

	/** 不是应用管理员的用户（ORG模式下应用管理员是有 superAdmin 角色的用户，admin 不是）只统计本人的调用 */
	@Test
	public void aUserCountsOnlyHisOwnCalls() throws Exception {
		String service = unique("own");
		called(service, "admin", "Y", "2026-05-01 10:00:00");
		called(service, "zhangsan", "Y", "2026-05-01 11:00:00");
		String one = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", service).body;
		// Two calls by different users, yet only admin's is counted, giving 1 both for the service
		// alone and in the all-services reply.
		assertEquals(one, "1", field(one, service, "callNumber"));
		String all = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE).body;
		assertEquals(all, "1", field(all, service, "callNumber"));
	}

	@Test
	public void seededCallsAreCountedByServiceAndOrg() throws Exception {
		// admin 本人的两次调用（张三的两次不算）
		String road = post("/service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", "GZ_ROAD_WMS").body;
		assertEquals("2", field(road, "GZ_ROAD_WMS", "callNumber"));
		assertEquals("1", field(road, "GZ_ROAD_WMS", "successNumber"));
		get("/service-sort!queryStatsByOrgAndServiceName.action?id=" + BY_ORG);
		String org = post("/service-stats!queryStatsServiceName.action", "datatype", BY_ORG, "keyword", "规划信息中心").body;
		// Grouped by organisation, the seeded data gives 3 calls for that organisation.
		assertEquals("3", field(org, "规划信息中心", "callNumber"));
	}
}
