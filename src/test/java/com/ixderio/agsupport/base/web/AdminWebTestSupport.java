package com.ixderio.agsupport.base.web;

import static org.junit.Assert.assertNotNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;

import com.ixderio.ads.org.OrgTestData;

/**
 * Base of the admin part's tests: logs in as the seeded administrator (the test base points the organisation
 * web services at this application, so role look-ups through RoleWebService reach it).
 */
public abstract class AdminWebTestSupport extends OrgTestData {

	/** The seeded organisation ORG001, position POS001 and user admin of a fresh database. */
	protected static final String ORG_ID = "1";
	protected static final String POS_ID = "1";
	protected static final String USER_ID = "1";

	@Before
	public void loginAdmin() throws Exception {
		loginAsAdmin();
	}

	/** The admin user in the org/dept/user tree that the authorising pages send. */
	protected static final String ADMIN_TREE = "[{\"orgId\":\"1\",\"orgName\":\"运维支撑平台管理中心\",\"selectAll\":\"false\","
			+ "\"depts\":[{\"deptId\":\"1\",\"deptName\":\"运维支撑平台管理中心\",\"users\":[{\"posId\":\"1\","
			+ "\"posName\":\"系统管理员岗\",\"userId\":\"1\",\"userName\":\"admin\"}]}]}]";

	/**
	 * Grants a new senior function of this name to admin, which writes an operation log (of the admin's
	 * organisation) naming the function.
	 */
	protected void writeOperationLog(String funcName) throws Exception {
		post("/superFunction/ag-sup-senior-function!save.action", "funcName", funcName, "funcOpen", "1", "funcCommon", "0");
		String funcId = requireId(post("/superFunction/ag-sup-senior-function!list.action", "start", "0", "limit", "1000").body,
				funcName);
		post("/superFunction/ag-sup-func-extend-user!authorizedByFuncId.action", "funcId", funcId, "funcOpen", "1",
				"authorizationObject", "1", "orgUserData", ADMIN_TREE);
	}

	/** Gives the admin's position a data use right (of the layer 兴趣点). */
	protected void grantAdminPositionUseRight() throws Exception {
		post("/datauseright/data-use-right!save.action", "type", "1", "layerData",
				"[{\"id\":9001,\"name\":\"兴趣点\",\"checked\":false}]", "orgUserData",
				"{\"jobId\":1,\"jobName\":\"系统管理员岗\",\"userId\":1,\"userName\":\"admin\"}", "AgDataPow_auto_gei", "1",
				"AgDataPow_hkArea", "");
	}

	/** The JSON objects (without nested objects) that hold the given text, joined by a line break. */
	protected static String rows(String json, String text) {
		StringBuilder sb = new StringBuilder();
		Matcher m = Pattern.compile("\\{[^{}]*" + Pattern.quote(text) + "[^{}]*\\}").matcher(json);
		while (m.find()) {
			sb.append(m.group()).append('\n');
		}
		return sb.toString();
	}

	/** Whether the JSON holds the field key with the given value (quoted or not). */
	protected static boolean has(String json, String key, Object value) {
		return field(key, value).matcher(json).find();
	}

	/** The JSON objects (without nested objects) whose field key has the given value, joined by a line break. */
	protected static String rowsWith(String json, String key, Object value) {
		StringBuilder sb = new StringBuilder();
		Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(json);
		while (m.find()) {
			if (has(m.group(), key, value)) {
				sb.append(m.group()).append('\n');
			}
		}
		return sb.toString();
	}

	private static Pattern field(String key, Object value) {
		return Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"?" + Pattern.quote(String.valueOf(value)) + "\"?\\s*[,}]");
	}

	/** Like idOf, failing when there is no such row. */
	protected static String requireId(String json, String text) {
		String id = idOf(json, text);
		assertNotNull(text + " not in " + json, id);
		return id;
	}

	/** The org/dept/user tree that the authorising pages send for the whole organisation orgId. */
	protected static String wholeOrg(long orgId, String orgName) {
		return "[{\"orgId\":\"" + orgId + "\",\"orgName\":\"" + orgName + "\",\"selectAll\":\"true\",\"depts\":[]}]";
	}
}
