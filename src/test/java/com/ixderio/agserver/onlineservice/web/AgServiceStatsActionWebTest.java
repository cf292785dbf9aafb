package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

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
		assertTrue(one, one.matches("\\[\\{[^{}]*\\}\\]"));
		assertTrue(one, one.contains("\"name\":\"" + svc.name + "\"") && one.contains("\"callNumber\":3")
				&& one.contains("\"successNumber\":2") && one.contains("\"faileNumber\":1") && one.contains("\"reqtype\":\"SERVICE\""));

		String all = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", BY_SERVICE).body;
		assertTrue(all, all.contains("\"name\":\"" + svc.name + "\""));

		String none = post("/ag-service-stats!queryStatsServiceName.action", "datatype", BY_SERVICE, "keyword", svc.name,
				"beginTime", "2999-01-01", "endTime", "2999-12-31").body;
		assertTrue(none, none.contains("\"callNumber\":0"));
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
}
