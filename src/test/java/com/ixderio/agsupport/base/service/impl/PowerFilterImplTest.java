package com.ixderio.agsupport.base.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springside.modules.utils.spring.SpringContextHolder;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * PowerFilterImpl through an action that uses it (the user combo of the URL services): a user holding a
 * role of type "系统级" gets the users of the organisations whose code holds the power code, i.e. the code of
 * the user's lowest-level organisation without its trailing zeros, and the open projects of those
 * organisations or given to them or to the user.
 */
public class PowerFilterImplTest extends WebAppTestSupport {

	private static final String USERS = "/urlService/ag-sup-url-service!queryUserComboBox.action";

	private static final String PROJECTS = "/urlService/ag-sup-url-service!queryProjectComboBox.action";

	private JdbcTemplate jdbc;

	/** A project of the organisation, given also to the organisation and user of userOrgProject (when not null). */
	private void project(String name, String state, long orgId, Long upOrgId, String upLogin) {
		long id = jdbc.queryForObject("SELECT SEQ_AG_SUP_PROJECT.NEXTVAL FROM DUAL", Long.class);
		jdbc.update("INSERT INTO AG_SUP_PROJECT (ID, PROJECT_NAME, STATE, ORG_ID) VALUES (?, ?, ?, ?)", id, name, state, orgId);
		if (upOrgId != null || upLogin != null) {
			jdbc.update("INSERT INTO AG_SUP_USER_ORG_PROJECT (ID, ORG_ID, PROJECT_ID, USER_ID) VALUES (SEQ_AG_SUP_USER_ORG_PROJECT.NEXTVAL,"
					+ " ?, ?, (SELECT USER_ID FROM OM_USER WHERE LOGIN_NAME = ?))", upOrgId, id, upLogin);
		}
	}

	private long org(String code, int level) {
		long id = jdbc.queryForObject("SELECT SEQ_OM_ORG.NEXTVAL FROM DUAL", Long.class);
		jdbc.update("INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, ORG_LEVEL, STATUS, SORT_NO, IS_LEAF, SUB_COUNT)"
				+ " VALUES (?, ?, ?, '0', ?, '0', 1, '1', 0)", id, code, code, level);
		return id;
	}

	/** A user with the password pw in the given organisations, holding the "系统级" role given. */
	private void user(String login, String role, long... orgIds) throws Exception {
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("pw".getBytes("UTF-8"))));
		long id = jdbc.queryForObject("SELECT SEQ_OM_USER.NEXTVAL FROM DUAL", Long.class);
		jdbc.update("INSERT INTO OM_USER (USER_ID, LOGIN_NAME, PASSWORD, USER_CODE, USER_NAME, SEX, IS_ACTIVE, SORT_NO)"
				+ " VALUES (?, ?, ?, ?, ?, '1', '1', 1)", id, login, md5, login, login);
		for (long orgId : orgIds) {
			jdbc.update("INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) VALUES (SEQ_OM_USER_ORG.NEXTVAL, ?, ?, '1')", id, orgId);
		}
		// the seeded role gives the functions that a login needs
		jdbc.update("INSERT INTO AC_USER_ROLE (UR_ID, USER_ID, ROLE_ID) SELECT SEQ_AC_USER_ROLE.NEXTVAL, ?, ROLE_ID FROM AC_ROLE"
				+ " WHERE ROLE_CODE IN (?, 'aosadmin')", id, role);
	}

	@Test
	public void userComboListsTheUsersUnderTheCodeOfTheTopOrganisation() throws Exception {
		baseUrl();
		jdbc = new JdbcTemplate((DataSource) SpringContextHolder.getBean("dataSource"));
		String n = String.valueOf(System.nanoTime() % 1000000000L);
		String role = "pf" + n;
		jdbc.update("INSERT INTO AC_ROLE (ROLE_ID, ROLE_CODE, ROLE_NAME, ROLE_TYPE, IS_ACTIVE, SORT_NO)"
				+ " VALUES (SEQ_AC_ROLE.NEXTVAL, ?, ?, '系统级', '1', 1)", role, role);
		long top = org("97" + n + "00", 2), sub = org("97" + n + "0012", 3);
		user("pfa" + n, role, sub, top);
		user("pfb" + n, role, sub);
		long other = org("98" + n + "00", 2), side = org("97" + n + "50", 2);
		user("pfc" + n, role, other);
		user("pfd" + n, role, side);
		// projects: of an organisation under the power code, closed, given to the user, given to an organisation
		project("p1" + n, "1", sub, null, null);
		project("p2" + n, "0", top, null, null);
		project("p3" + n, "1", other, null, "pfa" + n);
		project("p4" + n, "1", other, side, null);
		project("p5" + n, "1", other, null, null);

		// in both organisations: the code of the level-2 one, 97n00 -> 97n, which the codes 97n0012 and 97n50 hold
		assertEquals(302, post("/login/login!checkValid.action", "loginName", "pfa" + n, "password", "pw").status);
		String users = post(USERS).body;
		assertTrue(users, users.contains("\"label\":\"pfa" + n + "\"") && users.contains("\"label\":\"pfb" + n + "\"")
				&& users.contains("\"label\":\"pfd" + n + "\""));
		assertFalse(users, users.contains("pfc" + n));
		String projects = post(PROJECTS).body;
		assertTrue(projects, projects.contains("p1" + n) && projects.contains("p3" + n) && projects.contains("p4" + n));
		assertFalse(projects, projects.contains("p2" + n) || projects.contains("p5" + n));

		// only in the level-3 organisation: its whole code 97n0012
		assertEquals(302, post("/login/login!checkValid.action", "loginName", "pfb" + n, "password", "pw").status);
		users = post(USERS).body;
		assertTrue(users, users.contains("\"label\":\"pfa" + n + "\"") && users.contains("\"label\":\"pfb" + n + "\""));
		assertFalse(users, users.contains("pfd" + n) || users.contains("pfc" + n));
		projects = post(PROJECTS).body;
		assertTrue(projects, projects.contains("p1" + n));
		assertFalse(projects, projects.contains("p2" + n) || projects.contains("p3" + n) || projects.contains("p4" + n));
	}
}
