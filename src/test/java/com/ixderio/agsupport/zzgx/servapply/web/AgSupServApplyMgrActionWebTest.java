/*
 * Tests the application manager's HTML tables: an application saved with status 2 is listed,
 * censored, approved and deleted, and its row moves between the tables selected by searchType.
 * Rows are found by their unique reason.
 */
package com.ixderio.agsupport.zzgx.servapply.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务申请管理（ag-sup-serv-apply-mgr）：按状态列表、审查、审批、删除
 */
public class AgSupServApplyMgrActionWebTest extends ZzgxWebTestSupport {

	/** 表格页中申请原因为 reason 的行 */
	private static String row(String html, String reason) {
		// Each piece runs from one <tr> to the next, so the returned text covers the whole row;
		// the first match wins, and null means no row matched.
		for (String tr : html.split("<tr>")) {
			if (tr.contains(reason)) {
				return tr;
			}
		}
		return null;
	}

	@Test
	public void censorApproveDeleteByStatus() throws Exception {
		String sid = registerService(unique("mgr"), "WFS");
		String reason = unique("管理");
		// The application is saved directly with status 2, so it starts out in the searchType=2
		// table.
		post("/ag-sup-serv-apply!save.action", "serviceId", sid, "applyReason", reason, "status", "2");
		String id = idOf(post("/ag-sup-serv-apply!list.action", "start", "0", "limit", "1000").body, reason);
		assertNotNull(id);

		assertNotNull(row(get("/ag-sup-serv-apply-mgr.action").body, reason));
		assertNotNull(row(get("/ag-sup-serv-apply-mgr!list.action?searchType=2").body, reason));
		assertTrue(post("/ag-sup-serv-apply-mgr!censor.action", "id", id).body.contains("审查通过"));
		assertNotNull(row(get("/ag-sup-serv-apply-mgr!listTable.action?searchType=0").body, reason));
		// The test expects the approve reply to carry the same text as the censor reply.
		assertTrue(post("/ag-sup-serv-apply-mgr!approve.action", "id", id).body.contains("审查通过"));
		// After approval the row appears in the searchType=1 table with a cell containing 1.
		assertTrue(row(get("/ag-sup-serv-apply-mgr!listTable.action?searchType=1").body, reason).contains("<td>1</td>"));
		assertFalse(get("/ag-sup-serv-apply-mgr!listTable.action?searchType=0").body.contains(reason));

		Reply deleted = post("/ag-sup-serv-apply-mgr!delete.action", "ids", id);
		// The delete reply must no longer show the application.
		assertFalse(deleted.body, deleted.body.contains(reason));
		assertFalse(get("/ag-sup-serv-apply-mgr!list.action").body.contains(reason));
	}
}
