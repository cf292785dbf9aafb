package com.ixderio.agsupport.webservice.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.Before;
import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.FuncDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.MenuDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;

/**
 * The unified user services (OPUS interfaces) over SOAP, through CXF clients against the running application's
 * /services/, on the seeded organisation ORG001, position POS001, user admin, role aosadmin, function
 * OM_USER_MANAGE and menus MENU_SYS / MENU_OM_USER (db/org-seed.sql).
 */
public class OpusWebServicesTest extends WebAppTestSupport {

	private static final long UNKNOWN = 987654321L;

	static <T> T client(Class<T> type, String name) throws Exception {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(type);
		factory.setAddress(baseUrl() + "/services/" + name);
		return type.cast(factory.create());
	}

	private IUserWebService users;
	private UserDTO admin;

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
		assertNotNull(info);
		assertNotNull(users.getUserInfoByName(ADMIN));
		assertEquals(Long.valueOf(userId), users.getUserByPosId(admin.getPosId()).getUserId());
		RoleDTO role = findRole("aosadmin");
		assertTrue(contains(users.getUserIdsByRoleId(role.getId()), userId));
		FuncDTO func = findFunc(userId, "用户管理");
		assertTrue(contains(users.getUserIdsByFuncId(func.getId()), userId));
		boolean found = false;
		for (UserDTO u : users.getAllUser())
			found |= ADMIN.equals(u.getLoginName());
		assertTrue(found);
		System.out.println("getLoginNameByEmail: " + users.getLoginNameByEmail("nobody@example.com"));
		System.out.println("getGroupCommonUsers: " + size(users.getGroupCommonUsers(admin.getOrgId(), userId)));
	}

	@Test
	public void orgService() throws Exception {
		IOrgWebService orgs = client(IOrgWebService.class, "OrgWebService");
		long orgId = admin.getOrgId();
		OrgDTO org = orgs.getOrgById(orgId);
		assertEquals("ORG001", org.getOrgCode());
		assertTrue(size(orgs.getAllOrgs()) >= 1);
		assertTrue(size(orgs.getAllTopOrgs()) >= 1);
		assertTrue(size(orgs.treegetAllOrgs()) >= 1);
		System.out.println("child " + size(orgs.getChildOrgs(orgId)) + " all " + size(orgs.getAllChildOrgs(orgId)) + " tree "
				+ size(orgs.treegetAllChildOrgs(orgId)) + " cascade " + size(orgs.treegetAllChildOrgsCascade(orgId)));
		assertEquals("ORG001", orgs.getOrgWithChildOrgs(orgId).get(0).getOrgCode());
		assertEquals("ORG001", orgs.treegetOrgWithAllChildOrgs(orgId).getOrgCode());
		assertEquals("ORG001", orgs.getOrgWithChildOrgsCascade(orgId).getOrgCode());
		assertEquals("ORG001", orgs.treegetOrgWithAllChildOrgsCascade(orgId).getOrgCode());
		assertEquals("ORG001", orgs.getOrgByIdCascade(orgId).getOrgCode());
		assertEquals("ORG001", orgs.getMainOrg(admin.getUserId()).getOrgCode());
		assertTrue(size(orgs.getOrgsByUnitType("0")) >= 1);
		assertTrue(size(orgs.getAllSortCascadeTopOrg()) >= 1);
		orgs.impOrgTable(); orgs.impDeptTable(); orgs.impPosTable(); orgs.impUserTable(); orgs.impUserPosition();
		orgs.setParentOrgId(); orgs.impUserPwd(); orgs.impUserPhoto(); orgs.changeDBField(); orgs.addTopVirtualOrgs();
		orgs.delCompanies(); orgs.setTopOrgSortId(); orgs.setAllOrgSeqAndSortAndLevel(); orgs.impOrgSort();
		orgs.setOrgSortAndBWBPid(); orgs.setBWBPid(); orgs.setBWBOrder(); orgs.setIsLeaf(); orgs.setNoShortNameOrg();
		orgs.mergeDept();
		assertEquals("1", orgs.getOrgById(orgId).getIsLeaf());
		assertNull(orgs.getOrgById(UNKNOWN));
	}

	@Test
	public void positionService() throws Exception {
		IPositionWebService poss = client(IPositionWebService.class, "PositionWebService");
		PositionDTO pos = poss.getPositionById(admin.getPosId());
		assertEquals("系统管理员岗", pos.getPosName());
		System.out.println("byOrg " + size(poss.getPossByOrgId(admin.getOrgId())) + " byDept " + size(poss.getPossByDeptId(admin.getOrgId()))
				+ " byUser " + size(poss.getPossByUserId(admin.getUserId())));
		assertEquals("系统管理员岗", poss.getPossByUserId(admin.getUserId()).get(0).getPosName());
		long roleId = findRole("aosadmin").getId();
		System.out.println("posIdsByRole " + java.util.Arrays.toString(poss.getPosIdsByRoleId(roleId)) + " " + size(poss.getPositionsByRole(roleId)));
		assertNull(poss.getPositionById(UNKNOWN));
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
		System.out.println("rolesByPos " + size(roles.getRolesByPosId(admin.getPosId())) + " " + size(roles.getRolesByPosIdAndAppCode(admin.getPosId(), "AGSUPPORT")));
		assertNull(roles.getRoleById(UNKNOWN));
	}

	@Test
	public void menuService() throws Exception {
		IMenuWebService menus = client(IMenuWebService.class, "MenuWebService");
		List<MenuDTO> tree = menus.getMenusByUserIdAndAppCode(admin.getUserId(), "AGSUPPORT");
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
		System.out.println("byPos " + size(funcs.getFuncsByPosId(admin.getPosId())) + " byPosApp " + size(funcs.getFuncsByPosIdAndAppCode(admin.getPosId(), "AGSUPPORT")));
		assertTrue(contains(funcs.getFuncIdsByRoleId(roleId), func.getId()));
		assertTrue(contains(funcs.getFuncIdsByUserId(admin.getUserId()), func.getId()));
		assertTrue(contains(funcs.getFuncIdsByRoleIds(new long[] { roleId, UNKNOWN }), func.getId()));
		assertNull(funcs.getFuncById(UNKNOWN));
	}

	@Test
	public void loginService() throws Exception {
		ILoginWebService login = client(ILoginWebService.class, "LoginWebService");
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
		logs.log(admin.getUserId(), ADMIN, admin.getOrgId(), "org", admin.getOrgId(), "dept", new Date(), "AGSUPPORT", null,
				event, "查询", "ENT1", "实体", "content", admin.getPosId(), "10.0.0.1", "host", "browser", "remark", "模块");
		List<LogDTO> last = logs.getLastLogsByAppEventCode(event);
		System.out.println("last " + last);
		assertEquals(1, size(last));
		List<StatDTO> stat = logs.staticByAppEventCode(event);
		System.out.println("stat " + stat);
		System.out.println("entity " + logs.staticByEventCodeAndEntity(event, "ENT1"));
		System.out.println("afterId " + size(logs.getLastLogsByAppEventCodeAndLogId(event, 0L)));
		List<AppCodeDTO> apps = logs.getAllAppCode();
		System.out.println("apps " + size(apps));
		System.out.println("statEventLog " + logs.statEventLog("AGSUPPORT", null, null, null, null));
	}

	@Test
	public void importServices() throws Exception {
		client(IImportDataWebService.class, "ImportDataWebService").importData();
		client(IImportDataWebService.class, "ImportDataWebService").importPosRoleData();
		client(IImpDataToOpusService.class, "ImpDataToOpusService").impdata();
		assertEquals(ADMIN, users.getUserByName(ADMIN).getLoginName());
	}

	private RoleDTO findRole(String code) throws Exception {
		for (RoleDTO r : client(IRoleWebService.class, "RoleWebService").getAllRoles())
			if (code.equals(r.getRoleCode()))
				return r;
		throw new AssertionError("no role " + code);
	}

	private FuncDTO findFunc(long userId, String name) throws Exception {
		for (FuncDTO f : client(IFuncWebService.class, "FuncWebService").getFuncsByUserId(userId))
			if (name.equals(f.getFuncName()))
				return f;
		throw new AssertionError("no function " + name);
	}

	static boolean contains(long[] ids, long id) {
		if (ids != null)
			for (long x : ids)
				if (x == id)
					return true;
		return false;
	}

	static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
