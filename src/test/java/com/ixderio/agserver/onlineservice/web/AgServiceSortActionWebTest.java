/*
 * Checks the tree of the call statistics. Asking for the node "root" gives the grouping types, and
 * asking for the by-service-name type gives the names of the services that were called.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import org.junit.Before;
import org.junit.Test;

/**
 * The tree of the call statistics (/ag-service-sort.action): its roots and the service names that were called.
 */
public class AgServiceSortActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void treeOfCalledServices() throws Exception {
		Registered svc = usedService(1);
		String roots = post("/ag-service-sort!queryStatsByOrgAndServiceName.action", "id", "root").body;
		// 10010001 is the type that groups calls by service name, the same id as BY_SERVICE in the
		// stats test.
		assertTrue(roots, roots.contains("\"id\":\"10010001\"") && roots.contains("服务名"));

		// Expanding that type's node lists the service names found in the call log, so the service
		// just used must appear.
		String services = post("/ag-service-sort!queryStatsByOrgAndServiceName.action", "id", "10010001").body;
		assertTrue(services, services.contains(svc.name));
	}
}
