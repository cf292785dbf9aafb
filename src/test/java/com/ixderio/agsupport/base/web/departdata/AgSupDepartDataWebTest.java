/*
 * Tests the department-data action over HTTP on the seeded grants 9101 and 9102, after granting
 * the admin position a data use right. Stop, open and deletePower each answer with the refreshed
 * list, and the tests read the grant's row from that list.
 */
package com.ixderio.agsupport.base.web.departdata;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 部门数据授权：终端用户（岗位有数据使用权）按本岗位列出部门授权、停用、启用、删除，经运行中的应用调用。
 * 列的是种子中授给组织 1、岗位 1 的两条部门授权（9101、9102）。
 */
public class AgSupDepartDataWebTest extends AdminWebTestSupport {

	private static final String DD = "/departdata/ag-sup-depart-data";

	@Test
	public void listStopOpenByPosition() throws Exception {
		// Each test grants the admin position a use right first; the end-user listing is for
		// positions that hold one.
		grantAdminPositionUseRight();
		String list = post(DD + "!queryByOrgId.action", "orgId", ORG_ID).body;
		String row = rowsWith(list, "id", 9101);
		assertTrue(list, row.contains("\"dataName\":\"兴趣点\"") && has(row, "impowerJobId", 1));

		// stop answers with the list, in which grant 9101 now has dataState 1.
		String stopped = rowsWith(post(DD + "!stop.action", "orgId", ORG_ID, "ids", "9101").body, "id", 9101);
		assertTrue(stopped, has(stopped, "dataState", 1));
		// the search flag 1 lists the stopped grants only, 0 the open ones
		assertTrue(has(post(DD + "!queryByOrgId.action", "orgId", ORG_ID, "searchFlag", "1").body, "id", 9101));
		assertTrue(!has(post(DD + "!queryByOrgId.action", "orgId", ORG_ID, "searchFlag", "0").body, "id", 9101));
		String opened = rowsWith(post(DD + "!open.action", "orgId", ORG_ID, "ids", "9101").body, "id", 9101);
		assertTrue(opened, has(opened, "dataState", 0));

		String tab = post(DD + "!queryByOrgIdtab.action", "orgId", ORG_ID, "orgName_org", "运维支撑平台管理中心").body;
		// The tab text is the organisation name with its count in full-width brackets, here 1.
		assertTrue(tab, tab.contains("运维支撑平台管理中心（1）"));
		assertTrue(post(DD + "!list.action").body.isEmpty());
		assertTrue(post(DD + "!save.action").body.isEmpty());
		assertTrue(post(DD + "!delete.action").body.isEmpty());
		assertTrue(post(DD + "!deleteMore.action").body.isEmpty());
	}

	@Test
	public void deletePower() throws Exception {
		grantAdminPositionUseRight();
		// the page lists first, as the front end does (that loads the login's positions)
		assertTrue(has(post(DD + "!queryByOrgId.action", "orgId", ORG_ID).body, "id", 9102));
		String after = post(DD + "!deletePower.action", "orgId", ORG_ID, "ids", "9102").body;
		// deletePower answers with a result list that no longer holds 9102.
		assertTrue(after, after.contains("\"result\"") && !has(after, "id", 9102));
	}
}
