/*
 * Inserts a label row straight into AG_SUP_LABEL with JDBC, then finds it through the list action
 * by a part of its name. It checks that examining the label stores the new state and that deleting
 * it leaves a count of zero.
 */
package com.ixderio.agsupport.base.web.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;


import org.junit.Test;

/**
 * 标注：用户在地图上加的标注（这里直接存入库中）按名称模糊查询列出
 */
public class AgSupLabelActionTest extends LayersWebSupport {

	@Test
	public void listFindsLabelsByName() throws Exception {
		baseUrl();
		String name = unique("标注");
		// STATE starts at '0', so the later read of "1" can only come from examineLabel.
		jdbc().update("insert into AG_SUP_LABEL (ID, NAME, CONTEXT, GEOMETRY_TEXT, STATE, USER_ID) "
				+ "values (SEQ_AG_SUP_LABEL.NEXTVAL, ?, ?, ?, '0', '1')", name, "内容", "POINT (1 2)");
		// name.substring(2) drops the first two characters, so the label is found by a fragment of
		// its name rather than by an exact match.
		Reply list = post("/label/ag-sup-label!list.action", "name", name.substring(2), "start", "0", "limit", "10");
		assertEquals("POINT (1 2)", field(list.body, name, "geometrytext"));
		assertTrue(list.body, list.body.contains("\"totalCount\":1"));

		// examining a label stores its new state; deleting removes it
		String id = field(list.body, name, "id");
		get("/label/ag-sup-label!examineLabel.action?labelId=" + id + "&labelState=1");
		// The state is read back with the same filtered list to show that labelState=1 was stored.
		assertEquals("1", field(post("/label/ag-sup-label!list.action", "name", name.substring(2), "start", "0", "limit", "10").body, name, "state"));
		get("/label/ag-sup-label!delete.action?id=" + id);
		assertTrue(post("/label/ag-sup-label!list.action", "name", name.substring(2), "start", "0", "limit", "10").body.contains("\"totalCount\":0"));
	}
}
