/*
 * Checks, as the logged-in administrator, that the proxy call log page lists the calls made
 * through a service and that deleting one row leaves the others. usedService(1) sets up a service
 * with logged calls. The test finds their row ids in the listing by regex, posts a delete for one
 * of them, then reads the table to check each row.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * The server log (/ag-server-log-manager.action): the proxy's call log rows listed and deleted.
 */
public class AgServerLogManagerActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void listsTheProxyCallsAndDeletesOne() throws Exception {
		Registered svc = usedService(1);
		// A page size of 1000 keeps this service's rows on the first page even when other tests
		// have logged many calls.
		String list = get("/ag-server-log-manager.action?pageNo=1&pageSize=1000").body;
		// <td>id</td><td>serviceId</td><td>user</td><td>ck</td><td>type</td><td>oper</td><td>layers</td>...
		Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>" + svc.id + "</td><td>admin</td><td>(-?\\d+)</td><td>WMS</td><td>GetMap</td><td>roads</td>").matcher(list);
		// The CK column tells the rows apart: 1 marks the forwarded call and 0 the refused one.
		// Each pass of the loop keeps the id of the last row seen with that value.
		String forwarded = null;
		String refused = null;
		while (m.find()) {
			if ("1".equals(m.group(2)))
				forwarded = m.group(1);
			else if ("0".equals(m.group(2)))
				refused = m.group(1);
		}
		assertTrue(list, forwarded != null && refused != null);

		Reply deleted = post("/ag-server-log-manager!delete.action", "ids", refused);
		assertEquals(302, deleted.status);
		assertTrue(deleted.location, deleted.location.endsWith("/ag-server-log-manager.action"));
		// The table is read directly, so the check does not depend on the listing page. Only the
		// refused row may be gone, and the forwarded row must still be there.
		assertNull(queryString("select ID from AG_SERVER_OGC_SERVER_LOG where ID = ?", Long.valueOf(refused)));
		assertEquals(forwarded, queryString("select ID from AG_SERVER_OGC_SERVER_LOG where ID = ?", Long.valueOf(forwarded)));
	}
}
