/*
 * Exercises the senior-function actions and their two link tables over HTTP: functions linked to
 * projects, and functions granted to users. Each test first creates a uniquely named function
 * through saveFunction and uses its id to pick its own rows out of the shared link lists. Each
 * test deletes the function at the end. The user-grant test runs its calls in order, because every
 * step changes the grants the next assertion reads.
 */
package com.ixderio.agsupport.base.web.superFunction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 高级功能：功能的保存、列表、读取、删除，功能与专题、用户的关联与授权，经运行中的应用调用
 */
public class SuperFunctionWebTest extends AdminWebTestSupport {

	/**
	 * Action path prefixes; each call appends "!method.action".
	 */
	private static final String SF = "/superFunction/ag-sup-senior-function";
	private static final String EU = "/superFunction/ag-sup-func-extend-user";
	private static final String EP = "/superFunction/ag-sup-func-extend-project";

	/**
	 * Saves a function linked to project 1001 with an icon path, asserts success, and returns the
	 * new id found by name in a list of up to 1000 rows. The name must be unique, since a repeated
	 * name is refused.
	 */
	private String saveFunction(String name) throws Exception {
		Reply saved = post(SF + "!save.action", "funcName", name, "funcCode", "C" + name, "funcType", "1", "funcOpen",
				"1", "funcCommon", "0", "proIds", "1001", "funcIcon", "/x/agsupport/upload/style/f.png");
		assertTrue(saved.body, saved.body.contains("true"));
		return requireId(post(SF + "!list.action", "start", "0", "limit", "1000").body, name);
	}

	@Test
	public void seniorFunctionSaveListInputDeleteAndNameIsUnique() throws Exception {
		String name = unique("功能");
		String id = saveFunction(name);
		// A second save with the same name must be refused with the name-exists message, even
		// though no other field is sent.
		assertTrue(post(SF + "!save.action", "funcName", name).body.contains("功能名称已经存在"));
		// the icon path is cut to its file name, and input gives the linked projects back
		String input = get(SF + "!input.action?id=" + id).body;
		assertTrue(input, input.contains("/f.png") && input.contains("\"proIds\":\"1001\"") && input.contains("示例专题"));
		assertTrue(has(rowsWith(post(EP + "!list.action").body, "agFuncId", id), "projectId", 1001));
		// a function that is not common is offered for the project, checked where the project has it
		String offered = post(SF + "!findNoCommonFunc.action", "projectId", "1001").body;
		// isChecked "1" marks project 1001 as already holding this function.
		assertTrue(offered, has(rowsWith(offered, "id", id), "isChecked", "1"));
		// saving again replaces the project links
		assertTrue(post(SF + "!saveFuncMsg.action", "id", id, "funcName", name, "proIds", "").body.contains("true"));
		// An empty proIds removes every project link of the function, so no link rows remain for
		// it.
		assertTrue(rowsWith(post(EP + "!list.action").body, "agFuncId", id).isEmpty());

		assertTrue(post(SF + "!delete.action", "checkedIds", id).body.contains("true"));
		assertFalse(post(SF + "!list.action", "start", "0", "limit", "1000").body.contains(name));
	}

	@Test
	public void funcExtendProjectSaveListInputDelete() throws Exception {
		String funcId = saveFunction(unique("专题功能"));
		assertTrue(post(EP + "!save.action", "agFuncId", funcId, "projectId", "1002").body.contains("true"));
		// Filters first by this function and then by project 1002, and takes the id of that single
		// link row.
		String linkId = requireId(rowsWith(rowsWith(post(EP + "!list.action").body, "agFuncId", funcId), "projectId", 1002), "\"projectId\"");
		assertTrue(has(get(EP + "!input.action?id=" + linkId).body, "projectId", 1002));
		// The delete call is given the link id both as id and as checkedIds.
		post(EP + "!delete.action", "id", linkId, "checkedIds", linkId);
		assertFalse(has(rowsWith(post(EP + "!list.action").body, "agFuncId", funcId), "projectId", 1002));
		post(SF + "!delete.action", "checkedIds", funcId);
	}

	@Test
	public void funcExtendUserAuthoriseOpenStopReplaceDelete() throws Exception {
		String funcId = saveFunction(unique("授权功能"));
		assertTrue(post(EU + "!authorizedByFuncId.action", "funcId", funcId, "funcOpen", "1", "authorizationObject", "1",
				"orgUserData", ADMIN_TREE).body.contains("true"));
		// The organisation's tree lists the admin position with isOpen 1, because the grant was
		// made with funcOpen 1.
		String tree = post(EU + "!authorizedFunc.action", "funcId", funcId, "orgId", ORG_ID).body;
		assertTrue(tree, tree.contains("系统管理员岗【admin】") && tree.contains("\"isOpen\":1"));
		// The id of the admin position's grant is what the stop and open calls below act on.
		String grantId = requireId(tree, "系统管理员岗【admin】");
		assertTrue(post(EU + "!comboBoxOrgList.action", "funcId", funcId).body.contains("运维支撑平台管理中心"));

		// Stopping sets isOpen to 0 for that grant, and opening sets it back to 1.
		post(EU + "!stopFuncAuthorized.action", "funcId", funcId, "ids", grantId);
		assertTrue(post(EU + "!authorizedFunc.action", "funcId", funcId, "orgId", ORG_ID).body.contains("\"isOpen\":0"));
		post(EU + "!openFuncAuthorized.action", "funcId", funcId, "ids", grantId);
		assertTrue(post(EU + "!authorizedFunc.action", "funcId", funcId, "orgId", ORG_ID).body.contains("\"isOpen\":1"));

		// the user set sent replaces the stored one; granting to positions only adds what is missing
		post(EU + "!modifyUserRightByFuncId.action", "funcId", funcId, "funcOpen", "1", "newUserIds", "1,7");
		String users = rowsWith(post(EU + "!list.action").body, "funcId", funcId);
		assertTrue(users, has(users, "userId", 7) && has(users, "userId", 1));
		post(EU + "!modifyUserRightByFuncId.action", "funcId", funcId, "funcOpen", "1", "newUserIds", "7");
		users = rowsWith(post(EU + "!list.action").body, "funcId", funcId);
		assertFalse(users, has(users, "userId", 1));
		// Example: the grants hold user 7 only; sending 7,8,8 adds 8 once and keeps 7, giving two
		// rows.
		post(EU + "!impowerFuncToPos.action", "funcId", funcId, "funcOpen", "1", "newUserIds", "7,8,8");
		users = rowsWith(post(EU + "!list.action").body, "funcId", funcId);
		// Each matching row is on its own line, so the line count is the number of grants.
		assertTrue(users, users.split("\n").length == 2 && has(users, "userId", 8));
		String row8 = requireId(rowsWith(users, "userId", 8), "\"userId\"");
		assertTrue(get(EU + "!input.action?id=" + row8).body.contains("\"userId\":8"));
		// A single save adds user 9 alongside the grants already held.
		assertTrue(post(EU + "!save.action", "funcId", funcId, "userId", "9").body.contains("true"));
		post(EU + "!delete.action", "id", row8);
		users = rowsWith(post(EU + "!list.action").body, "funcId", funcId);
		assertTrue(users, !has(users, "userId", 8) && has(users, "userId", 9));
		String row7 = requireId(rowsWith(users, "userId", 7), "\"userId\"");
		// Removing by the row id takes away the grant of user 7 alone.
		post(EU + "!deleteFuncAuthorized.action", "funcId", funcId, "ids", row7);
		assertFalse(has(rowsWith(post(EU + "!list.action").body, "funcId", funcId), "userId", 7));
		post(SF + "!delete.action", "checkedIds", funcId);
	}

	@Test
	public void funcExtendUserAuthoriseAWholeOrganisation() throws Exception {
		String a = unique("处"), b = unique("科");
		// Organisation b is created beneath a, and the function is then granted to a as a whole.
		long orgA = newOrgWithUser(a, 1);
		newOrgWithUser(b, orgA);
		String funcId = saveFunction(unique("整组织功能"));
		post(EU + "!authorizedByFuncId.action", "funcId", funcId, "funcOpen", "1", "authorizationObject", "1", "orgUserData",
				wholeOrg(orgA, a));
		String all = post(EU + "!authorizedFunc.action", "funcId", funcId).body;
		// Both a and the organisation nested under it appear with their full paths, so a grant to
		// an organisation reaches its child as well.
		assertTrue(all, all.contains("运维支撑平台管理中心 - " + a + " (1)") && all.contains("运维支撑平台管理中心 - " + a + " - " + b + " (1)"));
		post(SF + "!delete.action", "checkedIds", funcId);
	}
}
