/*
 * Reads the system configuration, then saves a changed upload path with the suggested home-page
 * code. It checks that a fresh load returns both values and that the index page still opens. The
 * earlier path is restored in a finally block, so a failed assertion does not leave the shared
 * setting changed.
 */
package com.ixderio.agsupport.base.web.sysconfig;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 系统配置：读取图标上传路径与首页、可选首页列表、保存（首页代码去掉“(建议)”后缀），经运行中的应用调用
 */
public class AgSupSysConfigWebTest extends AdminWebTestSupport {

	@Test
	public void loadSaveAndHomePages() throws Exception {
		String before = post("/sysconfig/ag-sup-sys-config!loadData.action").body;
		// Keeps the last uploadPath value in the reply, e.g. "uploadPath":"upload/icon" gives
		// upload/icon; this is the value the finally block writes back.
		String path = before.replaceAll("(?s).*\"uploadPath\":\"([^\"]*)\".*", "$1");
		// the suggested home page is marked "(建议)"
		assertTrue(before, before.contains("\"homepageCode\":\"menuaccordionforagcom(建议)\""));
		assertTrue(post("/sysconfig/ag-sup-sys-config!loadHomePage.action").body.contains("手风琴菜单首页"));

		String other = unique("upload/icon");
		try {
			assertTrue(post("/sysconfig/ag-sup-sys-config!saveData.action", "uploadPath", other, "homePageCode",
					"menuaccordionforagcom(建议)").body.contains("true"));
			String after = post("/sysconfig/ag-sup-sys-config!loadData.action").body;
			assertTrue(after, after.contains(other) && after.contains("\"homepageCode\":\"menuaccordionforagcom(建议)\""));
			// the home page still opens under the stored code
			assertTrue(get("/index/index.action").body.contains("手风琴菜单首页"));
		} finally {
			// Restores the setting using the bare home-page code without the "(建议)" suffix; the
			// check after the block confirms the path came back.
			post("/sysconfig/ag-sup-sys-config!saveData.action", "uploadPath", path, "homePageCode", "menuaccordionforagcom");
		}
		assertTrue(post("/sysconfig/ag-sup-sys-config!loadData.action").body.contains("\"uploadPath\":\"" + path + "\""));
		// list, save and delete of this action do nothing and answer nothing
		assertTrue(post("/sysconfig/ag-sup-sys-config!list.action").body.isEmpty());
		assertTrue(post("/sysconfig/ag-sup-sys-config!save.action").body.isEmpty());
		assertTrue(post("/sysconfig/ag-sup-sys-config!delete.action").body.isEmpty());
	}
}
