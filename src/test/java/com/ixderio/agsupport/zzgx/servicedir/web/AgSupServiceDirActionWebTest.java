/*
 * Checks the service directory over HTTP: both lazily loaded trees, the list of approved services
 * with its filters, the list of services a job may still apply for, and the detail page of one
 * service.
 */
package com.ixderio.agsupport.zzgx.servicedir.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务目录（ag-sup-service-dir）：机构与服务类型两棵目录树、已审批服务列表、可申请服务列表、详细信息
 */
public class AgSupServiceDirActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void treesListsAndInput() throws Exception {
		String name = unique("dir");
		String sid = registerService(name, "WFS");
		String org = adminOrgId();

		// The tree has two roots, ORG and SER; under ORG an organisation expands to service types,
		// under SER a type expands to publishing organisations.
		assertTrue(get("/ag-sup-service-dir!treeList.action").body.contains("\"pkid\":\"ORG\""));
		assertTrue(get("/ag-sup-service-dir!treeList.action?pkid=ORG&type=ORG").body.contains("运维支撑平台管理中心"));
		assertTrue(get("/ag-sup-service-dir!treeList.action?pkid=" + org + "&type=ORG").body.contains("\"pkid\":\"WFS\""));
		assertTrue(get("/ag-sup-service-dir!treeList.action?pkid=SER&type=SER").body.contains("\"pkid\":\"Rest\""));
		assertTrue(get("/ag-sup-service-dir!treeList.action?pkid=WFS&type=SER").body.contains("\"pkid\":\"" + org + "\""));

		assertEquals(sid, idOf(post("/ag-sup-service-dir!list.action", "name", name, "orgId", org).body, name));
		// The service was registered as WFS, so filtering by WMS must leave it out.
		assertFalse(post("/ag-sup-service-dir!list.action", "name", name, "serviceType", "WMS").body.contains(name));

		// 已有权限的服务不再列入可申请
		String job = adminJobId();
		assertTrue(post("/ag-sup-service-dir!applyList.action", "name", name, "jobId", job).body.contains(name));
		// Once the admin job holds a grant for the service, applyList no longer offers it.
		grantedPosition(sid);
		assertFalse(post("/ag-sup-service-dir!applyList.action", "name", name, "jobId", job).body.contains(name));

		Reply input = post("/ag-sup-service-dir!input.action", "id", sid);
		assertTrue(input.body, input.body.contains("中文" + name));
	}
}
