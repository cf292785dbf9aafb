/*
 * Shared base for the web tests: it logs in as admin before each test, reads and writes the
 * application's in-memory database through sql(), and chains the application's HTTP actions into
 * register, apply and approve helpers. registerService saves, finds and approves a service;
 * applyFor files an application; grantedPosition approves that application and reads back the
 * granted position row.
 */
package com.ixderio.agsupport.zzgx;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;

import com.ixderio.ads.fw.test.WebAppTestSupport;

/**
 * 服务共享各测试的公共部分：以管理员登录，注册服务，从返回的 JSON 中取行的 id，
 * 直接读写应用的内存库（与应用同一 JVM）。
 */
public abstract class ZzgxWebTestSupport extends WebAppTestSupport {

	/**
	 * Runs before every test, so each test begins logged in as the admin.
	 */
	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	/** 应用的内存库上执行一条 SQL；查询时返回首行首列 */
	protected static Object sql(String sql, Object... values) throws Exception {
		// Trimming and uppercasing mean that " select ..." also counts as a query; anything else
		// goes to update and returns the affected row count.
		if (sql.trim().toUpperCase().startsWith("SELECT")) {
			// Reads only the first column of each row; null is returned when there are no rows.
			List<Object> first = jdbc().queryForList(sql, Object.class, values);
			return first.isEmpty() ? null : first.get(0);
		}
		return jdbc().update(sql, values);
	}

	/** 管理员的用户id（ORG模式下也是其岗位id） */
	protected static String adminJobId() throws Exception {
		// If no admin row exists, String.valueOf(null) gives the text "null" rather than throwing.
		return String.valueOf(sql("SELECT USER_ID FROM OM_USER WHERE LOGIN_NAME = 'admin'"));
	}

	/** 管理员所在机构的id */
	protected static String adminOrgId() throws Exception {
		return String.valueOf(sql("SELECT ORG_ID FROM OM_ORG WHERE ORG_CODE = 'ORG001'"));
	}

	/** 以管理员岗位、机构注册一个服务并审批通过（service-regist），返回其id */
	protected String registerService(String name, String type) throws Exception {
		// The query part makes each WSDL location unique per name, while LocalServices ignores the
		// query and serves the same echo WSDL.
		Reply saved = post("/service-regist!save.action", "sbform.name", name, "sbform.chineseName", "中文" + name,
				"sbform.serviceType", type, "sbform.wsdllocation", LocalServices.base() + "/echo?s=" + name,
				"sbform.jobId", adminJobId(), "sbform.publisher", adminOrgId(), "sbform.orgId", adminOrgId());
		assertTrue(saved.body, saved.body.contains("success:true"));
		Reply pending = post("/service-regist!listApprove.action", "name", name);
		String id = idOf(pending.body, name);
		assertNotNull(pending.body, id);
		// The approve reply is not checked; the caller only gets the id.
		post("/service-regist!Approve.action", "ids", id);
		return id;
	}

	/** 管理员申请使用服务（service-apply!apply），返回申请单id */
	protected String applyFor(String serviceId, String reason) throws Exception {
		Reply applied = post("/service-apply!apply.action", "ids", serviceId, "datetime", "30", "applyreason", reason);
		// The apply action signals success with a 302 redirect, not a body.
		assertTrue(applied.toString(), applied.status == 302);
		Reply list = post("/service-apply!list.action", "start", "0", "limit", "1000");
		// Flattening first keeps the lookup by reason on the application's own fields rather than
		// on the nested service object.
		String id = idOf(flat(list.body), reason);
		assertNotNull(list.body, id);
		return id;
	}

	/** 去掉行中嵌套的服务对象（"sbean":{...}），以便按行取值 */
	protected static String flat(String json) {
		// Only removes sbean objects that have no nested braces, together with a trailing comma;
		// for example, {"id":5,"sbean":{"id":9},"status":0} becomes {"id":5,"status":0}.
		return json.replaceAll("\"sbean\":\\{[^{}]*\\},?", "");
	}

	/** 注册服务、申请并审批通过，返回所授的服务岗位权限（AG_SUP_SERVICE_POSITION）的id */
	protected String grantedPosition(String serviceId) throws Exception {
		// A unique reason lets applyFor find exactly this application.
		String aid = applyFor(serviceId, unique("授权"));
		post("/service-apply!approve.action", "ids", aid, "opinion", "同意", "status", "1");
		// If several positions exist for the service, sql() returns only the first ID.
		Object id = sql("SELECT ID FROM AG_SUP_SERVICE_POSITION WHERE SERVICE_BEAN_ID = ?", Long.valueOf(serviceId));
		assertNotNull(id);
		return String.valueOf(id);
	}

	/** 服务调用记录（SERVICE_ACT_MONITOR，由服务代理写入）：user 调用 service 一次，flag 为 Y 表示成功 */
	protected static void called(String service, String user, String flag, String time) throws Exception {
		// The time is pasted into a TIMESTAMP literal, so it must be in the form yyyy-MM-dd
		// HH:mm:ss; the begin and end times are equal.
		sql("INSERT INTO SERVICE_ACT_MONITOR (ID, SERVICE_NAME, USER_NAME, USER_IP, BEGIN_TIME, END_TIME, CONSUME_FLAG) "
				+ "VALUES (?, ?, ?, '127.0.0.1', TIMESTAMP '" + time + "', TIMESTAMP '" + time + "', ?)",
				unique("m"), service, user, flag);
	}
}
