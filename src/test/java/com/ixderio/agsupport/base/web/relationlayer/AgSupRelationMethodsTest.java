/*
 * Exercises the relation-layer edit grids and combo boxes through the running app. The first test
 * creates a layer, saves a field and then a binding as JSON arrays in the data parameter, and
 * checks that the binding's Chinese name ends up on the field. The second test only reads the
 * seeded relation layer 9602: its query rows, mapping info, Excel export, form and detail. It also
 * reads the data source, dataset, layer and table combo boxes built on source 1001.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 关联图层的编辑表格和下拉框：字段与绑定的表格保存读取、关联数据查询与映射（读种子关联图层9602）、各下拉框与详情
 */
public class AgSupRelationMethodsTest extends LayersWebSupport {

	/**
	 * Path prefixes of the four actions; each call appends a method name and .action.
	 */
	private static final String LAYER = "/relationlayer/ag-sup-relation-layer!";
	private static final String FIELD = "/relationlayer/ag-sup-relation-field!";
	private static final String BIND = "/relationlayer/ag-sup-bind-field!";
	private static final String CRUD = "/relationlayer/ag-sup-relation-crud!";

	@Test
	public void editGridsOfFieldsAndBindings() throws Exception {
		String table = unique("RL");
		post(LAYER + "save.action", "tableName", table, "dataSourceId", "1001", "state", "0");
		String layer = idOf(post(LAYER + "list.action", "start", "0", "limit", "500").body, table);
		// saveEditGrid takes its rows as a JSON array text, with the layer id written as a bare
		// number.
		assertTrue(post(FIELD + "saveEditGrid.action", "data", "[{\"relationLayerId\":" + layer
				+ ",\"fieldName\":\"MC\",\"fieldNameCh\":\"名称\",\"fieldType\":\"String\",\"seq\":1}]").body.contains("true"));
		String fields = get(FIELD + "listEditGrid.action?relationLayerId=" + layer).body;
		// The new field's id is found by its fieldName text and is used for the binding below.
		String fieldId = idOf(fields, "\"fieldName\":\"MC\"");
		assertTrue(get(LAYER + "fieldsCombobox.action?parentId=" + layer).body.contains("\"fieldName\":\"MC\""));

		// saving a binding also carries its chinese name and key flags over to the relation field
		assertTrue(post(BIND + "saveEditGrid.action", "relationId", layer, "data", "[{\"relationLayerId\":" + layer
				+ ",\"relationFieldId\":" + fieldId + ",\"relationFieldNameCh\":\"店名\",\"isPK\":\"1\",\"isLogicPk\":\"0\"}]").body
				.contains("true"));
		assertTrue(get(BIND + "listEditGrid.action?relationLayerId=" + layer).body.contains("\"relationFieldId\":" + fieldId));
		// The field list is read again after the binding save. fieldNameCh is now 店名 instead of
		// the 名称 it was saved with, which proves the name was carried over.
		assertEquals("店名", field(get(FIELD + "listEditGrid.action?relationLayerId=" + layer).body, "\"fieldName\":\"MC\"",
				"fieldNameCh"));
		// Both field readers are only required to answer success; the fields they list aren't
		// checked.
		assertTrue(get(FIELD + "ListIdxLayerFields.action?relationLayerId=" + layer).body.contains("\"success\":true"));
		assertTrue(get(FIELD + "ListSdeLayerFields.action?relationLayerId=" + layer).body.contains("\"success\":true"));
		// Deleting the layer is the cleanup.
		post(LAYER + "delete.action", "ids", layer);
	}

	@Test
	public void seededRelationLayerIsQueriedAndShown() throws Exception {
		String rows = post(CRUD + "list.action", "relationLayerId", "9602", "start", "0", "limit", "10").body;
		// The first page of ten must contain BIZ_ID 1 and report a totalCount of 2.
		assertTrue(rows, rows.contains("\"BIZ_ID\":1") && rows.contains("\"totalCount\":2"));
		assertTrue(post(CRUD + "msgList.action", "relationLayerId", "9602", "start", "0", "limit", "10").body.contains("\"BIZ_ID\":2"));
		// pkNames reports the key field in lower case.
		assertTrue(post(CRUD + "getMappingInfo.action", "relationLayerId", "9602").body.contains("\"pkNames\":\"biz_id\""));
		// the export is an Excel sheet holding a head row and the two rows
		jxl.Sheet sheet = jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(
				download(CRUD + "downloadXls.action?relationLayerId=9602"))).getSheet(0);
		// A head row plus two data rows makes three; >= tolerates more rows.
		assertTrue(String.valueOf(sheet.getRows()), sheet.getRows() >= 3);

		assertTrue(get(LAYER + "goForm.action?id=9602").body.contains("AG_LOCATE_DEMO_BIZ"));
		assertTrue(get(LAYER + "inputEdit.action?id=9602").body.contains("\"success\":true"));
		assertTrue(get(LAYER + "initComboBox.action?id=9602").body.contains("道路业务表"));
		assertTrue(get(LAYER + "datasouceCombox.action").body.contains("本机H2"));
		assertTrue(get(LAYER + "datasetCombox.action?parentId=1001").body.contains("SDE.BASEMAP"));
		assertTrue(get(LAYER + "layerCombox.action?parentId=1001").body.contains("道路中心线"));
		assertTrue(get(LAYER + "showTablesCombobox.action?dataSourceId=1001").body.contains("AG_LOCATE_DEMO_BIZ"));
		// The row holding 道路中心线 in the reply for table SDE.ROADLINE on source 1001 must carry id
		// 1001.
		assertEquals("1001", field(get(LAYER + "queryLayerBy.action?dataSourceId=1001&layerTable=SDE.ROADLINE").body,
				"道路中心线", "id"));
		assertTrue(get(LAYER + "showDetail.action?relationId=9602").body.contains("\"result\":["));
	}
}
