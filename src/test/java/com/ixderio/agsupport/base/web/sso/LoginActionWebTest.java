package com.ixderio.agsupport.base.web.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * 单点登录入口：是否配置了 CAS、退出（清除登录用户并转到 CAS 注销地址）
 */
public class LoginActionWebTest extends WebAppTestSupport {

	@Test
	public void casIsNotConfiguredAndLogoutEndsTheSession() throws Exception {
		assertEquals("{\"success\":false}", get("/sso/login!casIf.action").body);

		loginAsAdmin();
		assertTrue(get("/om-user!isSystemAdmin.action").body.contains("canManager:true"));
		Reply out = get("/sso/login!logout.action");
		assertEquals(302, out.status);
		assertTrue(out.location, out.location.contains("?service=http://"));
		assertFalse(get("/om-user!isSystemAdmin.action").body.contains("canManager:true"));
		out = get("/sso/login!logoutByCas.action");
		assertEquals(302, out.status);
	}
}
