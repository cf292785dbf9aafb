/*
 * Finds the seeded login warning by its client address. It then checks that another address and
 * warning type 9 hide it while type 1 shows it. Finally it reads the warning by id, with its
 * address and user.
 */
package com.ixderio.agsupport.base.web.syswarn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 系统告警：列表（按地址、类型筛选）与读取，经运行中的应用调用，读的是种子中的一条登录告警
 */
public class AgSupSysWarnWebTest extends AdminWebTestSupport {

	@Test
	public void listFilterAndInput() throws Exception {
		String list = post("/syswarn/ag-sup-sys-warn!list.action", "clientIp", "192.168.0.99").body;
		String id = requireId(list, "同一用户在多个地址登录");
		assertFalse(list, post("/syswarn/ag-sup-sys-warn!list.action", "clientIp", "10.9.9.9").body.contains("同一用户"));
		// The plain action URL is called here, without a method name, and filtered by warnType
		// alone.
		assertFalse(post("/syswarn/ag-sup-sys-warn.action", "warnType", "9").body.contains("同一用户"));
		assertTrue(post("/syswarn/ag-sup-sys-warn.action", "warnType", "1").body.contains("同一用户"));
		String input = get("/syswarn/ag-sup-sys-warn!input.action?id=" + id).body;
		assertTrue(input, input.contains("192.168.0.99") && input.contains("\"userId\":\"admin\""));
	}
}
