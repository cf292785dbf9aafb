/*
 * Checks the lazily loaded statistics tree: the root offers grouping choices, 10010001 lists
 * called services by name, 10010000 lists organisations, and an organisation name lists the users
 * who made calls.
 */
package com.ixderio.agsupport.zzgx.servicesort.web;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务统计分类树（service-sort）：根节点、服务名、机构、机构下的用户
 */
public class ServiceSortActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void treeByServiceNameOrgAndUser() throws Exception {
		String service = unique("sort");
		// One successful call by admin makes the service, the organisation and the user appear in
		// the tree.
		called(service, "admin", "Y", "2026-05-01 08:00:00");

		String roots = get("/service-sort!queryStatsByOrgAndServiceName.action?id=root").body;
		assertTrue(roots, roots.contains("服务名"));
		assertTrue(get("/service-sort!queryStatsByOrgAndServiceName.action?id=10010001").body.contains("\"text\":\"" + service + "\""));
		String orgs = get("/service-sort!queryStatsByOrgAndServiceName.action?id=10010000").body;
		assertTrue(orgs, orgs.contains("运维支撑平台管理中心"));
		String users = post("/service-sort!queryStatsByOrgAndServiceName.action", "id", "运维支撑平台管理中心").body;
		assertTrue(users, users.contains("\"id\":\"admin\""));
		// Below an organisation only users appear, not the root's grouping labels.
		assertFalse(users, users.contains("服务名"));
	}
}
