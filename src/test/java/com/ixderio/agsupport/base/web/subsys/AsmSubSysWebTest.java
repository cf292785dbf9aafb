/*
 * Drives one subsystem through its whole life over HTTP: it is saved under a unique URL, found in
 * the list, read back, has its URL looked up by system code, and is then deleted and checked to
 * have left the list. The unique URL is what ties each later step to the row this test created.
 */
package com.ixderio.agsupport.base.web.subsys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 子系统：保存、列表、读取、按系统代码取地址、删除，经运行中的应用调用
 */
public class AsmSubSysWebTest extends AdminWebTestSupport {

	@Test
	public void saveListInputQueryUrlDelete() throws Exception {
		String url = unique("http://localhost/agserver");
		// the service subsystem is found under its fixed name "AGCOM-服务子系统"
		assertTrue(post("/subsys/asm-sub-sys!save.action", "subSysName", "AGCOM-服务子系统", "subSysUrl", url,
				"developer", "开发商").body.contains("true"));
		String list = post("/subsys/asm-sub-sys!list.action", "start", "0", "limit", "1000").body;
		String row = rows(list, url);
		assertTrue(list, row.contains("subSysMd5"));
		// The greedy leading pattern keeps the last "subSysId" in the row, so a row like
		// {"subSysId":42,...} yields "42"; a row with no id comes back unchanged.
		String id = row.replaceAll("(?s).*\"subSysId\":(\\d+).*", "$1");
		assertTrue(get("/subsys/asm-sub-sys!input.action?subSysId=" + id).body.contains(url));

		Reply found = post("/subsys/asm-sub-sys!querySubSysURL.action", "subSys", "agserver");
		assertTrue(found.body, found.body.contains("\"success\":true") && found.body.contains("http://localhost/agserver"));
		// a code without a subsystem of its name answers failure
		assertTrue(post("/subsys/asm-sub-sys!querySubSysURL.action", "subSys", "agcom").body.contains("false"));

		assertTrue(post("/subsys/asm-sub-sys!delete.action", "subSysIds", id).body.contains("true"));
		assertFalse(post("/subsys/asm-sub-sys!list.action", "start", "0", "limit", "1000").body.contains(url));
	}
}
