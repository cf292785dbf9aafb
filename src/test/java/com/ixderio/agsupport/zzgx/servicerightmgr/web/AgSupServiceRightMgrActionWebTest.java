/*
 * Tests the service-right manager on one granted position: listing, applying and cancelling, the
 * two-level right tree, stop and start, and delete. list asks for up to 1000 rows in one page so
 * the new grant is found without paging; the other helpers read application rows and the grant's
 * state straight from the tables.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务权限管理（ag-sup-service-right-mgr）：列表、重新申请与撤销、服务权限树、停用启用、删除
 */
public class AgSupServiceRightMgrActionWebTest extends ZzgxWebTestSupport {

	private String list() throws Exception {
		return post("/ag-sup-service-right-mgr!list.action", "start", "0", "limit", "1000").body;
	}

	/**
	 * Counts application rows for the service whose APPLY_REASON is null.
	 */
	private int applications(String sid) throws Exception {
		return ((Number) sql("SELECT COUNT(*) FROM AG_SUP_SERV_APPLY WHERE SERVICE_ID = ? AND APPLY_REASON IS NULL", Long.valueOf(sid))).intValue();
	}

	private Object dataState(String pid) throws Exception {
		return sql("SELECT DATA_STATE FROM AG_SUP_SERVICE_POSITION WHERE ID = ?", Long.valueOf(pid));
	}

	@Test
	public void listApplyCancelTreeStopStartDelete() throws Exception {
		String name = unique("right");
		String sid = registerService(name, "WMS");
		String pid = grantedPosition(sid);
		assertEquals(pid, idOf(list(), name));
		assertEquals("0", field(list(), name, "dataState"));
		assertTrue(post("/ag-sup-service-right-mgr!list.action", "dataState", "0").body.contains(name));

		// 同一岗位、服务、申请人只申请一次；可撤销
		post("/ag-sup-service-right-mgr!apply.action", "ids", pid);
		// A second apply for the same grant must not add a row, so the count stays at 1.
		post("/ag-sup-service-right-mgr!apply.action", "ids", pid);
		assertEquals(1, applications(sid));
		post("/ag-sup-service-right-mgr!cancelApply.action", "ids", pid);
		assertEquals(0, applications(sid));

		// Level 1 under id -1 gives organisations; level 2 under an organisation gives its
		// services, each shown as name(type).
		Reply orgs = post("/ag-sup-service-right-mgr!makeServiceRightTree.action", "id", "-1", "level", "1");
		assertTrue(orgs.body, orgs.body.contains("运维支撑平台管理中心"));
		Reply services = post("/ag-sup-service-right-mgr!makeServiceRightTree.action", "id", adminOrgId(), "level", "2");
		assertTrue(services.body, services.body.contains(name + "(WMS)"));

		assertTrue(post("/ag-sup-service-right-mgr!stop.action", "ids", pid).body.contains("true"));
		assertEquals("1", dataState(pid));
		assertTrue(post("/ag-sup-service-right-mgr!start.action", "ids", pid).body.contains("true"));
		assertEquals("0", dataState(pid));
		assertEquals(pid, idOf(list(), name));

		post("/ag-sup-service-right-mgr!delete.action", "ids", pid);
		// Delete removes the grant row, so the state lookup returns null.
		assertNull(dataState(pid));
	}
}
