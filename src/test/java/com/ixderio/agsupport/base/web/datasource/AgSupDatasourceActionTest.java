/*
 * Tests the data-source action over HTTP. save first opens a real connection with the given type,
 * sid, user and password, and stores the source only when that succeeds, answering with a JSON
 * success or a failure message. Saved sources are found in the paged list by name, read back,
 * offered in several combo boxes, and then deleted together in one call. A separate WFS save is
 * checked for storing the password in a form other than the one that was sent.
 */
package com.ixderio.agsupport.base.web.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 数据源：保存前真正连接本机H2（ArcSDE分支经替身），连不上不保存；列表、读取、下拉框、测试连接、删除
 */
public class AgSupDatasourceActionTest extends LayersWebSupport {

	/**
	 * The sid of an in-memory H2 database that stays open until the JVM ends (DB_CLOSE_DELAY=-1),
	 * in Oracle compatibility mode; the saved URL is jdbc:h2: followed by this value.
	 */
	private static final String SID = "mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1";

	@Test
	public void saveTestsConnectionThenListInputDelete() throws Exception {
		String name = unique("数据源");
		Reply saved = post("/datasource/ag-sup-datasource!save.action", "form.name", name, "form.type", "DB", "form.dbType",
				"H2", "form.sid", SID, "form.userName", "sa", "form.password", "", "form.owner", "1");
		assertEquals("{\"success\":true}", saved.body);
		String sde = unique("数据源");
		// The second source adds geodatabase type ArcSDE with a host and port, and must save with
		// the same success reply.
		assertEquals("{\"success\":true}", post("/datasource/ag-sup-datasource!save.action", "form.name", sde, "form.type",
				"DB", "form.dbType", "H2", "form.sid", SID, "form.userName", "sa", "form.owner", "1", "form.geoDbType",
				"ArcSDE", "form.ip", "127.0.0.1", "form.geoPort", "5151").body);
		Reply list = post("/datasource/ag-sup-datasource!list.action", "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		assertTrue(list.body, id != null);
		// dbUrl and driverClass are stored as derived from dbType H2 and the sid.
		assertEquals("jdbc:h2:" + SID, field(list.body, name, "dbUrl"));
		assertEquals("org.h2.Driver", field(list.body, name, "driverClass"));
		assertTrue(get("/datasource/ag-sup-datasource!input.action?id=" + id).body.contains(name));
		// For this source, checkTypeByDatasourceId answers the plain text false.
		assertEquals("false", get("/datasource/ag-sup-datasource!checkTypeByDatasourceId.action?datasourceId=" + id).body);
		assertTrue(get("/datasource/ag-sup-datasource!comboBoxDatasourceList.action").body.contains(name));
		assertTrue(get("/datasource/ag-sup-datasource!comboBoxDatasourceAllowNullList.action").body
				.contains("{\"name\":\"请选择...\",\"id\":0},{\"name\":\"空\",\"id\":-1}"));
		assertTrue(get("/datasource/ag-sup-datasource!comboBoxDatasourceAllowNormalList.action").body.contains(name));
		assertTrue(get("/datasource/ag-sup-datasource!comboxListForDbType.action").body.contains("Oracle"));
		assertTrue(get("/datasource/ag-sup-datasource!comboxListForGeoDbType.action").body.contains("ArcSDE"));
		assertTrue(get("/datasource/ag-sup-datasource!comboboxSysCodeItem.action?typeCode=DB_TYPE").body.contains("result"));
		assertTrue(get("/datasource/ag-sup-datasource!comboboxSysCodeItemAllowNull.action?typeCode=DB_TYPE").body
				.contains("请选择..."));
		String sdeId = idOf(list.body, sde);
		// Both sources are deleted in one call, with their ids joined by a comma.
		assertEquals("{\"success\":true}", get("/datasource/ag-sup-datasource!delete.action?ids=" + id + "," + sdeId).body);
		assertFalse(post("/datasource/ag-sup-datasource!list.action", "start", "0", "limit", "100").body.contains(name));
	}

	@Test
	public void connectionFailuresAreReportedAndNothingSaved() throws Exception {
		String name = unique("数据源");
		// User nobody with a wrong password cannot connect, so save answers with the failure
		// message, written as JSON with unquoted keys.
		assertEquals("{success:false,msg:'保存信息失败!当前信息不能连接数据库.'}", post("/datasource/ag-sup-datasource!save.action",
				"form.name", name, "form.type", "DB", "form.dbType", "H2", "form.sid", SID, "form.userName", "nobody",
				"form.password", "bad", "form.owner", "1").body);
		// an unknown database type has no driver
		assertEquals("{success:false,msg:'保存信息失败!当前信息不能连接数据库.'}", post("/datasource/ag-sup-datasource!save.action",
				"form.name", name, "form.dbType", "Sybase", "form.owner", "1").body);
		// Neither of the failed saves left a row under the name.
		assertFalse(post("/datasource/ag-sup-datasource!list.action", "start", "0", "limit", "100").body.contains(name));
		// testAllConn answers success:true in both cases; only the message tells a working
		// connection from a failing one.
		assertEquals("{success:true,msg:\"用户连接数据库成功！ \"}", post("/datasource/ag-sup-datasource!testAllConn.action",
				"form.dbType", "H2", "form.sid", SID, "form.userName", "sa", "form.password", "").body);
		assertEquals("{success:true,msg:\"用户连接数据库失败，请检查输入的信息！ \"}", post(
				"/datasource/ag-sup-datasource!testAllConn.action", "form.dbType", "H2", "form.sid", SID, "form.userName", "x",
				"form.password", "y").body);
	}

	@Test
	public void saveWfsKeepsPasswordEncrypted() throws Exception {
		String name = unique("WFS");
		// saveWfs takes the service address in form.ip.
		assertEquals("{\"success\":true}", post("/datasource/ag-sup-datasource!saveWfs.action", "form.name", name,
				"form.type", "WFS", "form.ip", "http://localhost/wfs", "form.password", "p1", "form.owner", "1").body);
		Reply list = get("/datasource/ag-sup-datasource!comboBoxDatasourceList.action?type=WFS");
		String password = field(list.body, name, "password");
		// The stored password must be non-empty and must differ from the p1 that was sent.
		assertTrue(list.body, password != null && !"p1".equals(password) && password.length() > 0);
		get("/datasource/ag-sup-datasource!delete.action?ids=" + idOf(list.body, name));
	}
}
