/*
 * Drives the service-authorisation web actions over HTTP and checks their effect both in the
 * replies and directly in the AG_SUP_SERVICE_POSITION table. Each test registers its own uniquely
 * named service, then either starts from a ready-made grant or creates grants through the save
 * action. The two helpers read back what the actions change: the state of one grant row, and the
 * number of grant rows for a service and job.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务授权（service-authorized）：服务-机构-岗位授权列表、服务树、停用启用、删除、授予与复制权限
 */
public class ServiceAuthorizedActionWebTest extends ZzgxWebTestSupport {

	/**
	 * Reads DATA_STATE of one grant row by its ID; the tests expect "0" while the grant is open
	 * and "1" once it is stopped.
	 */
	private String dataState(String positionId) throws Exception {
		return (String) sql("SELECT DATA_STATE FROM AG_SUP_SERVICE_POSITION WHERE ID = ?", Long.valueOf(positionId));
	}

	/**
	 * Counts grant rows for one service and job, so a save or copy can be checked to add exactly
	 * one row and an ungranted pair to have none.
	 */
	private int positions(String serviceId, long jobId) throws Exception {
		return ((Number) sql("SELECT COUNT(*) FROM AG_SUP_SERVICE_POSITION WHERE SERVICE_BEAN_ID = ? AND JOB_ID = ?",
				Long.valueOf(serviceId), jobId)).intValue();
	}

	@Test
	public void listTreeSwitchDelete() throws Exception {
		String name = unique("auth");
		String sid = registerService(name, "WMS");
		// The returned grant row ID is what the list reply must contain and what the open and
		// delete actions take as ids.
		String pid = grantedPosition(sid);
		String org = adminOrgId();
		// 本岗位发布了服务，可进入授权页面
		assertEquals(200, get("/service-authorized.action").status);

		// 服务下按机构归并，再展开到岗位
		Reply orgs = post("/service-authorized!list.action", "sposition.serviceBeanId", sid);
		// Without orgId the list groups grants by organisation with the grant count in brackets
		// after the name; one grant on this fresh service gives (1).
		assertTrue(orgs.body, orgs.body.contains("运维支撑平台管理中心(1)"));
		// Adding orgId drills into that organisation and lists single grant rows, so the row ID
		// from grantedPosition must appear.
		Reply jobs = post("/service-authorized!list.action", "sposition.serviceBeanId", sid, "orgId", org);
		assertTrue(jobs.body, jobs.body.contains("\"id\":" + pid));
		assertTrue(post("/service-authorized!orgListForGrid.action", "sposition.serviceBeanId", sid).body.contains("运维支撑平台管理中心"));

		// 发布机构 - 服务类型 - 服务
		assertTrue(get("/service-authorized!treeList.action").body.contains("运维支撑平台管理中心"));
		assertTrue(get("/service-authorized!orgList.action").body.contains("运维支撑平台管理中心"));
		// The tree is loaded one level at a time: no pkid gives publishing organisations, an
		// organisation ID gives its service types, and a type with a publisher gives the services
		// of that type.
		assertTrue(get("/service-authorized!treeList.action?pkid=" + org).body.contains("WMS"));
		Reply services = get("/service-authorized!treeList.action?pkid=WMS&publisher=" + org + "&checked=true");
		assertTrue(services.body, services.body.contains(name));

		// Stopping is addressed by service and organisation, yet it sets this single grant row to
		// state 1; opening and deleting are addressed by row ID instead.
		post("/service-authorized!stopAuthorized.action", "serviceId", sid, "orgIds", org);
		assertEquals("1", dataState(pid));
		post("/service-authorized!openAuthorized.action", "ids", pid);
		assertEquals("0", dataState(pid));
		// Deleting removes the row outright rather than changing its state, so the ID lookup
		// afterwards comes back null.
		post("/service-authorized!deleteAuthorzied.action", "ids", pid);
		assertEquals(null, sql("SELECT ID FROM AG_SUP_SERVICE_POSITION WHERE ID = ?", Long.valueOf(pid)));
	}

	@Test
	public void grantToAPositionThenCopyToAnotherService() throws Exception {
		String name = unique("grant");
		String sid = registerService(name, "WFS");
		String other = registerService(name + "b", "WFS");
		String org = adminOrgId();
		// A job ID taken from the clock so it is unlikely to clash with existing grants; the same
		// number serves as job and user ID in the payload.
		long job = System.nanoTime() % 1000000000L;
		// authorizationUser nests organisation, then department, then user entries, and each user
		// entry carries the job that receives the grant.
		String users = "[{\"orgId\":" + org + ",\"orgName\":\"运维支撑平台管理中心\",\"depts\":[{\"deptId\":1,\"deptName\":\"科\","
				+ "\"users\":[{\"jobId\":" + job + ",\"jobName\":\"岗\",\"userId\":" + job + ",\"userName\":\"某人\"}]}]}]";
		// authorizationData is the checked tree: organisation, then service type, then the IDs of
		// the services to grant.
		String data = "[{\"id\":\"" + org + "\",\"name\":\"运维支撑平台管理中心\",\"children\":[{\"id\":\"WFS\",\"children\":[{\"id\":" + sid
				+ ",\"name\":\"" + name + "\"}]}]}]";
		Reply saved = post("/service-authorized!save.action", "authorizationData", data, "authorizationUser", users, "dayhow", "30");
		assertEquals(saved.toString(), 200, saved.status);
		// Only sid is in the tree, so the second service of the same type must get no row for this
		// job.
		assertEquals(1, positions(sid, job));
		assertEquals(0, positions(other, job));

		// 把 sid 的授权复制给另一个服务
		Reply copyTree = get("/service-authorized!copyRightTreeList.action?pkid=" + org);
		assertTrue(copyTree.body, copyTree.body.contains("WFS"));
		// Copy takes the source in serviceId and the targets in ids, and gives each target the
		// grant the source holds for this job.
		post("/service-authorized!copyRightSave.action", "serviceId", sid, "ids", other);
		assertEquals(1, positions(other, job));
	}

	@Test
	public void grantToAWholeOrganisationReachesItsPositions() throws Exception {
		String name = unique("orggrant");
		String sid = registerService(name, "WFS");
		String org = adminOrgId();
		String data = "[{\"id\":\"" + org + "\",\"name\":\"o\",\"children\":[{\"id\":\"WFS\",\"children\":[{\"id\":" + sid
				+ ",\"name\":\"" + name + "\"}]}]}]";
		// An empty depts string in place of a department list grants the whole organisation, which
		// the save expands to that organisation's positions.
		post("/service-authorized!save.action", "authorizationData", data, "authorizationUser",
				"[{\"orgId\":" + org + ",\"orgName\":\"运维支撑平台管理中心\",\"depts\":\"\"}]", "dayhow", "30");
		// POS001 is the seeded position the organisation-wide grant must reach; its job name is
		// also copied onto the grant row.
		long pos = ((Number) sql("SELECT POS_ID FROM OM_POSITION WHERE POS_CODE = 'POS001'")).longValue();
		assertEquals(1, positions(sid, pos));
		assertEquals("运维支撑平台管理中心系统管理员岗", sql("SELECT JOB_NAME FROM AG_SUP_SERVICE_POSITION WHERE SERVICE_BEAN_ID = ?", Long.valueOf(sid)));
	}
}
