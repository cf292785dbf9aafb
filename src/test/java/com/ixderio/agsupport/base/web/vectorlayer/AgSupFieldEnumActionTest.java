/*
 * Tests the field enum actions behind the editor grid through the running application. Create,
 * update, delete and replace each take a JSON array in data and answer with a message or a JSON
 * reply. enumList reads the field's entries back together with a totalCount. A second test reads
 * the distinct values of a field from a seeded data source.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 字段枚举值：编辑表格的新增、修改、删除，整表替换，按字段列出，图层字段唯一值，列表页
 */
public class AgSupFieldEnumActionTest extends LayersWebSupport {

	@Test
	public void editorGridAndReplaceList() throws Exception {
		// Field ids run from 100000 to 199999, taken from nanoTime, so each run works on its own
		// field.
		String field = String.valueOf(100000 + System.nanoTime() % 100000);
		Reply created = post("/vectorlayer/ag-sup-field-enum!create.action", "layerFieldId", field, "layerFieldName", "KIND",
				"data", "[{\"enumcode\":\"c0\",\"enumvalue\":\"v0\"}]");
		assertTrue(created.body, created.body.contains("成功新增1条记录！"));
		// The created row carries the id sent as layerFieldId, read back as fieldId in the entry
		// with value v0.
		assertEquals(field, field(created.body, "v0", "fieldId"));

		// saveEnumListMsg replaces the whole list of the field
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-field-enum!saveEnumListMsg.action", "layerFieldId", field,
				"fieldName", "KIND", "data", "[{\"id\":9,\"enumcode\":\"c1\",\"enumvalue\":\"v1\"},{\"enumcode\":\"c2\",\"enumvalue\":\"v2\"}]").body);
		String list = get("/vectorlayer/ag-sup-field-enum!enumList.action?layerFieldId=" + field).body;
		assertFalse(list.contains("v0"));
		// v0 is gone and exactly the two new rows remain, including the one sent with id 9.
		assertTrue(list.contains("\"totalCount\":2"));
		String id1 = idOf(list, "v1");
		String id2 = idOf(list, "v2");

		Reply updated = post("/vectorlayer/ag-sup-field-enum!update.action", "layerFieldId", field, "layerFieldName", "KIND",
				"data", "[{\"id\":" + id1 + ",\"enumcode\":\"c1\",\"enumvalue\":\"v1b\"}]");
		assertTrue(updated.body, updated.body.contains("成功修改1条记录！"));
		// delete takes a bare JSON array of ids rather than objects, and reports the count it
		// removed.
		assertTrue(post("/vectorlayer/ag-sup-field-enum!delete.action", "data", "[" + id2 + "]").body.contains("成功删除1条记录！"));
		list = get("/vectorlayer/ag-sup-field-enum!enumList.action?layerFieldId=" + field).body;
		// After updating id1 and deleting id2, one row remains and it holds the updated value.
		assertTrue(list, list.contains("v1b") && !list.contains("v2") && list.contains("\"totalCount\":1"));
		assertTrue(get("/vectorlayer/ag-sup-field-enum!list.action").body.contains("v1b"));
		// the seeded H2 data source is no Oracle one: no values are read from the layer
		assertEquals("{\"result\":[],\"success\":true,\"totalCount\":0}", get(
				"/vectorlayer/ag-sup-field-enum!dataList.action?layerFieldId=" + field + "&layerId=1001&fieldName=NAME").body);
	}

	@Test
	public void valuesOfAFieldOfTheOracleSource() throws Exception {
		// The check needs the entry for 医院 to be directly followed by one for 学校. In that entry,
		// fieldName, enumvalue and enumcode all equal the value itself.
		assertTrue(get("/vectorlayer/ag-sup-field-enum!dataList.action?layerFieldId=9003&layerId=9001&fieldName=KIND").body
				.contains("{\"fieldName\":\"医院\",\"enumvalue\":\"医院\",\"enumcode\":\"医院\"},{\"fieldName\":\"学校\""));
	}
}
