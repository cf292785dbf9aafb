/*
 * Tests linking a business table to a project layer through the running application. A link is
 * saved for layer 1001 of project 1001, found in the list by its unique table name, offered in the
 * combo box, shown on the edit page and deleted. A second test reads table names, columns and
 * grouped values from data source 9002 and layer 9001.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层关联业务表：保存到专题图层、按图层和专题列出、下拉框、读取、删除；数据源下拉框
 */
public class AgSupLayerMisActionTest extends LayersWebSupport {

	@Test
	public void saveListComboInputDelete() throws Exception {
		// The table name is unique per run, so only this run's link can match in the list, the
		// combo box and the edit page.
		String table = unique("MIS");
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-layer-mis!save.action", "layerId", "1001", "projectId",
				"1001", "datasourceId", "9002", "misTable", table, "layerFields", "NAME", "misTableFields", "NAME").body);
		Reply list = post("/vectorlayer/ag-sup-layer-mis!list.action", "layerId", "1001", "projectId", "1001", "start", "0",
				"limit", "100");
		String id = idOf(list.body, table);
		// The saved link reports projectLayerId 1001 for the pair layerId 1001 and projectId 1001.
		assertEquals("1001", field(list.body, table, "projectLayerId"));
		// Combo box entries carry the table name as label and the link id as value.
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!projectLayerMisComboBox.action?projectId=1001&layerId=1001").body
				.contains("{\"label\":\"" + table + "\",\"value\":\"" + id + "\"}"));
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!input.action?id=" + id).body.contains(table));
		assertTrue(post("/vectorlayer/ag-sup-layer-mis!misList.action").body.contains("\"result\":["));
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!querySdeDatasourceComboBox.action").body
				.contains("{\"label\":\"GIS空间库(ArcSDE)\",\"value\":\"9001\"}"));
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!queryGisDatasourceComboBox.action").body.contains("本机H2"));
		// Only the status code is checked for the MIS data source combo box.
		assertEquals(200, get("/vectorlayer/ag-sup-layer-mis!queryMisDatasourceComboBox.action").status);
		post("/vectorlayer/ag-sup-layer-mis!delete.action", "checkedIds", id);
		// The list is read here without start and limit, and the deleted table must no longer be
		// in it.
		assertFalse(post("/vectorlayer/ag-sup-layer-mis!list.action", "layerId", "1001", "projectId", "1001").body.contains(table));
	}

	@Test
	public void tablesColumnsAndGroupValuesOfTheOracleSource() throws Exception {
		// The check needs POI directly followed by ROAD, and then NAME directly followed by KIND
		// among POI's columns.
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!queryMisTableList.action?datasourceId=9002").body
				.contains("{\"label\":\"POI\",\"value\":\"POI\"},{\"label\":\"ROAD\",\"value\":\"ROAD\"}"));
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!queryMisTableColumn.action?datasourceId=9002&tableName=POI").body
				.contains("{\"label\":\"NAME\",\"value\":\"NAME\"},{\"label\":\"KIND\",\"value\":\"KIND\"}"));
		// Grouped values of KIND on layer 9001 come as label and value pairs holding the same
		// text.
		assertTrue(get("/vectorlayer/ag-sup-layer-mis!queryGroupFieldComboBox.action?layerId=9001&fieldName=KIND").body
				.contains("{\"label\":\"医院\",\"value\":\"医院\"},{\"label\":\"学校\",\"value\":\"学校\"}"));
	}
}
