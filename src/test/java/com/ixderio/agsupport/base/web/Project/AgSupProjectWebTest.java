/*
 * Exercises the project endpoints of the running application as the administrator. It covers
 * saving, listing, reading, reordering, the single default project and deleting. It also covers
 * granting projects to users or to a whole organisation, then stopping, reopening and withdrawing
 * those grants, and the grant counts shown in the project tree. Each project gets a unique name,
 * and its id is read back from the list. The default test hands the default back to seeded project
 * 1001 in a finally block, so other tests can still rely on it.
 */
package com.ixderio.agsupport.base.web.Project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 专题：保存（新专题排在最后、默认专题唯一）、列表、读取、排序、删除，专题授权（授给用户、按专题查授权的部门与人员、
 * 停用启用、回收），经运行中的应用调用
 */
public class AgSupProjectWebTest extends AdminWebTestSupport {

	/**
	 * The project action uses P and the project-authorisation action uses PU. Each endpoint is the
	 * prefix followed by !method.action.
	 */
	private static final String P = "/Project/ag-sup-project";
	private static final String PU = "/Project/ag-sup-project-users";

	/**
	 * The limit of 1000 keeps projects from earlier runs from pushing the new ones off the page.
	 */
	private String list() throws Exception {
		return post(P + "!list.action", "start", "0", "limit", "1000").body;
	}

	/**
	 * Saves a project in organisation ORG_ID on map parameter 1001, then finds its id by name in
	 * the list. powerCode 1 marks it as the default.
	 */
	private String save(String name, String powerCode) throws Exception {
		Reply saved = post(P + "!save.action", "projectName", name, "orgId", ORG_ID, "mapParamId", "1001", "adminCreate", "0",
				"powerCode", powerCode, "state", "1", "projectIcon", "/x/agsupport/upload/style/p.png");
		assertTrue(saved.body, saved.body.contains("true"));
		return requireId(list(), name);
	}

	@Test
	public void saveListInputSortDefaultDelete() throws Exception {
		String a = unique("专题");
		String idA = save(a, "0");
		String b = unique("专题");
		String idB = save(b, "0");
		String rowA = rows(list(), a);
		String rowB = rows(list(), b);
		// Pulls the digits after sortNo out of the row. For example, if A has sortNo 7, B must
		// have 8.
		int sortA = Integer.parseInt(rowA.replaceAll("(?s).*\"sortNo\":(\\d+).*", "$1"));
		// a new project goes after the last one
		assertTrue(rowB, has(rowB, "sortNo", sortA + 1));
		assertTrue(rowA, rowA.contains("\"orgName\":\"运维支撑平台管理中心\"") && rowA.contains("\"name\":\"示例地图\""));
		String input = get(P + "!input.action?id=" + idA).body;
		assertTrue(input, input.contains("/p.png\"") && input.contains("\"orgName\":\"运维支撑平台管理中心\""));

		// sorting numbers the projects in the order sent
		post(P + "!sortProject.action", "data", "[{\"id\":" + idB + ",\"projectName\":\"" + b + "\",\"orgId\":1,\"mapParamId\":1001,"
				+ "\"adminCreate\":\"0\",\"powerCode\":\"0\"},{\"id\":" + idA + ",\"projectName\":\"" + a
				+ "\",\"orgId\":1,\"mapParamId\":1001,\"adminCreate\":\"0\",\"powerCode\":\"0\"}]");
		assertTrue(has(rows(list(), b), "sortNo", 1) && has(rows(list(), a), "sortNo", 2));

		// only one project is the default: saving one as default makes the others (the seeded one too) not default
		try {
			post(P + "!save.action", "id", idA, "powerCode", "1");
			post(P + "!save.action", "id", idB, "powerCode", "1");
			assertTrue(has(rows(list(), b), "powerCode", 1) && has(rows(list(), a), "powerCode", 0));
			// check answers the name of the organisation's default project.
			assertEquals(b, post(P + "!check.action", "orgId", ORG_ID).body);
		} finally {
			// Runs even if the assertions fail, so seeded project 1001 is the default again for
			// later tests.
			post(P + "!save.action", "id", "1001", "powerCode", "1");
		}
		assertEquals("示例专题", post(P + "!check.action", "orgId", ORG_ID).body);
		assertTrue(post(P + "!findProNoCommonFunc.action").body.contains(a));
		// A project that has not been granted to anyone answers an empty body.
		assertEquals("", post(P + "!checkProjectPower.action", "ids", idA).body);

		// ids is sent twice, once for each project, and both are deleted.
		assertTrue(post(P + "!delete.action", "ids", idA, "ids", idB).body.contains("true"));
		assertFalse(list().contains(a) || list().contains(b));
	}

	@Test
	public void authoriseAProjectToUsers() throws Exception {
		String name = unique("授权专题");
		String id = save(name, "0");
		// The grant data is an array of groups, each with children that carry a project id and
		// name.
		String data = "[{\"children\":[{\"id\":" + id + ",\"name\":\"" + name + "\"}]}]";
		assertTrue(post(PU + "!save.action", "authorizationData", data, "authorizationUser", ADMIN_TREE, "dayhow", "30",
				"authorizationObject", "1").body.contains("true"));
		assertTrue(post(PU + "!authorizedOrg.action", "projectId", id).body.contains("运维支撑平台管理中心"));
		String granted = post(PU + "!authorizedData.action", "projectId", id, "orgId", ORG_ID).body;
		String row = rows(granted, "系统管理员岗【admin】");
		assertTrue(granted, has(row, "validDay", 30) && has(row, "dataState", 0));
		// The grant row's own id is read from the admin row. It is used by stop, open and delete
		// below.
		String grant = requireId(row, "admin");

		// Stopping sets dataState to 1 and opening sets it back to 0. After deletion the list is
		// an empty JSON array.
		post(PU + "!stopAuthorized.action", "projectId", id, "ids", grant);
		assertTrue(has(post(PU + "!authorizedData.action", "projectId", id, "orgId", ORG_ID).body, "dataState", 1));
		post(PU + "!openAuthorized.action", "projectId", id, "ids", grant);
		assertTrue(has(post(PU + "!authorizedData.action", "projectId", id, "orgId", ORG_ID).body, "dataState", 0));
		post(PU + "!deleteAuthorized.action", "projectId", id, "ids", grant);
		assertEquals("[]", post(PU + "!authorizedData.action", "projectId", id, "orgId", ORG_ID).body);

		// the project tree of the admin's organisation
		assertTrue(post(PU + "!list.action").body.contains("运维支撑平台管理中心"));
		assertTrue(get(PU + ".action").body.contains("专题授权"));
		// The delete action on this endpoint answers an empty body.
		assertTrue(post(PU + "!delete.action").body.isEmpty());
		post(P + "!delete.action", "ids", id);
	}

	@Test
	public void authoriseAProjectToAWholeOrganisation() throws Exception {
		String a = unique("处"), b = unique("科");
		// A is created under organisation 1 and B under A, each with one user. The grant lists
		// both with a count of (1).
		long orgA = newOrgWithUser(a, 1);
		newOrgWithUser(b, orgA);
		String name = unique("整组织专题");
		String id = save(name, "0");
		post(PU + "!save.action", "authorizationData", "[{\"children\":[{\"id\":" + id + ",\"name\":\"" + name + "\"}]}]",
				"authorizationUser", wholeOrg(orgA, a), "dayhow", "30", "authorizationObject", "1");
		String all = post(PU + "!authorizedData.action", "projectId", id).body;
		assertTrue(all, all.contains("运维支撑平台管理中心 - " + a + " (1)") && all.contains("运维支撑平台管理中心 - " + a + " - " + b + " (1)"));
		// one organisation's count (pid 1)
		String one = post(PU + "!authorizedData.action", "projectId", id, "orgId", String.valueOf(orgA), "pid", "1").body;
		assertTrue(one, one.contains("\"text\":\"运维支撑平台管理中心 - " + a + " (1)\"") && !one.contains(b));
		post(P + "!delete.action", "ids", id);
	}

	@Test
	public void projectTreeOfAnOrgCountsItsGrants() throws Exception {
		String name = unique("计数专题");
		String id = save(name, "0");
		post(PU + "!save.action", "authorizationData", "[{\"children\":[{\"id\":" + id + ",\"name\":\"" + name + "\"}]}]",
				"authorizationUser", ADMIN_TREE, "dayhow", "30", "authorizationObject", "1");
		String tree = post(PU + "!list.action", "orgId", ORG_ID, "orgName", "运维支撑平台管理中心").body;
		// The tree shows the project with its grant count in green. Here the count is 1, for the
		// single admin grant.
		assertTrue(tree, tree.contains("\"text\":\"" + name + " <font color='green'>(已授权数:1)"));
		post(P + "!delete.action", "ids", id);
	}
}
