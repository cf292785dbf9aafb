/*
 * Logs in as administrator and posts id=1 to four action methods. It expects status 200 with an
 * empty body from every one, and uses the method name as the assertion message so that a failure
 * names the method.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus;

import static org.junit.Assert.assertEquals;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * 选择组织岗位用户：各方法只应答、不输出内容
 */
public class SelectOrgPosUserActionWebTest extends WebAppTestSupport {

	@Test
	public void methodsAnswerWithNothing() throws Exception {
		loginAsAdmin();
		for (String m : new String[] { "list", "save", "delete", "deleteMore" }) {
			Reply r = post("/read/data/from/opus/select-org-pos-user!" + m + ".action", "id", "1");
			assertEquals(m, 200, r.status);
			assertEquals(m, "", r.body);
		}
	}
}
