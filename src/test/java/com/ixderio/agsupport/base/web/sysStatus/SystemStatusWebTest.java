package com.ixderio.agsupport.base.web.sysStatus;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 系统状态：状态页（使用部门、访问次数、服务与接口数量）与明细列表，经运行中的应用调用
 */
public class SystemStatusWebTest extends AdminWebTestSupport {

	@Test
	public void countPageAndUsedOrgs() throws Exception {
		Reply page = get("/sysStatus/system-status!count.action");
		assertTrue(page.body, page.body.contains("使用部门数量") && page.body.matches("(?s).*共\\d+个.*")
				&& page.body.matches("(?s).*共\\d+次.*"));
		// the organisations in use are those named by operation logs
		writeOperationLog(unique("状态功能"));
		String orgs = post("/sysStatus/system-status!getUsedOrg.action", "flag", "1").body;
		assertTrue(orgs, orgs.contains("运维支撑平台管理中心"));
		// without a flag nothing is listed; list, save and delete answer nothing
		assertTrue(post("/sysStatus/system-status!getUsedOrg.action").body.isEmpty());
		assertTrue(post("/sysStatus/system-status!list.action").body.isEmpty());
		assertTrue(post("/sysStatus/system-status!save.action").body.isEmpty());
		assertTrue(post("/sysStatus/system-status!delete.action").body.isEmpty());
	}
}
