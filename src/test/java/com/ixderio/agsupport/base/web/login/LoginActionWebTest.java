/*
 * Covers the login action with the users, organisations and roles that OrgTestData creates. It
 * checks that the login page shows, that bad credentials are refused with the same message, and
 * that a user without functions is refused until a role is added to the user's organisation.
 * Signing in and out through the CAS server is checked by following the redirects. Whether a
 * session is an admin session is checked through the isSystemAdmin answer after each step.
 */
package com.ixderio.agsupport.base.web.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;
import com.ixderio.ads.org.util.MsgUtils;

import org.junit.Test;

/**
 * 系统登录：登录页、口令校验、无功能用户的拒绝、退出
 */
public class LoginActionWebTest extends OrgTestData {

	/**
	 * An admin session is recognised by canManager:true in this answer.
	 */
	private boolean loggedInAsAdmin() throws Exception {
		return get("/om-user!isSystemAdmin.action").body.contains("canManager:true");
	}

	@Test
	public void adminLogsInAndOut() throws Exception {
		assertTrue(get("/login/login.action").body.contains("login!checkValid.action"));
		assertTrue(get("/login/login!login.action").body.contains("name=\"password\""));
		assertFalse(loggedInAsAdmin());

		Reply in = loginAsAdmin();
		assertEquals(302, in.status);
		assertTrue(in.location, in.location.contains("/index/index.action"));
		assertTrue(loggedInAsAdmin());

		Reply out = get("/login/login!logout.action");
		assertTrue(out.body, out.body.contains("login!checkValid.action"));
		assertFalse(loggedInAsAdmin());
	}

	@Test
	public void wrongPasswordsAndUnknownUsersAreRefusedWithTheCodesMessage() throws Exception {
		// Every pair must be refused with MSG_INVALID_USER and must leave no admin session. This
		// includes a password string that is accepted for ADMIN but is offered here for a
		// different, new user.
		String[][] tries = { { ADMIN, "wrong" }, { ADMIN, "" }, { unique("nobody"), ADMIN_PASSWORD },
				// the stored digest itself is also accepted, but not another user's
				{ unique("nobody"), "21116c86a1014b6bfdd29734201ca434" } };
		for (String[] t : tries) {
			Reply r = post("/login/login!checkValid.action", "loginName", t[0], "password", t[1]);
			assertEquals(200, r.status);
			assertTrue(r.body, r.body.contains(MsgUtils.MSG_INVALID_USER));
			assertFalse(loggedInAsAdmin());
		}
		// The same string given for ADMIN is accepted, as the redirect status shows.
		assertEquals(302, post("/login/login!checkValid.action", "loginName", ADMIN, "password", "21116c86a1014b6bfdd29734201ca434").status);
	}

	@Test
	public void aUserWithoutFunctionsIsRefusedUntilHisOrgHasARole() throws Exception {
		loginAsAdmin();
		long orgId = newOrg(unique("登录组织"), null);
		String loginName = unique("lu");
		newUser(loginName, "pw", orgId);
		long roleId = newRole(unique("role"));

		Reply refused = post("/login/login!checkValid.action", "loginName", loginName, "password", "pw");
		// The new user's organisation has no role yet, so the login is refused with
		// MSG_NO_HAS_NO_FUNCS.
		assertTrue(refused.body, refused.body.contains(MsgUtils.MSG_NO_HAS_NO_FUNCS));

		// The role is granted under an admin session, so the admin signs in again first.
		loginAsAdmin();
		post("/privilege!addRolesToOrg.action", "orgId", "" + orgId, "roleIds", "" + roleId);
		Reply in = post("/login/login!checkValid.action", "loginName", loginName, "password", "pw");
		assertEquals(in.body, 302, in.status);
	}

	@Test
	public void adminSignsInThroughCas() throws Exception {
		String casLogin = get("/login/login!loginByCas.action").location;
		assertTrue(casLogin, casLogin.startsWith("https://127.0.0.1:") && casLogin.contains("/casserver/login?service="));
		Reply refused = casSignIn("/login/login!loginByCas.action", "wrong");
		assertTrue(refused.body, refused.status == 200 && refused.body.contains("error.authentication.credentials.bad"));

		// Successful logins are counted beforehand, so the +1 afterwards shows that the CAS
		// sign-in wrote exactly one log row.
		long logins = count("SELECT COUNT(*) FROM SYS_LOGIN_LOG WHERE LOGIN_STATE = '1'");
		Reply ticket = casSignIn("/login/login!loginByCas.action", ADMIN_PASSWORD);
		// After a good password, CAS redirects back to loginByCas with a service ticket that
		// starts with ST-.
		assertTrue(ticket.location, ticket.location.contains("login!loginByCas.action?ticket=ST-"));
		// Following that redirect makes the application accept the ticket and open the home page.
		Reply in = get(ticket.location);
		assertTrue(in.location, in.location.contains("/index/index.action"));
		assertTrue(loggedInAsAdmin());
		assertEquals(logins + 1, count("SELECT COUNT(*) FROM SYS_LOGIN_LOG WHERE LOGIN_STATE = '1'"));
	}

	@Test
	public void logoutByCasEndsTheSessionAndTheCasSignIn() throws Exception {
		get(casSignIn("/login/login!loginByCas.action", ADMIN_PASSWORD).location);
		assertTrue(loggedInAsAdmin());
		Reply out = get("/login/login!logoutByCas.action");
		// The logout redirects to the CAS logout with a service URL that points back to the
		// application, and the local session is already gone.
		assertTrue(out.location, out.location.startsWith("https://127.0.0.1:") && out.location.contains("/casserver/logout?service=http://"));
		assertFalse(loggedInAsAdmin());
		get(out.location);
		// 再进入 CAS 入口时，CAS 服务要求重新登录（给出登录表单，而不是直接带票据转回）
		assertEquals(200, get(get("/login/login!loginByCas.action").location).status);
	}
}
