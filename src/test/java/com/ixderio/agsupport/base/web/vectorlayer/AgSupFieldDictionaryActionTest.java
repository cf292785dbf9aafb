/*
 * Runs the field dictionary actions as one sequence: save a code and value for a fresh field id,
 * read them back by field, replace the field's whole list, then delete the new entry. Each id is
 * read from the enum list, so every later call depends on the one before it.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 字段字典：保存后重定向、按字段列出、整表替换、编辑页、列表页、删除
 */
public class AgSupFieldDictionaryActionTest extends LayersWebSupport {

	@Test
	public void saveEnumListReplaceInputDelete() throws Exception {
		// Field ids run from 200000 to 299999, taken from nanoTime, which keeps this test's rows
		// apart from earlier runs.
		String field = String.valueOf(200000 + System.nanoTime() % 100000);
		String value = unique("字典");
		assertEquals(302, post("/vectorlayer/ag-sup-field-dictionary!save.action", "fieldId", field, "fieldName", "X",
				"enumcode", "d", "enumvalue", value).status);
		String list = get("/vectorlayer/ag-sup-field-dictionary!enumList.action?layerFieldId=" + field).body;
		String id = idOf(list, value);
		// field reads enumcode from the entry holding the saved value, and it must be the code "d"
		// that was posted.
		assertEquals("d", field(list, value, "enumcode"));
		assertTrue(get("/vectorlayer/ag-sup-field-dictionary!input.action?id=" + id).body.contains("编号：" + id));
		assertTrue(get("/vectorlayer/ag-sup-field-dictionary!list.action").body.contains(value));

		// The replacement list holds only code e, so the earlier entry with code d is removed
		// rather than kept.
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-field-dictionary!saveEnumListMsg.action", "layerFieldId",
				field, "fieldName", "X", "data", "[{\"enumcode\":\"e\",\"enumvalue\":\"新值\"}]").body);
		list = get("/vectorlayer/ag-sup-field-dictionary!enumList.action?layerFieldId=" + field).body;
		assertFalse(list.contains(value));
		String newId = idOf(list, "新值");
		// delete answers with a redirect, like save.
		assertEquals(302, get("/vectorlayer/ag-sup-field-dictionary!delete.action?id=" + newId).status);
		// a field without entries answers nothing
		assertEquals("", get("/vectorlayer/ag-sup-field-dictionary!enumList.action?layerFieldId=" + field).body);
	}
}
