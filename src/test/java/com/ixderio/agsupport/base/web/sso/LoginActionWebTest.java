/*
 * Walks the single sign-on flow against the running app. casIf reports CAS as configured, and a
 * CAS sign-in to ssoLoginUserInit redirects to the index. The session then counts as system
 * administrator. logout redirects to the CAS logout address and ends that status. logoutByCas is
 * checked only for its redirect.
 */
package com.ixderio.agsupport.base.web.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * 单点登录入口：是否配置了 CAS、经 CAS 登录、退出（清除登录用户并转到 CAS 注销地址）
 */
public class LoginActionWebTest extends WebAppTestSupport {

	@Test
	public void casIsConfiguredAndLogoutEndsTheSession() throws Exception {
		assertEquals("{\"success\":true}", get("/sso/login!casIf.action").body);

		// The location from the CAS sign-in is followed, and the reply's own redirect must point
		// at the index page.
		Reply in = get(casSignIn("/sso/login!ssoLoginUserInit.action", ADMIN_PASSWORD).location);
		assertTrue(in.location, in.location.contains("/index/index.action"));
		assertTrue(get("/om-user!isSystemAdmin.action").body.contains("canManager:true"));
		Reply out = get("/sso/login!logout.action");
		assertEquals(302, out.status);
		assertTrue(out.location, out.location.contains("/casserver/logout?service=http://"));
		// The same check after logout shows that the session user was cleared.
		assertFalse(get("/om-user!isSystemAdmin.action").body.contains("canManager:true"));
		out = get("/sso/login!logoutByCas.action");
		assertEquals(302, out.status);
	}
}
