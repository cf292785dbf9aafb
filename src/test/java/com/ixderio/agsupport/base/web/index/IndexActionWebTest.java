/*
 * Opens the home page as configured and checks that the accordion menu, the system-management
 * entry and a numeric preloadNodeId are present. It then searches the menu by name for one hit and
 * one miss.
 */
package com.ixderio.agsupport.base.web.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 首页：按默认首页配置打开首页（预载的菜单），按名称查菜单，经运行中的应用调用
 */
public class IndexActionWebTest extends AdminWebTestSupport {

	@Test
	public void homePageAndMenuSearch() throws Exception {
		Reply home = get("/index/index.action");
		assertTrue(home.body, home.body.contains("手风琴菜单首页") && home.body.contains("系统管理"));
		// the first preloaded menu is the one opened by default
		assertTrue(home.body, home.body.matches("(?s).*id=\"preloadNodeId\">\\d+<.*"));

		String found = post("/index/index!searchMenu.action", "menuName", "用户").body;
		assertTrue(found, found.contains("用户管理") && found.contains("/om-user.action"));
		// A name that matches nothing answers a body without any menuName key.
		assertFalse(post("/index/index!searchMenu.action", "menuName", "没有这个菜单").body.contains("menuName"));
	}
}
