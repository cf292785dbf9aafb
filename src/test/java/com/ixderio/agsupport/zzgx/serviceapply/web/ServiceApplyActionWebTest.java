package com.ixderio.agsupport.zzgx.serviceapply.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * 服务申请（service-apply）：服务分类树、申请单、提交申请、查看、审批列表、审批
 */
public class ServiceApplyActionWebTest extends ZzgxWebTestSupport {

	/**
	 * COUNT(*) may come back as different number types, so it is read through Number.
	 */
	private int positions(String serviceId) throws Exception {
		return ((Number) sql("SELECT COUNT(*) FROM AG_SUP_SERVICE_POSITION WHERE SERVICE_BEAN_ID = ?", Long.valueOf(serviceId))).intValue();
	}

	/**
	 * Follows an application from the service tree and the application sheet through to approval:
	 * the new application shows status 0 and the right service id, and it appears in the details,
	 * the service name query and the approve list. Approving it sets status 1 and creates exactly
	 * one position row.
	 */
	@Test
	public void applyShowApproveCreatesPosition() throws Exception {
		String name = unique("apply");
		String sid = registerService(name, "WMS");

		assertTrue(get("/service-apply!treeList.action").body.contains("\"pkid\":\"SER\""));
		// The SER node's children must include a WebService node.
		assertTrue(get("/service-apply!treeList.action?pkid=SER").body.contains("\"pkid\":\"WebService\""));

		// 申请单按发布机构、服务类型归并
		Reply sheet = post("/service-apply!showApply.action", "ids", sid);
		// The sheet must show the service's Chinese name and the admin organization's name.
		assertTrue(sheet.body, sheet.body.contains("中文" + name));
		assertTrue(sheet.body, sheet.body.contains("运维支撑平台管理中心"));

		String reason = unique("理由");
		String aid = applyFor(sid, reason);
		Reply list = post("/service-apply!list.action", "start", "0", "limit", "1000");
		assertEquals("0", field(flat(list.body), reason, "status"));
		assertEquals(sid, field(flat(list.body), reason, "serviceId"));

		Reply detail = post("/service-apply!shwoDetail.action", "id", aid);
		assertTrue(detail.body, detail.body.contains(reason));
		assertTrue(detail.body, detail.body.contains("运维支撑平台管理中心"));
		assertTrue(post("/service-apply!queryServiceName.action").body.contains(name));

		// 本岗位发布的服务的申请出现在审批列表中
		assertTrue(get("/service-apply!toApprove.action").location.endsWith("serviceApprove.jsp"));
		Reply toApprove = post("/service-apply!approveList.action", "start", "0", "limit", "1000");
		assertEquals("0", field(flat(toApprove.body), reason, "status"));
		Reply approved = post("/service-apply!approve.action", "ids", aid, "opinion", "同意", "status", "1");
		assertEquals(302, approved.status);
		toApprove = post("/service-apply!approveList.action", "start", "0", "limit", "1000");
		assertEquals("1", field(flat(toApprove.body), reason, "status"));
		assertEquals(1, positions(sid));
	}

	/**
	 * A rejection (status 2) creates no position, and a later approve call must leave it rejected
	 * with no position. An approve call with no status counts as approval and creates one
	 * position.
	 */
	@Test
	public void onlyPendingApplicationsAreApprovedAndRejectionGrantsNothing() throws Exception {
		String sid = registerService(unique("reject"), "WFS");
		String reason = unique("拒绝");
		String aid = applyFor(sid, reason);
		post("/service-apply!approve.action", "ids", aid, "opinion", "不同意", "status", "2");
		assertEquals(0, positions(sid));
		// 已审批的申请不再审批
		post("/service-apply!approve.action", "ids", aid, "opinion", "同意", "status", "1");
		Reply list = post("/service-apply!approveList.action", "start", "0", "limit", "1000");
		assertEquals("2", field(flat(list.body), reason, "status"));
		assertEquals(0, positions(sid));

		// 未给状态时按通过审批
		String reason2 = unique("默认");
		String aid2 = applyFor(sid, reason2);
		post("/service-apply!approve.action", "ids", aid2, "opinion", "同意");
		assertEquals(1, positions(sid));
		// The second application must no longer appear with status 0 in the approve list.
		assertFalse(flat(post("/service-apply!approveList.action", "start", "0", "limit", "1000").body).contains("\"status\":0,\"applyReason\":\"" + reason2));
	}

	/** 审批通过所授的权限记在申请人名下，而非审批人 */
	@Test
	public void approvalGrantsTheApplicant() throws Exception {
		String sid = registerService(unique("grant"), "WMS");
		String aid = applyFor(sid, unique("代申请"));
		// Points the application at a different user id and name from the admin's, so that the
		// granted row can only match if it follows the applicant.
		sql("UPDATE AG_SUP_SERV_APPLY SET APPLY_USER_ID = 9801, APPLY_USER_NAME = '张三' WHERE ID = ?", Long.valueOf(aid));
		post("/service-apply!approve.action", "ids", aid, "opinion", "同意", "status", "1");
		assertEquals("9801 张三", queryString("SELECT USER_ID || ' ' || USER_NAME FROM AG_SUP_SERVICE_POSITION WHERE SERVICE_BEAN_ID = ?", Long.valueOf(sid)));
	}

	@Test
	public void applyingAgainWhilePendingKeepsTheNewReason() throws Exception {
		String sid = registerService(unique("again"), "WMS");
		String aid = applyFor(sid, unique("理由"));
		// A second application while the first is still pending reuses the same row: applyFor
		// finds the new reason and gets the same id back.
		assertEquals(aid, applyFor(sid, unique("再次")));
	}
}
