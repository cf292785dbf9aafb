/*
 * Runs the annotation style actions of the running application: save, paged list, input and
 * delete. The test logs in as administrator before each run, and all answers are JSON except
 * input.
 */
package com.ixderio.agsupport.base.web.Anno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * 注记样式：保存、列表、编辑读取、删除，经运行中的应用调用
 */
public class AgSupAnnoActionWebTest extends WebAppTestSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void saveListInputDelete() throws Exception {
		// Name made unique from the clock so the list search finds only this row.
		String name = "注记" + System.nanoTime();
		Reply saved = post("/Anno/ag-sup-anno!save.action", "name", name, "font", "宋体", "fontSize", "12",
				"angle", "45", "red", "255", "green", "0", "blue", "0");
		// Save answers 200 with a JSON body rather than redirecting.
		assertEquals(saved.toString(), 200, saved.status);
		assertTrue(saved.body, saved.body.contains("true"));

		Reply list = post("/Anno/ag-sup-anno!list.action", "start", "0", "limit", "100");
		// The first JSON object without nested objects that contains the name is this row.
		Matcher row = Pattern.compile("\\{[^{}]*" + name + "[^{}]*\\}").matcher(list.body);
		assertTrue(list.body, row.find());
		// The id may be quoted or bare in the JSON, so the optional quote is allowed before the
		// digits.
		Matcher idm = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)").matcher(row.group());
		assertTrue(row.group(), idm.find());
		String id = idm.group(1);
		assertTrue(row.group(), row.group().contains("宋体"));

		Reply input = get("/Anno/ag-sup-anno!input.action?id=" + id);
		assertTrue(input.body, input.body.contains(name));

		// Delete takes the ids under the key ids.
		Reply deleted = post("/Anno/ag-sup-anno!delete.action", "ids", id);
		assertTrue(deleted.body, deleted.body.contains("true"));
		Reply after = post("/Anno/ag-sup-anno!list.action", "start", "0", "limit", "100");
		assertFalse(after.body, after.body.contains(name));
	}
}
