/*
 * Drives the CAS login, ticket validation, online-user and logout actions of the running
 * application with the admin credentials. login posts a login and returns the TGT-... value from
 * the reply. If no ticket is found it returns the whole body, so a failed login shows its reply in
 * the assertion message. The session's cookie carries the ticket between calls, which is why a
 * second login returns the same ticket and why logout changes later answers.
 */
package com.ixderio.agsupport.base.web.cas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * CAS 登录服务：取票据（TGT）、验证票据、在线数与登录日志、注销。答复按 GBK 写出，这里只看其中的 ASCII 部分。
 */
public class CasActionsWebTest extends WebAppTestSupport {

	private String login(String user, String password) throws Exception {
		Reply r = post("/cas/cs-login!login.action", "userName", user, "password", password);
		Matcher m = Pattern.compile("TGT:\"(TGT-[^\"]+)\"").matcher(r.body);
		// find is used rather than matches because the ticket sits inside a larger reply.
		return m.find() ? m.group(1) : r.body;
	}

	@Test
	public void loginGivesATicketOnceAndRefusesBadCredentials() throws Exception {
		Reply bad = post("/cas/cs-login.action", "userName", ADMIN, "password", "wrong");
		assertTrue(bad.body, bad.body.contains("CODE:\"error.authentication.credentials.bad\""));
		// An unknown user name, made unique by the clock, also gets an error code.
		assertTrue(post("/cas/cs-login.action", "userName", "nobody" + System.nanoTime(), "password", "x").body.contains("CODE:\"error."));

		String tgt = login(ADMIN, ADMIN_PASSWORD);
		assertTrue(tgt, tgt.startsWith("TGT-"));
		// 带着有效票据的 Cookie 再登录，答复同一张票据，不再核对口令
		assertEquals(tgt, login(ADMIN, "wrong"));
	}

	@Test
	public void ticketsAreValidUntilLogout() throws Exception {
		String tgt = login(ADMIN, ADMIN_PASSWORD);
		assertTrue(post("/cas/cs-tgt-validate.action", "tgt", tgt).body.contains("CODE:\"1\""));
		// validateTgt answers CODE 0 for a ticket that was never issued, while the default method
		// answered 1 for the live ticket above.
		assertTrue(post("/cas/cs-tgt-validate!validateTgt.action", "tgt", "TGT-0-none").body.contains("CODE:\"0\""));

		assertTrue(post("/cas/cs-logout!logout.action").body.contains("CODE:\"1\""));
		assertTrue(post("/cas/cs-tgt-validate.action", "tgt", tgt).body.contains("CODE:\"0\""));
	}

	@Test
	public void logoutWithoutATicketSaysAlreadyOut() throws Exception {
		// Before any login there is no ticket, so logout answers CODE 0. After one login it
		// answers 1, and then 0 again.
		assertTrue(post("/cas/cs-logout.action").body.contains("CODE:\"0\""));
		login(ADMIN, ADMIN_PASSWORD);
		assertTrue(post("/cas/cs-logout.action").body.contains("CODE:\"1\""));
		assertTrue(post("/cas/cs-logout.action").body.contains("CODE:\"0\""));
	}

	@Test
	public void onlineUsersCountsTicketsAndListsTheLoginLog() throws Exception {
		// The count is read first so that sessions already online are allowed for: one login must
		// raise the count by exactly one.
		int before = Integer.parseInt(get("/cas/online-users.action").body.trim());
		login(ADMIN, ADMIN_PASSWORD);
		assertEquals(before + 1, Integer.parseInt(get("/cas/online-users!onlineNum.action").body.trim()));

		String name = "nobody" + System.nanoTime();
		// A failed login through the ordinary login action is logged with loginState 0. Filtering
		// by its unique name keeps the admin's rows out of the list.
		post("/login/login!checkValid.action", "loginName", name, "password", "x");
		Reply list = post("/cas/online-users!list.action", "start", "0", "limit", "10", "userName", name);
		assertTrue(list.body, list.body.contains("\"userName\":\"" + name + "\"") && list.body.contains("\"loginState\":\"0\""));
		assertFalse(list.body, list.body.contains("\"userName\":\"" + ADMIN + "\""));
	}
}
