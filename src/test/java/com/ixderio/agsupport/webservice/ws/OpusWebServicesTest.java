/*
 * Exercises each unified user SOAP service through a CXF client made by client() for that
 * service's name. Each test starts from the seeded admin user that setUp fetches, adds its own
 * rows with plain SQL (names carry System.nanoTime() so repeated runs do not clash), then checks
 * what the services answer. Unknown ids use UNKNOWN and expect null or an empty result. findRole
 * and findFunc find seeded rows through the services themselves. rolePosition creates one
 * role-holding position and keeps its id in a static field, so every test that needs it shares
 * that single row.
 */
package com.ixderio.agsupport.webservice.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.IAgSupLogWebService;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.FuncDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.MenuDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;
import com.opensymphony.xwork2.ActionContext;

/**
 * The unified user services (OPUS interfaces) over SOAP, through CXF clients against the running application's
 * /services/, on the seeded organisation ORG001, position POS001, user admin, role aosadmin, function
 * OM_USER_MANAGE and menus MENU_SYS / MENU_OM_USER (db/org-seed.sql).
 */
public class OpusWebServicesTest extends WebServiceTestSupport {

	/**
	 * An id that no seeded or inserted row is given here; the tests pass it to each lookup and
	 * expect null, an empty list or false.
	 */
	private static final long UNKNOWN = 987654321L;

	private IUserWebService users;
	private UserDTO admin;

	/**
	 * JUnit runs this before every test, so each test gets a fresh client and a freshly read
	 * admin, whose user, organisation and position ids the tests build on.
	 */
	@Before
	public void setUp() throws Exception {
		users = client(IUserWebService.class, "UserWebService");
		admin = users.getUserByName(ADMIN);
	}

	@Test
	public void userService() throws Exception {
		assertEquals(ADMIN, admin.getLoginName());
		assertEquals("系统管理员", admin.getUserName());
		assertEquals("运维支撑平台管理中心", admin.getOrgName());
		long userId = admin.getUserId();
		assertEquals(ADMIN, users.getUser(userId).getLoginName());
		UserInfoDTO info = users.getUserInfo(userId);
		assertEquals("系统管理员", info.getUserName());
		assertEquals(Long.valueOf(userId), users.getUserInfoByName(ADMIN).getUserId());
		assertEquals(Long.valueOf(userId), users.getUserByPosId(admin.getPosId()).getUserId());
		// The role and the function are found through the services rather than by fixed ids, so
		// the checks do not depend on how the seed numbered them.
		RoleDTO role = findRole("aosadmin");
		assertTrue(contains(users.getUserIdsByRoleId(role.getId()), userId));
		FuncDTO func = findFunc(userId, "用户管理");
		assertTrue(contains(users.getUserIdsByFuncId(func.getId()), userId));
		boolean found = false;
		// Scans the whole list with |= instead of stopping at the first hit; the result only says
		// admin is somewhere in it.
		for (UserDTO u : users.getAllUser())
			found |= ADMIN.equals(u.getLoginName());
		assertTrue(found);
		// two own users in an own organisation: the colleagues of one are the other
		String name = "wsuser" + System.nanoTime();
		// Each NEXTVAL query draws a new value, so u1 and u2 are distinct even though they come
		// from the same sequence.
		long org = sqlLong("SELECT SEQ_OM_ORG.NEXTVAL FROM DUAL"), u1 = sqlLong("SELECT SEQ_OM_USER.NEXTVAL FROM DUAL"), u2 = sqlLong("SELECT SEQ_OM_USER.NEXTVAL FROM DUAL");
		// Only the first user gets an email address, so the email lookup below must resolve to the
		// login name ending in 1; both users are linked to the new organisation as their main one.
		sql("INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, SORT_NO, IS_LEAF) VALUES (" + org + ", '" + name + "', '" + name + "', '8', 1, '1')",
				"INSERT INTO OM_USER (USER_ID, LOGIN_NAME, USER_NAME, EMAIL, IS_ACTIVE, SORT_NO) VALUES (" + u1 + ", '" + name + "1', '甲', '" + name + "@example.com', '1', 1)",
				"INSERT INTO OM_USER (USER_ID, LOGIN_NAME, USER_NAME, IS_ACTIVE, SORT_NO) VALUES (" + u2 + ", '" + name + "2', '乙', '1', 2)",
				"INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) VALUES (SEQ_OM_USER_ORG.NEXTVAL, " + u1 + ", " + org + ", '1')",
				"INSERT INTO OM_USER_ORG (UO_ID, USER_ID, ORG_ID, IS_MAIN) VALUES (SEQ_OM_USER_ORG.NEXTVAL, " + u2 + ", " + org + ", '1')");
		assertEquals(name + "1", users.getLoginNameByEmail(name + "@example.com"));
		// With a user id the colleagues exclude that user: two members minus u1 leaves one, u2.
		// With null the next assert expects both.
		List<UserDTO> colleagues = users.getGroupCommonUsers(org, u1);
		assertEquals(1, colleagues.size());
		assertEquals(name + "2", colleagues.get(0).getLoginName());
		assertEquals(2, size(users.getGroupCommonUsers(org, null)));
		// unknown ones
		assertNull(users.getUser(UNKNOWN));
		assertNull(users.getUserByName("nobody" + name));
		assertNull(users.getLoginNameByEmail("nobody" + name + "@example.com"));
		// The service may answer null or an empty array for an unknown role; both count as zero
		// here. It is called twice, once for the null test and once for the length.
		assertEquals(0, users.getUserIdsByRoleId(UNKNOWN) == null ? 0 : users.getUserIdsByRoleId(UNKNOWN).length);
	}

	@Test
	public void orgService() throws Exception {
		IOrgWebService orgs = client(IOrgWebService.class, "OrgWebService");
		long orgId = admin.getOrgId();
		assertEquals("ORG001", orgs.getOrgById(orgId).getOrgCode());
		// an own top organisation (type 9) with one child organisation, a position on the child and the user admin on it
		String code = "WS" + System.nanoTime();
		long top = sqlLong("SELECT SEQ_OM_ORG.NEXTVAL FROM DUAL"), child = sqlLong("SELECT SEQ_OM_ORG.NEXTVAL FROM DUAL");
		long pos = sqlLong("SELECT SEQ_OM_POSITION.NEXTVAL FROM DUAL");
		// The top organisation has no parent and the child points at it; the position's party is
		// the child, and admin joins it with IS_MAIN '0' so admin's main organisation stays
		// ORG001, as checked further down.
		sql("INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, SORT_NO, IS_LEAF) VALUES (" + top + ", '" + code + "T', '顶级" + code + "', '9', 1, '1')",
				"INSERT INTO OM_ORG (ORG_ID, ORG_CODE, ORG_NAME, ORG_TYPE, PARENT_ORG_ID, SORT_NO, IS_LEAF) VALUES (" + child + ", '" + code + "C', '下级" + code + "', '9', " + top + ", 1, '1')",
				"INSERT INTO OM_POSITION (POS_ID, POS_CODE, POS_NAME, POS_TYPE, PARTY_ID, SORT_NO) VALUES (" + pos + ", '" + code + "P', '岗位" + code + "', 'ORG', " + child + ", 1)",
				"INSERT INTO OM_USER_POSITION (UP_ID, USER_ID, POS_ID, IS_MAIN) VALUES (SEQ_OM_USER_POSITION.NEXTVAL, " + admin.getUserId() + ", " + pos + ", '0')");
		assertTrue(codes(orgs.getAllOrgs()).contains(code + "C"));
		assertTrue(codes(orgs.getAllTopOrgs()).contains(code + "T"));
		assertTrue(!codes(orgs.getAllTopOrgs()).contains(code + "C"));
		assertEquals(code + "C", orgs.getChildOrgs(top).get(0).getOrgCode());
		assertEquals(code + "C", orgs.getAllChildOrgs(top).get(0).getOrgCode());
		assertEquals(code + "C", orgs.treegetAllChildOrgs(top).get(0).getOrgCode());
		assertEquals(code + "C", orgs.treegetAllChildOrgsCascade(top).get(0).getOrgCode());
		// The organisation itself comes first and its child after it, so the codes read T then C.
		assertEquals("[" + code + "T, " + code + "C]", codes(orgs.getOrgWithChildOrgs(top)).toString());
		assertEquals(code + "C", orgs.treegetOrgWithAllChildOrgs(top).getChildren().get(0).getOrgCode());
		OrgDTO cascade = orgs.treegetOrgWithAllChildOrgsCascade(top);
		assertEquals(code + "C", cascade.getChildren().get(0).getOrgCode());
		// cascade: the child organisation as a department, with its position and the user on it
		for (OrgDTO o : new OrgDTO[] { cascade, orgs.getOrgWithChildOrgsCascade(top), orgs.getOrgByIdCascade(top) }) {
			assertEquals("下级" + code, o.getDeptList().get(0).getDeptName());
			assertEquals("岗位" + code, o.getDeptList().get(0).getPosList().get(0).getPosName());
			assertEquals(ADMIN, o.getDeptList().get(0).getPosList().get(0).getUserDTO().getLoginName());
		}
		assertEquals("ORG001", orgs.getMainOrg(admin.getUserId()).getOrgCode());
		// Expects the new type 9 top organisation to be the last of that type in the list the
		// service returns; the service is called twice, once for the element and once for the
		// size.
		assertEquals(code + "T", orgs.getOrgsByUnitType("9").get(orgs.getOrgsByUnitType("9").size() - 1).getOrgCode());
		assertTrue(size(orgs.getAllSortCascadeTopOrg()) >= 2);
		// Both new organisations were inserted with IS_LEAF '1'; after setIsLeaf the top one,
		// which now has a child, must read '0' and the child stays '1'.
		orgs.setIsLeaf();
		assertEquals("0", orgs.getOrgById(top).getIsLeaf());
		assertEquals("1", orgs.getOrgById(child).getIsLeaf());
		orgs.setAllOrgSeqAndSortAndLevel();
		// ORG_SEQ is the path of ids from the top down, each wrapped in dots; with top 40 and
		// child 41 it reads .40.41.
		assertEquals("." + top + "." + child + ".", queryString("SELECT ORG_SEQ FROM OM_ORG WHERE ORG_ID = " + child));
		// the import and clean-up operations of the old OPUS database: nothing to import here, they answer without change
		orgs.impOrgTable(); orgs.impDeptTable(); orgs.impPosTable(); orgs.impUserTable(); orgs.impUserPosition();
		orgs.setParentOrgId(); orgs.impUserPwd(); orgs.impUserPhoto(); orgs.changeDBField(); orgs.addTopVirtualOrgs();
		orgs.delCompanies(); orgs.setTopOrgSortId(); orgs.impOrgSort(); orgs.setOrgSortAndBWBPid(); orgs.setBWBPid();
		orgs.setBWBOrder(); orgs.setNoShortNameOrg(); orgs.mergeDept();
		assertEquals(code + "C", orgs.getChildOrgs(top).get(0).getOrgCode());
		// unknown ids
		assertNull(orgs.getOrgById(UNKNOWN));
		assertNull(orgs.treegetOrgWithAllChildOrgs(UNKNOWN));
		assertEquals(0, size(orgs.getChildOrgs(UNKNOWN)));
		assertEquals(0, size(orgs.getOrgWithChildOrgs(UNKNOWN)));
	}

	@Test
	public void positionService() throws Exception {
		IPositionWebService poss = client(IPositionWebService.class, "PositionWebService");
		assertEquals("系统管理员岗", poss.getPositionById(admin.getPosId()).getPosName());
		long pos = rolePosition();
		assertTrue(names(poss.getPossByOrgId(admin.getOrgId())).contains("授权岗" + pos));
		// The organisation id is passed as a department id here and must still find the position
		// placed on ORG001.
		assertTrue(names(poss.getPossByDeptId(admin.getOrgId())).contains("授权岗" + pos));
		assertTrue(names(poss.getPossByUserId(admin.getUserId())).contains("系统管理员岗"));
		long roleId = findRole("aosadmin").getId();
		assertTrue(java.util.Arrays.asList(poss.getPosIdsByRoleId(roleId)).contains(Long.valueOf(pos)));
		assertTrue(names(poss.getPositionsByRole(roleId)).contains("授权岗" + pos));
		assertNull(poss.getPositionById(UNKNOWN));
		assertEquals(0, size(poss.getPossByUserId(UNKNOWN)));
	}

	@Test
	public void roleService() throws Exception {
		IRoleWebService roles = client(IRoleWebService.class, "RoleWebService");
		RoleDTO role = findRole("aosadmin");
		assertEquals("系统管理员", roles.getRoleById(role.getId()).getRoleName());
		assertEquals("aosadmin", roles.getRolesByUserId(admin.getUserId()).get(0).getRoleCode());
		assertTrue(contains(roles.getAllRoleIdsByUserId(admin.getUserId()), role.getId()));
		FuncDTO func = findFunc(admin.getUserId(), "用户管理");
		assertTrue(contains(roles.getRoleIdsByFuncId(func.getId()), role.getId()));
		long pos = rolePosition();
		assertEquals("aosadmin", roles.getRolesByPosId(pos).get(0).getRoleCode());
		assertEquals("aosadmin", roles.getRolesByPosIdAndAppCode(pos, "AGSupport").get(0).getRoleCode());
		// an unknown application code gives all roles of the position
		assertEquals(1, size(roles.getRolesByPosIdAndAppCode(pos, "NO_SUCH_APP")));
		assertNull(roles.getRoleById(UNKNOWN));
		assertEquals(0, size(roles.getRolesByUserId(UNKNOWN)));
	}

	@Test
	public void menuService() throws Exception {
		IMenuWebService menus = client(IMenuWebService.class, "MenuWebService");
		// The menu tree comes back nested: the first root is MENU_SYS and its first child is
		// MENU_OM_USER.
		List<MenuDTO> tree = menus.getMenusByUserIdAndAppCode(admin.getUserId(), "AGSupport");
		assertEquals("MENU_SYS", tree.get(0).getMenuCode());
		assertEquals("MENU_OM_USER", tree.get(0).getChildren().get(0).getMenuCode());
		MenuDTO child = menus.getMenuById(tree.get(0).getChildren().get(0).getId());
		assertEquals("/om-user.action", child.getMenuUrl());
		assertEquals(0, size(menus.getMenusByUserIdAndAppCode(admin.getUserId(), "NO_SUCH_APP")));
		assertNull(menus.getMenuById(UNKNOWN));
	}

	@Test
	public void funcService() throws Exception {
		IFuncWebService funcs = client(IFuncWebService.class, "FuncWebService");
		FuncDTO func = findFunc(admin.getUserId(), "用户管理");
		assertEquals("/om-user.action", funcs.getFuncById(func.getId()).getFuncUrl());
		long roleId = findRole("aosadmin").getId();
		assertEquals(func.getId(), funcs.getFuncsByRoleId(roleId).get(0).getId());
		assertEquals(func.getId(), funcs.getFuncsByUserId(admin.getUserId()).get(0).getId());
		long pos = rolePosition();
		assertEquals(func.getId(), funcs.getFuncsByPosId(pos).get(0).getId());
		assertEquals(func.getId(), funcs.getFuncsByPosIdAndAppCode(pos, "AGSupport").get(0).getId());
		assertEquals(0, size(funcs.getFuncsByPosIdAndAppCode(pos, "NO_SUCH_APP")));
		assertTrue(contains(funcs.getFuncIdsByRoleId(roleId), func.getId()));
		assertTrue(contains(funcs.getFuncIdsByUserId(admin.getUserId()), func.getId()));
		// One known and one unknown role id together still yield the known role's function; the
		// unknown id adds nothing and does not fail the call.
		assertTrue(contains(funcs.getFuncIdsByRoleIds(new long[] { roleId, UNKNOWN }), func.getId()));
		assertNull(funcs.getFuncById(UNKNOWN));
	}

	@Test
	public void loginService() throws Exception {
		ILoginWebService login = client(ILoginWebService.class, "LoginWebService");
		// The login checks answer the strings "true" and "false", not booleans, so the asserts
		// compare text.
		assertEquals("true", login.loginCheckValid(ADMIN, ADMIN_PASSWORD));
		assertEquals("false", login.loginCheckValid(ADMIN, "wrong"));
		assertEquals("用户管理", login.getFuncsByLonginName(ADMIN).get(0).getFuncName());
		FuncDTO func = findFunc(admin.getUserId(), "用户管理");
		assertEquals("true", login.UserFuncValid(ADMIN, func.getId()));
		assertEquals("false", login.UserFuncValid(ADMIN, UNKNOWN));
		assertEquals("false", login.UserFuncValid("nobody-" + System.nanoTime(), func.getId()));
	}

	@Test
	public void logService() throws Exception {
		ILogWebService logs = client(ILogWebService.class, "LogWebService");
		String event = "WSLOG" + System.nanoTime();
		// Two identical log entries with a per-run unique event code, so every count below for
		// this event is exactly 2; the entity id is sent as text and read back as the number 4711.
		for (int i = 0; i < 2; i++)
			logs.log(admin.getUserId(), ADMIN, admin.getOrgId(), "org", admin.getOrgId(), "dept", new Date(), "AGSupport", null,
					event, "查询", "4711", "实体", "content", admin.getPosId(), "10.0.0.1", "host", "browser", "remark", "模块");
		List<LogDTO> last = logs.getLastLogsByAppEventCode(event);
		assertEquals(2, size(last));
		assertEquals("10.0.0.1", last.get(0).getOperationIp());
		StatDTO stat = logs.staticByAppEventCode(event).get(0);
		assertEquals(event, stat.getEventCode());
		assertEquals(Long.valueOf(2), stat.getTotalCount());
		assertEquals(Long.valueOf(2), stat.getTodayCount());
		EntityStatDTO entity = logs.staticByEventCodeAndEntity(event, "4711").get(0);
		assertEquals(Long.valueOf(4711), entity.getEntityId());
		assertEquals(Long.valueOf(2), entity.getTotalCount());
		// The smaller id is the first entry logged. Asking for the logs of the event after it
		// leaves only the later one; with ids 10 and 11, firstId is 10 and one log remains.
		long firstId = Math.min(last.get(0).getId(), last.get(1).getId());
		assertEquals(1, size(logs.getLastLogsByAppEventCodeAndLogId(event, firstId)));
		assertEquals(0, size(logs.getLastLogsByAppEventCode("NOSUCH" + event)));
		// the event's code row and its application: counted by statEventLog, listed by getAllAppCode
		sql("INSERT INTO AG_SUP_APP_CODE (ID, APP_NAME, APP_EVENT_CODE, APP_CODE) VALUES (SEQ_AG_SUP_APP_CODE.NEXTVAL, '应用" + event + "', 'A" + event + "', 'C" + event + "')",
				"INSERT INTO AG_SUP_EVENT_CODE (ID, EVENT_NAME, EVENT_CODE, APP_EVENT_CODE) VALUES (SEQ_AG_SUP_EVENT_CODE.NEXTVAL, '事件" + event + "', '" + event + "', 'A" + event + "')");
		boolean listed = false;
		for (AppCodeDTO app : logs.getAllAppCode())
			listed |= ("A" + event).equals(app.getAppEventCode());
		assertTrue(listed);
		// statEventLog counts the event's logs at their address
		assertEquals(Long.valueOf(2), logs.statEventLog(event, null, null, "10.0.0.1", null).get(0).getCount());
	}

	@Test
	public void saveLogOfAUserWithoutPositions() throws Exception {
		String detail = "SAVELOG" + System.nanoTime();
		LoginUserForm login = new LoginUserForm();
		login.setDefaultOrgId(admin.getOrgId());
		OmUserForm user = new OmUserForm();
		user.setUserId(admin.getUserId());
		user.setUserName(ADMIN);
		// saveLog reads the client's address from the Struts request
		ActionContext.setContext(new ActionContext(Collections.<String, Object>singletonMap(ServletActionContext.HTTP_REQUEST, new MockHttpServletRequest())));
		try {
			// saveLog takes web forms rather than SOAP types, so the bean is taken from the
			// application's Spring context and called in this JVM.
			WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext()).getBean(IAgSupLogWebService.class)
					.saveLog(login, user, "模块", "查询", "AG_SUP_LAYER", null, "NAME", detail);
		} finally {
			ActionContext.setContext(null);
		}
		// The unique detail text is what the query looks for; COUNT comes back as text, hence "1".
		assertEquals("1", queryString("SELECT COUNT(*) FROM AG_SUP_OPERATION_LOG WHERE OPERATION_MODULE_NAME = ?", detail));
	}

	@Test
	public void importServices() throws Exception {
		// The import services are only run; the check after them is that admin can still be looked
		// up by name.
		client(IImportDataWebService.class, "ImportDataWebService").importData();
		client(IImportDataWebService.class, "ImportDataWebService").importPosRoleData();
		client(IImpDataToOpusService.class, "ImpDataToOpusService").impdata();
		assertEquals(ADMIN, users.getUserByName(ADMIN).getLoginName());
	}

	/**
	 * Static so the position outlives the per-test instances JUnit creates; it stays null until
	 * rolePosition first runs.
	 */
	private static Long rolePos;

	/** An own position (on the organisation ORG001) that holds the role aosadmin through AC_PARTY_ROLE. */
	private synchronized long rolePosition() throws Exception {
		// Only the first call inserts rows; later calls return the cached id, so every test works
		// with the same position and role link.
		if (rolePos == null) {
			long pos = sqlLong("SELECT SEQ_OM_POSITION.NEXTVAL FROM DUAL");
			sql("INSERT INTO OM_POSITION (POS_ID, POS_CODE, POS_NAME, POS_TYPE, PARTY_ID, SORT_NO) VALUES (" + pos + ", 'WSPOS" + pos
					+ "', '授权岗" + pos + "', 'ORG', " + admin.getOrgId() + ", 2)",
					"INSERT INTO AC_PARTY_ROLE (PR_ID, ROLE_ID, PARTY_TYPE, PARTY_ID) VALUES (SEQ_AC_PARTY_ROLE.NEXTVAL, "
							+ findRole("aosadmin").getId() + ", 'POSITION', " + pos + ")");
			rolePos = pos;
		}
		return rolePos;
	}

	/**
	 * Creates a new client on each call and scans all roles; a missing code fails the test with a
	 * message instead of a null pointer later.
	 */
	private RoleDTO findRole(String code) throws Exception {
		for (RoleDTO r : client(IRoleWebService.class, "RoleWebService").getAllRoles())
			if (code.equals(r.getRoleCode()))
				return r;
		throw new AssertionError("no role " + code);
	}

	/**
	 * Searches only the functions the given user has, so a function held by nobody reachable from
	 * that user is reported as missing.
	 */
	private FuncDTO findFunc(long userId, String name) throws Exception {
		for (FuncDTO f : client(IFuncWebService.class, "FuncWebService").getFuncsByUserId(userId))
			if (name.equals(f.getFuncName()))
				return f;
		throw new AssertionError("no function " + name);
	}

	/**
	 * A null list gives an empty result, so the contains checks fail plainly instead of throwing.
	 */
	static List<String> names(List<PositionDTO> poss) {
		List<String> names = new java.util.ArrayList<String>();
		if (poss != null)
			for (PositionDTO p : poss)
				names.add(p.getPosName());
		return names;
	}

	/**
	 * Keeps the services' order, which the toString comparison of top and child relies on; null
	 * gives an empty list.
	 */
	static List<String> codes(List<OrgDTO> orgs) {
		List<String> codes = new java.util.ArrayList<String>();
		if (orgs != null)
			for (OrgDTO o : orgs)
				codes.add(o.getOrgCode());
		return codes;
	}

	/**
	 * A linear scan of the raw id array; null or no match answers false.
	 */
	static boolean contains(long[] ids, long id) {
		if (ids != null)
			for (long x : ids)
				if (x == id)
					return true;
		return false;
	}

}
