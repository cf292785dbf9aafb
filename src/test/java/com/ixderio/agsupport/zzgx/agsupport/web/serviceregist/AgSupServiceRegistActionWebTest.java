/*
 * Drives the service registry action through one service's life: save a WFS entry, find it by
 * name, approve it, check that its status is 1, then delete it and check that it no longer appears
 * in the list.
 */
package com.ixderio.agsupport.zzgx.agsupport.web.serviceregist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务管理（serviceregist/ag-sup-service-regist）：保存、按名称列表、审批、删除
 */
public class AgSupServiceRegistActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void saveListApproveDelete() throws Exception {
		String name = unique("Reg");
		Reply saved = post("/serviceregist/ag-sup-service-regist!save.action", "name", name, "chineseName", "服务" + name,
				"serviceType", "WFS", "wsdllocation", "http://127.0.0.1/wfs/" + name, "status", "0");
		assertTrue(saved.body, saved.body.contains("true"));

		// 名称不分大小写、去掉首尾空格匹配
		Reply list = post("/serviceregist/ag-sup-service-regist!list.action", "name", " " + name.toLowerCase() + " ");
		String id = idOf(list.body, name);
		assertNotNull(list.body, id);

		Reply approved = post("/serviceregist/ag-sup-service-regist!approve.action", "id", id, "type", "WFS");
		assertTrue(approved.body, approved.body.contains("审批通过"));
		list = post("/serviceregist/ag-sup-service-regist!list.action", "name", name);
		// Approval must change the row's status field to 1.
		assertEquals("1", field(list.body, name, "status"));

		post("/serviceregist/ag-sup-service-regist!delete.action", "ids", id);
		list = post("/serviceregist/ag-sup-service-regist!list.action", "name", name);
		// After deletion the name must not appear anywhere in the list reply.
		assertFalse(list.body, list.body.contains(name));
	}
}
