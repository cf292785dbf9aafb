package com.ixderio.ads.fw.common.struts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * A framework job through the running application: an Ext3CrudActionSupport action saves a row
 * and its list answers the Ext grid's JSON page.
 */
public class Ext3CrudActionSupportTest extends WebAppTestSupport {

	@Test
	public void listAnswersAJsonPageOfTheSavedRows() throws Exception {
		loginAsAdmin();
		Reply saved = post("/Anno/ag-sup-anno!save.action", "name", "riverLabel", "font", "SimSun");
		assertEquals(saved.toString(), "{\"success\":true}", saved.body);

		Reply page = post("/Anno/ag-sup-anno!list.action", "start", "0", "limit", "10");
		assertEquals(200, page.status);
		assertTrue(page.body, page.body.contains("\"totalCount\":1"));
		assertTrue(page.body, page.body.contains("\"name\":\"riverLabel\""));
	}
}
