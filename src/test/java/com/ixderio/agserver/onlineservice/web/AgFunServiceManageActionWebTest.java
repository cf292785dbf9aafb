/*
 * Walks one wizard-registered WMS through the function-service actions while logged in as admin.
 * The walk covers approve, send back to review, show, rename, a direct save and delete. Each
 * action's JSON reply is read with field(), and status() reads the record's status through the
 * popup action. The database is checked with queryString. The second test computes the expected
 * list total from the database and compares it with the title of the list page.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import org.junit.Before;
import org.junit.Test;

/**
 * Service management (/ag-fun-service-manage.action): a registered service approved, sent back to review, shown
 * and deleted. (Its list pages come out empty: the DAOs' mergePage, which would fill them, always answers false.)
 */
public class AgFunServiceManageActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	/**
	 * type=0 selects a layer record; per the asserts, status "0" is pending and "1" approved.
	 */
	private String status(String id) throws Exception {
		return field(get("/ag-fun-service-manage!listPopup.action?type=0&id=" + id).body, "status");
	}

	@Test
	public void approvesCensorsShowsAndDeletes() throws Exception {
		Registered svc = registerWms("/geoserver/" + unique("fun") + "/wms");
		assertEquals("0", status(svc.id));

		// The reply is the plain message text, and the status moves from 0 to 1.
		assertEquals("审批通过", post("/ag-fun-service-manage!approve.action", "type", "0", "id", svc.id).body);
		assertEquals("1", status(svc.id));
		// the approved page of the registry shows it
		String approved = get("/ag-service-manager.action?pageNo=1&pageSize=1000").body;
		// Only the block between the page2 and page3 markers is searched, and pageSize=1000 keeps
		// the service on the first page.
		approved = approved.substring(approved.indexOf("class=\"page2\""), approved.indexOf("class=\"page3\""));
		assertTrue(approved, approved.contains(svc.name));

		// Sending back to review returns the status to "0".
		assertEquals("审查通过", post("/ag-fun-service-manage!censor.action", "type", "0", "id", svc.id).body);
		Reply popup = get("/ag-fun-service-manage!listPopup.action?type=0&id=" + svc.id);
		assertEquals(svc.name, field(popup.body, "serverName"));
		// A WMS saved through the wizard is stored with layerType "4".
		assertEquals("4", field(popup.body, "layerType"));
		assertEquals("0", field(popup.body, "status"));

		Reply list = get("/ag-fun-service-manage!list.action?searchType=0");
		assertTrue(list.toString(), list.status == 200 && list.body.contains("功能服务列表"));

		// saved again from the detail window under another name
		Reply renamed = post("/ag-fun-service-manage!saveBtn.action", "type", "0", "id", svc.id, "layerType", "4", "owner", ORG_ID,
				"serverName", svc.name + "b", "tileUrl", svc.proxyUrl);
		assertEquals(svc.name + "b", field(renamed.body, "serverName"));

		// a service saved directly (without the proxy address of the wizard) gets the owner's code
		Reply step2 = get("/ag-fun-service-manage!wmsSaveStep2.action");
		// The step-2 form must offer organisations and not the value "0".
		assertTrue(step2.body, !"0".equals(field(step2.body, "orgs")));
		String direct = unique("fw");
		// A direct save keeps the real URL as given in TILE_URL and takes powerCode ORG001 from
		// the ORG_ID owner.
		Reply saved = post("/ag-fun-service-manage!wmsSave.action", "tileUrl", svc.realUrl, "owner", ORG_ID, "serverName", direct);
		assertEquals("4", field(saved.body, "layerType"));
		assertEquals("ORG001", field(saved.body, "powerCode"));
		assertEquals(svc.realUrl, queryString("select TILE_URL from AG_SUP_LAYER where SERVER_NAME = ?", direct));
		// The directly saved record is removed by the id looked up from its name.
		post("/ag-fun-service-manage!delete.action", "ids", queryString("select ID from AG_SUP_LAYER where SERVER_NAME = ?", direct), "types", "0");

		post("/ag-fun-service-manage!delete.action", "ids", svc.id, "types", "0");
		// ID is compared as a number; null means the row is gone.
		assertEquals(null, queryString("select ID from AG_SUP_LAYER where ID = ?", Long.valueOf(svc.id)));
	}

	@Test
	public void listTotalCountsLayersAndWebServices() throws Exception {
		String name = unique("fws");
		// Inserted with no STATUS, so the second count includes it.
		jdbc().update("insert into AG_SERVER_SERVICE_BEAN (ID, NAME) values (SEQ_AG_SERVER_SERVICE_BEAN.nextval, ?)", name);
		// The expected total is the layers of types 4 to 6 plus the web service beans, each with
		// status 0 or none, computed just before the list request.
		String total = queryString("select (select count(*) from AG_SUP_LAYER where LAYER_TYPE in ('4','5','6') and (STATUS = '0' or STATUS is null))"
				+ " + (select count(*) from AG_SERVER_SERVICE_BEAN where STATUS = '0' or STATUS is null) from DUAL");
		Reply list = get("/ag-fun-service-manage!list.action?searchType=0");
		// The extra bean is removed before the assertion, so a failed check leaves no row behind.
		jdbc().update("delete from AG_SERVER_SERVICE_BEAN where NAME = ?", name);
		// The title carries the total inside full-width parentheses, e.g. "功能服务列表（共12个）" for a
		// total of 12.
		assertTrue(total + " " + list.body, list.body.contains("功能服务列表（共" + total + "个）"));
	}
}
