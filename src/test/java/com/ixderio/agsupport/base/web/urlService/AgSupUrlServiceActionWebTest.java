/*
 * Drives the URL service actions of a running application over HTTP as admin, in one fixed
 * sequence. It saves a service, finds it in the list to learn its id, starts it, checks the edit
 * page, then deletes it and confirms the list has lost the name. Each step after the list needs
 * the id read from that list.
 */
package com.ixderio.agsupport.base.web.urlService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;


import org.junit.Before;
import org.junit.Test;

/**
 * URL服务：保存、列表、启用、删除，经运行中的应用调用
 */
public class AgSupUrlServiceActionWebTest extends WebAppTestSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void saveListStartDelete() throws Exception {
		// System.nanoTime makes the name differ on every run, so the contains checks cannot match
		// a row left by an earlier run.
		String name = "服务" + System.nanoTime();
		Reply saved = post("/urlService/ag-sup-url-service!save.action", "serviceName", name,
				"serviceUrl", "http://localhost:8080/demo", "windowstyle", "1", "isaction", "0");
		assertEquals(saved.toString(), 200, saved.status);
		assertTrue(saved.body, saved.body.contains("true"));

		Reply list = post("/urlService/ag-sup-url-service!list.action", "start", "0", "limit", "100");
		assertTrue(list.body, list.body.contains(name));
		// The id is taken from the row carrying this unique name, and every later call is keyed on
		// it.
		String id = idOf(list.body, name);
		assertTrue(list.body, id != null);

		Reply started = post("/urlService/ag-sup-url-service!startService.action", "checkedIds", id);
		assertTrue(started.body, started.body.contains("true"));
		Reply input = get("/urlService/ag-sup-url-service!input.action?id=" + id);
		// The regex allows spaces around the colon and an optional quote, so isaction counts as
		// started whether it is sent as the string "1" or the number 1.
		assertTrue(input.body, input.body.matches("(?s).*\"isaction\"\\s*:\\s*\"?1.*"));

		Reply deleted = post("/urlService/ag-sup-url-service!delete.action", "checkedIds", id);
		assertTrue(deleted.body, deleted.body.contains("true"));
		Reply after = post("/urlService/ag-sup-url-service!list.action", "start", "0", "limit", "100");
		// The list is read with the same paging as before the delete, so the missing name means
		// the row is gone and not merely on another page.
		assertFalse(after.body, after.body.contains(name));
	}
}
