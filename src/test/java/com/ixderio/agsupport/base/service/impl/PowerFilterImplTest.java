package com.ixderio.agsupport.base.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * PowerFilterImpl through the actions that use it: only a user holding a role of type "系统级" passes
 * checkUserRole; checkPowerLevel gives the code of the user's top (lowest level) organisation without its
 * trailing zeros, by which the user combo finds the users of that organisation; querySameLevelOrgs gives
 * the organisations on that level.
 */
public class PowerFilterImplTest extends WebAppTestSupport {

	/** A fresh organisation (level 2, code ending in 00) with one user holding a "系统级" role. */
	static String[] systemLevelUser() throws Exception {
		baseUrl();
		String n = String.valueOf(System.nanoTime() % 100000000L);
		String code = "97" + n + "00", org = "权限机构" + n, login = "pf" + n, user = "权限用户" + n;
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pw".getBytes("UTF-8"))));
		Connection con = DriverManager.getConnection("jdbc:h2:mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "");
		try {
			exec(con, "INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, ORG_LEVEL, STATUS, SORT_NO, IS_LEAF, SUB_COUNT)"
					+ " VALUES (SEQ_OM_ORG.NEXTVAL, ?, ?, '0', 2, '0', 1, '1', 0)", code, org);
			exec(con, "INSERT INTO OM_USER (USER_ID, LOGIN_NAME, PASSWORD, USER_CODE, USER_NAME, SEX, IS_ACTIVE, SORT_NO)"
					+ " VALUES (SEQ_OM_USER.NEXTVAL, ?, ?, ?, ?, '1', '1', 1)", login, md5, login, user);
			exec(con, "INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) SELECT SEQ_OM_USER_ORG.NEXTVAL, u.USER_ID, o.ORG_ID, '1'"
					+ " FROM OM_USER u, OM_ORG o WHERE u.LOGIN_NAME = ? AND o.ORG_CODE = ?", login, code);
			exec(con, "INSERT INTO AC_ROLE (ROLE_ID, ROLE_CODE, ROLE_NAME, ROLE_TYPE, IS_ACTIVE, SORT_NO)"
					+ " VALUES (SEQ_AC_ROLE.NEXTVAL, ?, ?, '系统级', '1', 1)", login, login);
			exec(con, "INSERT INTO AC_USER_ROLE (UR_ID, USER_ID, ROLE_ID) SELECT SEQ_AC_USER_ROLE.NEXTVAL, u.USER_ID, r.ROLE_ID"
					+ " FROM OM_USER u, AC_ROLE r WHERE u.LOGIN_NAME = ? AND r.ROLE_CODE IN (?, 'aosadmin')", login, login);
		} finally {
			con.close();
		}
		return new String[] { login, user, org };
	}

	private static void exec(Connection con, String sql, String... args) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			ps.setString(i + 1, args[i]);
		}
		assertEquals(1, ps.executeUpdate());
		ps.close();
	}

	@Test
	public void explore() throws Exception {
		String[] u = systemLevelUser();
		Reply login = post("/login/login!checkValid.action", "loginName", u[0], "password", "pw");
		System.out.println("LOGIN " + login.status + " " + login.location + " " + login.body.length());
		Reply users = post("/urlService/ag-sup-url-service!queryUserComboBox.action");
		System.out.println("USERS " + users);
		Reply projects = post("/urlService/ag-sup-url-service!queryProjectComboBox.action");
		System.out.println("PROJ " + projects);
		Reply tree = post("/orgUserSel/ag-sup-org-user-select!makeOrgTree.action");
		System.out.println("TREE " + tree);
		loginAsAdmin();
		System.out.println("ADMIN " + post("/urlService/ag-sup-url-service!queryUserComboBox.action"));
	}
}
