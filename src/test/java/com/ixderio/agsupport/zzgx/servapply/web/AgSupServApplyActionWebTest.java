/*
 * Tests application maintenance: an application saved against a registered service is listed with
 * that service's name filled in, can be started and stopped, and can be deleted. A second test
 * follows the status codes that start and stop set. Rows are found by a unique reason.
 */
package com.ixderio.agsupport.zzgx.servapply.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务申请单维护（ag-sup-serv-apply）：保存、列表（带服务名）、启用、删除
 */
public class AgSupServApplyActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void saveListStartDelete() throws Exception {
		String name = unique("servApply");
		String sid = registerService(name, "WMS");
		String reason = unique("原因");
		// The application names only the service id; the lists below must resolve it to the
		// service name.
		Reply saved = post("/ag-sup-serv-apply!save.action", "serviceId", sid, "applyReason", reason, "status", "0",
				"serviceType", "WMS", "validDay", "10");
		assertTrue(saved.body, saved.body.contains("true"));

		Reply list = post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000");
		String id = idOf(list.body, reason);
		assertNotNull(list.body, id);
		// 列表补上服务名
		assertEquals(name, field(list.body, reason, "serviceName"));
		// The rights info list must resolve the same service name as the plain list.
		assertEquals(name, field(post("/ag-sup-serv-apply!listServRightInfo.action", "start", "0", "limit", "1000").body, reason, "serviceName"));

		assertTrue(post("/ag-sup-serv-apply!start.action", "ids", id).body.contains("true"));
		// Both start and stop must reply with true.
		assertTrue(post("/ag-sup-serv-apply!stop.action", "ids", id).body.contains("true"));
		// the row keeps its reason and service
		assertEquals(name, field(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body, reason, "serviceName"));

		post("/ag-sup-serv-apply!delete.action", "ids", id);
		// After deletion the reason must not appear in the list.
		assertFalse(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body.contains(reason));
	}

	@Test
	public void startRunsAndStopPausesTheApply() throws Exception {
		String sid = registerService(unique("servApply"), "WMS");
		String reason = unique("原因");
		post("/ag-sup-serv-apply!save.action", "serviceId", sid, "applyReason", reason, "status", "0", "serviceType", "WMS", "validDay", "10");
		String id = idOf(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body, reason);
		post("/ag-sup-serv-apply!start.action", "ids", id);
		// Start must set the status to 1.
		assertEquals("1", field(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body, reason, "status"));
		post("/ag-sup-serv-apply!stop.action", "ids", id);
		// Stop must set the status to 2.
		assertEquals("2", field(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body, reason, "status"));
	}
}
