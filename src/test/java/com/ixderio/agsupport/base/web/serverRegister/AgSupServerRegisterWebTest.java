/*
 * Registers a layer under a unique name through the running app and finds it in the list. It reads
 * the layer back through input by its table name, deletes it and confirms the list no longer holds
 * it.
 */
package com.ixderio.agsupport.base.web.serverRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 服务注册：注册（图层）的保存、列表、读取、删除，经运行中的应用调用
 */
public class AgSupServerRegisterWebTest extends AdminWebTestSupport {

	private static final String SR = "/serverRegister/ag-sup-server-register";

	@Test
	public void saveListInputDelete() throws Exception {
		String name = unique("注册服务");
		assertTrue(post(SR + "!save.action", "layerName", name, "layerTable", "REG_T", "datasetId", "9001",
				"layerType", "1", "featureType", "1").body.contains("true"));
		String list = post(SR + "!list.action", "start", "0", "limit", "1000").body;
		String id = requireId(list, name);
		assertTrue(get(SR + "!input.action?id=" + id).body.contains("REG_T"));
		// delete answers with a redirect, so its status is checked rather than a body.
		Reply deleted = post(SR + "!delete.action", "id", id);
		assertEquals(302, deleted.status);
		assertFalse(post(SR + "!list.action", "start", "0", "limit", "1000").body.contains(name));
	}
}
