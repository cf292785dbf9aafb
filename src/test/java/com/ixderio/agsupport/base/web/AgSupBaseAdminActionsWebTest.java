/*
 * Drives the running application over HTTP as the administrator, who is logged in by the base
 * class before each test. It exercises the service check, per-user district assignments, user
 * organisation project layers and user parameters. Each test creates its rows under a name or id
 * made unique from the clock, reads them back through list, input or JSON queries, and deletes
 * them again. Page-style save and delete actions answer with a 302 redirect. The ajax-style ones
 * answer with a JSON body, so the tests check status or body accordingly.
 */
package com.ixderio.agsupport.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 服务检查、用户行政区划、用户专题图层、用户参数，经运行中的应用调用
 */
public class AgSupBaseAdminActionsWebTest extends AdminWebTestSupport {

	@Test
	public void serviceCheckProbesTileServices() throws Exception {
		String name = unique("瓦片服务");
		// Registers a tile service (layerType 4) at port 1 of the local host, where nothing is
		// expected to answer, so the probe fails.
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerType", "4", "tileUrl",
				"http://127.0.0.1:1/tiles", "datasetId", "9001");
		assertTrue(get("/ag-sup-check!list.action").body.contains("服务检查"));
		// a later poll probes every tile service, and the unreachable one is answered as abnormal
		String polled = post("/ag-sup-check!check.action", "count", "1").body;
		assertTrue(polled, polled.startsWith("{count:2,result:") && rows(polled, name).contains("\"serverState\":\"0\""));
		// The total view lists every registered service, so the new name must appear.
		assertTrue(post("/ag-sup-check!total.action").body.contains(name));
		// the first poll reads the stored states only
		assertTrue(post("/ag-sup-check!check.action").body.startsWith("{count:1,result:"));
		// Cleanup: the id comes from the polled JSON object that holds the name.
		post("/serverRegister/ag-sup-server-register!delete.action", "id", requireId(polled, name));
	}

	@Test
	public void userAreasAreReplaced() throws Exception {
		// User id derived from the clock so repeated runs seldom hit a user that already has
		// areas.
		String userId = String.valueOf(100000 + System.nanoTime() % 100000);
		assertTrue(post("/ag-sup-user-extend-discode!saveUserAreas.action", "userId", userId, "checkArea", "1,2").body
				.contains("true"));
		String areas = post("/ag-sup-user-extend-discode!findAreasByUserId.action", "userId", userId).body;
		assertTrue(areas, has(areas, "disid", 1) && has(areas, "disid", 2));
		// Saving again replaces the whole set: afterwards only area 3 remains and totalCount is 1.
		post("/ag-sup-user-extend-discode!saveUserAreas.action", "userId", userId, "checkArea", "3");
		areas = post("/ag-sup-user-extend-discode!findAreasByUserId.action", "userId", userId).body;
		assertTrue(areas, has(areas, "disid", 3) && !has(areas, "disid", 1) && areas.contains("\"totalCount\":1"));

		// The single-row save redirects (302), unlike saveUserAreas, which answers with JSON.
		assertEquals(302, post("/ag-sup-user-extend-discode!save.action", "userId", userId, "disid", "4").status);
		areas = post("/ag-sup-user-extend-discode!findAreasByUserId.action", "userId", userId).body;
		// requireId picks the JSON object containing disid 4 and returns its id, failing if there
		// is none.
		String four = requireId(areas, "\"disid\":4");
		assertTrue(get("/ag-sup-user-extend-discode!list.action").status == 200);
		assertTrue(get("/ag-sup-user-extend-discode!input.action?id=" + four).status == 200);
		assertEquals(302, post("/ag-sup-user-extend-discode!delete.action", "id", four).status);
		assertFalse(has(post("/ag-sup-user-extend-discode!findAreasByUserId.action", "userId", userId).body, "disid", 4));
	}

	@Test
	public void userOrgProjectLayersSaveListInputDelete() throws Exception {
		String a = String.valueOf(200000 + System.nanoTime() % 100000);
		assertEquals(302, post("/ag-sup-user-org-project-layer!save.action", "userOrgProjectId", a, "projectLayerId", "7").status);
		assertEquals(302, post("/ag-sup-user-org-project-layer!save.action", "userOrgProjectId", a, "projectLayerId", "8").status);
		String list = get("/ag-sup-user-org-project-layer!list.action").body;
		// With (?s) the pattern spans the whole page, so replaceAll reduces it to the id cell of
		// the row for this project and layer 7; without a match the page stays whole and the digit
		// check below fails.
		String first = list.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + a + "</td><td>7</td></tr>.*", "$1");
		String second = list.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + a + "</td><td>8</td></tr>.*", "$1");
		assertTrue(list, first.matches("\\d+") && second.matches("\\d+"));
		assertTrue(get("/ag-sup-user-org-project-layer!input.action?id=" + first).body.contains("value=\"" + a + "\""));
		assertEquals(302, post("/ag-sup-user-org-project-layer!delete.action", "id", first).status);
		// deleteMore takes the ids as checkedIds; here only the second row.
		assertEquals(302, post("/ag-sup-user-org-project-layer!deleteMore.action", "checkedIds", second).status);
		assertFalse(get("/ag-sup-user-org-project-layer!list.action").body.contains("<td>" + a + "</td>"));
	}

	@Test
	public void userParametersSaveListInputDelete() throws Exception {
		String user = unique("u");
		assertEquals(302, post("/ag-sup-user-parameter!save.action", "userid", user, "parameter", "P1").status);
		assertEquals(302, post("/ag-sup-user-parameter!save.action", "userid", user, "parameter", "P2").status);
		String list = get("/ag-sup-user-parameter!list.action").body;
		String first = list.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + user + "</td><td>P1</td></tr>.*", "$1");
		String second = list.replaceAll("(?s).*<tr><td>(\\d+)</td><td>" + user + "</td><td>P2</td></tr>.*", "$1");
		assertTrue(list, first.matches("\\d+") && second.matches("\\d+"));
		// saving under the id changes the stored row
		post("/ag-sup-user-parameter!save.action", "id", first, "userid", user, "parameter", "P3");
		assertTrue(get("/ag-sup-user-parameter!input.action?id=" + first).body.contains("value=\"P3\""));
		assertEquals(302, post("/ag-sup-user-parameter!delete.action", "id", first).status);
		assertEquals(302, post("/ag-sup-user-parameter!deleteMore.action", "checkedIds", second).status);
		assertFalse(get("/ag-sup-user-parameter!list.action").body.contains(user));
	}
}
