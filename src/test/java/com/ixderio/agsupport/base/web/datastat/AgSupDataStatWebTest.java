/*
 * Tests the log-statistics action over HTTP, against seeded operation logs and logs that the tests
 * write themselves. One test reads the counts per event code, the latest logs, the application
 * combo box and the stat trees. Another authorises a project so that a log of module 专题授权管理
 * exists. Two more write a log under a unique function name, page through it, export it as PDF and
 * Excel and delete it. The export calls send header names and property names as two
 * comma-separated lists of the same length.
 */
package com.ixderio.agsupport.base.web.datastat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 日志统计：按应用与事件编码统计操作日志、最近日志、下拉、分页查询、统计树、PDF 与 Excel 导出、删除，
 * 经运行中的应用调用。统计的是种子中的两条日志（事件 01-001-001-0001、01-001-001-0007）与授权高级功能时写下的日志。
 */
public class AgSupDataStatWebTest extends AdminWebTestSupport {

	private static final String DS = "/datastat/ag-sup-data-stat";
	/** The nine columns of the log export (its PDF table has nine column widths). */
	private static final String HEADERS = "时间,地址,组织,岗位,用户,模块,应用,所属应用,操作";
	/**
	 * Nine property names, in the order of HEADERS.
	 */
	private static final String PROPERTIES = "operationTime,operationIp,operationOrgName,operationPositionName,"
			+ "operationUserName,operationModuleName,appName,ownAppName,operation";

	@Test
	public void statsByAppAndEventCodes() throws Exception {
		String stat = post(DS + "!statList.action").body;
		// Each event's row must show a count whose first digit is 1 to 9; (?s) lets . match across
		// newlines.
		assertTrue(stat, rows(stat, "01-001-001-0001").matches("(?s).*\"totalCount\":[1-9].*"));
		assertTrue(stat, rows(stat, "01-001-001-0007").matches("(?s).*\"todayCount\":[1-9].*"));
		// no project-visit log names a project entity, so the entity stat is empty
		assertTrue(post(DS + "!statByEventCodeAndEntity.action").body.contains("\"result\":[]"));
		String last = post(DS + "!controlList.action").body;
		// The latest logs include the seeded project visit by admin, with event 01-001-001-0007.
		assertTrue(last, last.contains("admin 访问示例专题") && last.contains("\"eventCode\":\"01-001-001-0007\""));

		assertTrue(post(DS + "!querySysComboBox.action").body.contains("{\"label\":\"运维支撑平台\",\"value\":\"01-001-001\"}"));
		String sysTree = post(DS + "!systemTreeList.action").body;
		assertTrue(sysTree, sysTree.contains("\"id\":\"01-001-001\"") && sysTree.contains("\"leaf\":true"));

		// the stat tree counts each event code under its application
		String tree = post(DS + "!statTreeList.action", "appEventCode", "01-001-001").body;
		assertTrue(tree, tree.contains("\"appEventCode\":\"01-001-001\"") && tree.contains("\"eventName\":\"专题访问\"")
				&& tree.contains("\"eventName\":\"专题授权\""));
		// An application code without logs gives an empty JSON array.
		assertTrue(post(DS + "!statTreeList.action", "appEventCode", "09-999-999").body.equals("[]"));
	}

	@Test
	public void modulesOfAnApplicationsLogs() throws Exception {
		// authorising a project logs event 01-001-001-0007 of module 专题授权管理 under the application code AGSupport
		String name = unique("模块专题");
		// The project uses seeded organisation ORG_ID and map parameter 1001, and its id is then
		// taken from the project list by name.
		post("/Project/ag-sup-project!save.action", "projectName", name, "orgId", ORG_ID, "mapParamId", "1001", "adminCreate", "0",
				"powerCode", "0", "state", "1");
		String id = requireId(post("/Project/ag-sup-project!list.action", "start", "0", "limit", "1000").body, name);
		// Granting the project to ADMIN_TREE is what writes the log whose module is looked up
		// next.
		post("/Project/ag-sup-project-users!save.action", "authorizationData", "[{\"children\":[{\"id\":" + id + ",\"name\":\""
				+ name + "\"}]}]", "authorizationUser", ADMIN_TREE, "dayhow", "30", "authorizationObject", "1");
		String modules = post(DS + "!queryModuleComboBox.action", "appEventCode", "01-001-001").body;
		assertTrue(modules, modules.contains("{\"label\":\"专题授权管理\",\"value\":\"专题授权管理\"}"));
	}

	@Test
	public void logQueryExportAndDelete() throws Exception {
		String funcName = unique("日志功能");
		writeOperationLog(funcName);
		// The filter on operationDetail uses the unique function name, so exactly one log matches.
		String page = post(DS + "!queryLogWithPaging.action", "operationDetail", funcName, "start", "0", "limit", "10").body;
		String id = requireId(page, funcName);
		assertTrue(page, page.contains("\"totalCount\":1"));
		// Adding a user name that no log carries filters every log out.
		assertTrue(post(DS + "!queryLogWithPaging.action", "operationDetail", funcName, "operationUserName", "nobody").body
				.contains("\"totalCount\":0"));

		// the export is a PDF (or an Excel sheet) of the logs the filters select
		Reply one = post(DS + "!exportPdfAll.action", "exportHeaderNames", HEADERS, "exportPropertyNames", PROPERTIES,
				"operationDetail", funcName);
		assertEquals(200, one.status);
		// The body of the PDF reply starts with the %PDF header.
		assertTrue(one.body.startsWith("%PDF"));
		Reply excel = post(DS + "!exportExcelAll.action", "exportHeaderNames", HEADERS, "exportPropertyNames", PROPERTIES,
				"operationDetail", funcName);
		assertEquals(200, excel.status);
		// The Excel reply must be non-empty and must not be an HTML page.
		assertTrue(excel.body.length() > 0 && !excel.body.contains("<html"));

		post(DS + "!delete.action", "ids", id);
		// After delete, the same filter finds no log.
		assertTrue(post(DS + "!queryLogWithPaging.action", "operationDetail", funcName).body.contains("\"totalCount\":0"));
	}

	@Test
	public void pdfExportOfFewerColumns() throws Exception {
		String funcName = unique("日志功能");
		writeOperationLog(funcName);
		// With three headers and three properties instead of nine, the reply must still be a
		// complete PDF ending with %%EOF.
		Reply pdf = post(DS + "!exportPdfAll.action", "exportHeaderNames", "时间,用户,操作", "exportPropertyNames",
				"operationTime,operationUserName,operation", "operationDetail", funcName);
		assertEquals(200, pdf.status);
		assertTrue(pdf.body, pdf.body.startsWith("%PDF") && pdf.body.contains("%%EOF"));
	}

	@Test
	public void pagesAndNoOpMethods() throws Exception {
		assertTrue(get(DS + ".action").body.contains("日志统计"));
		assertTrue(get(DS + "!logControl.action").body.contains("日志管理"));
		// list, save and deleteMore answer with an empty body, while controlList answers with
		// content.
		assertTrue(post(DS + "!list.action").body.isEmpty());
		assertTrue(post(DS + "!save.action").body.isEmpty());
		assertTrue(post(DS + "!deleteMore.action").body.isEmpty());
		assertFalse(post(DS + "!controlList.action").body.isEmpty());
	}
}
