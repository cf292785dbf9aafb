/*
 * Tests service registration from save through the approval queue to update and delete. register
 * saves a service, checks the reply, and returns the ID found in the pending-approval list, so
 * each test starts from a pending service. Approving or rejecting takes it out of that queue, and
 * name validation answers false for a taken name until the service is deleted.
 */
package com.ixderio.agsupport.zzgx.serviceregist.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.LocalServices;
import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务注册（service-regist）：注册、重名校验、待审批列表、审批、编辑、删除
 */
public class ServiceRegistActionWebTest extends ZzgxWebTestSupport {

	/**
	 * Fails the test when the save reply lacks success:true or the new name cannot be found in the
	 * pending list, so callers always get an ID.
	 */
	private String register(String name, String type) throws Exception {
		Reply saved = post("/service-regist!save.action", "sbform.name", name, "sbform.chineseName", "注册" + name,
				"sbform.serviceType", type, "sbform.wsdllocation", LocalServices.base() + "/echo?r=" + name,
				"mdform.serviceDeclare", "说明" + name);
		assertTrue(saved.body, saved.body.contains("success:true"));
		Reply pending = post("/service-regist!listApprove.action", "name", name);
		String id = idOf(pending.body, name);
		assertNotNull(pending.body, id);
		return id;
	}

	@Test
	public void saveApproveUpdateDelete() throws Exception {
		String name = unique("wms");
		String id = register(name, "WMS");
		// A new registration waits for approval with status 0.
		assertEquals("0", field(post("/service-regist!listApprove.action", "name", name).body, name, "status"));

		// 重名不可用，新名可用
		assertTrue(post("/service-regist!validateServiceName.action", "sbform.name", name).body.contains("false"));
		assertTrue(post("/service-regist!validateServiceName.action", "sbform.name", name + "n").body.contains("true"));

		// Approval takes a list of IDs in ids and removes the service from the pending list.
		post("/service-regist!Approve.action", "ids", id);
		assertFalse(post("/service-regist!listApprove.action", "name", name).body.contains(name));

		// WMS服务注册时带元数据，编辑时一并修改
		Reply input = post("/service-regist!input.action", "id", id);
		// A WMS registration carries a metadata record that points back to the service through
		// serviceBeanId.
		assertTrue(input.body, input.body.contains("\"serviceBeanId\":" + id));
		Reply updated = post("/service-regist!update.action", "sbform.id", id, "sbform.name", name + "u",
				"sbform.chineseName", "改" + name, "sbform.wsdllocation", "http://127.0.0.1/x", "mdform.serviceDeclare", "新说明");
		assertTrue(updated.body, updated.body.contains("success:true"));
		input = post("/service-regist!input.action", "id", id);
		assertTrue(input.body, input.body.contains(name + "u"));
		assertTrue(input.body, input.body.contains("改" + name));

		post("/service-regist!delete.action", "ids", id);
		// After deletion the renamed service's name is free again.
		assertFalse(post("/service-regist!validateServiceName.action", "sbform.name", name + "u").body.contains("false"));
	}

	@Test
	public void unapproveKeepsServiceOutOfPendingList() throws Exception {
		String name = unique("ws");
		String id = register(name, "WebService");
		post("/service-regist!Unapprove.action", "ids", id);
		assertFalse(post("/service-regist!listApprove.action", "name", name).body.contains(name));
		// 非WMS/WFS服务不带元数据
		Reply input = post("/service-regist!input.action", "id", id);
		assertTrue(input.body, input.body.contains(name));
		// A WebService registration gets no metadata record, so no serviceBeanId link appears in
		// its data.
		assertFalse(input.body, input.body.contains("\"serviceBeanId\":" + id));
		assertEquals(200, get("/service-regist!toList.action").status);
		assertEquals(200, get("/service-regist!toApprove.action").status);
	}
}
