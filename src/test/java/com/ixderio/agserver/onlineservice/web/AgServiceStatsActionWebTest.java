/*
 * Checks the call statistics counted from the proxy log as JSON, and one chart query. The cases
 * are: one service by its name, all services, an empty date range, the limit to the caller's own
 * calls, a service whose name is NULL, and totals per user. Each test first logs calls through
 * usedService, then queries queryStatsServiceName with a datatype that picks the grouping and a
 * keyword.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Call statistics (/ag-service-stats.action) counted from the proxy's call log.
 */
public class AgServiceStatsActionWebTest extends AgServerWebSupport {

	/** TYPE_ID_1 of ServiceDictionary: statistics by service name. */
	static final String BY_SERVICE = "10010001";

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void countsCallsSuccessesAndFailuresOfAService() throws Exception {
		Registered svc = usedService(2);
		Reply page = get("/ag-service-stats.action");
		assertTrue(page.body, page.body.contains("服务调用统计"));

		String one = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", svc.name).body;
		// The regex accepts an array holding exactly one flat object, so a service name used as
		// the keyword gives one row only.
		assertTrue(one, one.matches("\\[\\{[^{}]*\\}\\]"));
		// usedService(2) gives 3 calls: 2 that succeeded and 1 that failed. The failure field is
		// spelled faileNumber in the response.
		assertTrue(one, one.contains("\"name\":\"" + svc.name + "\"") && one.contains("\"callNumber\":3")
				&& one.contains("\"successNumber\":2") && one.contains("\"faileNumber\":1") && one.contains("\"reqtype\":\"SERVICE\""));

		// A keyword equal to the grouping type id asks for every service, not one name.
		String all = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE).body;
		assertTrue(all, all.contains("\"name\":\"" + svc.name + "\""));

		// No call falls in a range far in the future, yet the service still appears, with a count
		// of 0.
		String none = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", svc.name,
				"beginTime", "2999-01-01", "endTime", "2999-12-31").body;
		assertTrue(none, none.contains("\"callNumber\":0"));
	}

	/** A user who is not the application administrator (in ORG mode a user with the superAdmin role; admin is not) counts his own calls only. */
	@Test
	public void countsOnlyTheCallersOwnCalls() throws Exception {
		Registered svc = usedService(1);
		// The row added is logged under another user for the same service, with CK 1. The count of
		// 2 shows it is left out of admin's total. The trailing comma keeps 20 or 21 from
		// matching.
		jdbc().update("INSERT INTO AG_SERVER_OGC_SERVER_LOG (ID, REQUEST_USER_NAME, REQUEST_SERVICE_ID, CK, REQUEST_FLOW, REQUEST_COUNT)"
				+ " VALUES (SEQ_AG_SERVER_OGC_SERVER_LOG.NEXTVAL, 'zhangsan', ?, 1, 0, 1)", svc.id);
		String one = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", svc.name).body;
		assertTrue(one, one.contains("\"callNumber\":2,"));
	}

	@Test
	public void aLoggedServiceWithoutServerNameCountsNoCallByName() throws Exception {
		Registered svc = usedService(0);
		// as registered with an empty server name, which the database keeps as NULL
		jdbc().update("UPDATE AG_SUP_LAYER SET SERVER_NAME = NULL WHERE ID = ?", Long.valueOf(svc.id));
		Reply all = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE);
		assertTrue(all.toString(), all.status == 200 && all.body.contains("\"callNumber\":0,"));
		Reply chart = post("/ag-service-stats-chart!list.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE);
		assertTrue(chart.toString(), chart.status == 200 && chart.body.contains("<set name='' value='0'/>"));
	}

	@Test
	public void totalsAUserOverAllCalledServices() throws Exception {
		// Two services with logged calls give admin at least 4 calls in total, following the 2
		// calls per service that usedService(1) gives in the chart test.
		usedService(1);
		usedService(1);
		// admin in the seeded organisation as the statistics read it (OM_USER_ORG.IS_MAIN '0')
		jdbc().update("INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) SELECT SEQ_OM_USER_ORG.NEXTVAL, u.USER_ID, o.ORG_ID, '0'"
				+ " FROM OM_USER u, OM_ORG o WHERE u.LOGIN_NAME = 'admin' AND o.ORG_CODE = 'ORG001'");
		// The finally block deletes the extra organisation membership again, so the other tests
		// see admin as they did before.
		try {
			get("/ag-service-stats.action");
			// Datatype 10010000 groups by user, with the login name as the keyword.
			String user = post("/ag-service-stats!queryStatsServiceName.action", "datatype", "10010000", "keyword", "admin").body;
			Matcher calls = Pattern.compile("\"callNumber\":(\\d+)").matcher(user);
			// Calls logged by other tests may also count for admin, so only a lower bound is
			// checked.
			assertTrue(user, calls.find() && Integer.parseInt(calls.group(1)) >= 4);
		} finally {
			jdbc().update("DELETE FROM OM_USER_ORG WHERE IS_MAIN = '0' AND USER_ID = (SELECT USER_ID FROM OM_USER WHERE LOGIN_NAME = 'admin')");
		}
	}
}
