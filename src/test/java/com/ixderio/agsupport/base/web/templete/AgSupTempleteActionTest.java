/*
 * Saves a template table and a template field, finds each one by its unique name in the list
 * reply, checks one stored value, and deletes it again, confirming it is gone. Fields are listed
 * per template table, both paged and all at once.
 */
package com.ixderio.agsupport.base.web.templete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 模板表与模板字段：保存、列表、删除
 */
public class AgSupTempleteActionTest extends LayersWebSupport {

	@Test
	public void templeteTableSaveListDelete() throws Exception {
		String name = unique("模板表");
		assertTrue(post("/templete/ag-sup-templete-table!save.action", "templeteName", name, "tableName", "TT_X",
				"tableNameCh", "表", "dataSourceId", "1001").body.contains("操作成功"));
		Reply list = post("/templete/ag-sup-templete-table!list.action", "start", "0", "limit", "100");
		// The row is picked out by the unique name, and dataSourceId comes back as the text
		// "1001".
		String id = idOf(list.body, name);
		assertEquals("1001", field(list.body, name, "dataSourceId"));
		post("/templete/ag-sup-templete-table!delete.action", "ids", id);
		assertFalse(post("/templete/ag-sup-templete-table!list.action", "start", "0", "limit", "100").body.contains(name));
	}

	@Test
	public void templeteFieldSaveListAllDelete() throws Exception {
		// The table id is taken from the clock and has at most six digits, so each run lists
		// fields under an id it is unlikely to share with earlier runs.
		String table = String.valueOf(System.nanoTime() % 1000000);
		String name = unique("F");
		assertTrue(post("/templete/ag-sup-templete-field!save.action", "templeteTableId", table, "fieldName", name,
				"fieldType", "VARCHAR2", "fieldSize", "20", "seq", "1").body.contains("操作成功"));
		Reply list = post("/templete/ag-sup-templete-field!list.action", "templeteTableId", table, "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		assertEquals("20", field(list.body, name, "fieldSize"));
		// listAll needs only the table id and takes no paging arguments.
		assertTrue(post("/templete/ag-sup-templete-field!listAll.action", "templeteTableId", table).body.contains(name));
		post("/templete/ag-sup-templete-field!delete.action", "ids", id);
		assertFalse(post("/templete/ag-sup-templete-field!listAll.action", "templeteTableId", table).body.contains(name));
	}
}
