/*
 * Saves, lists and deletes relation layers, relation fields and bind fields through the running
 * app. Ids are found in the list replies with idOf, and values are read with field. The layer
 * tests use data source 1001, which the list must name 本机H2. The field and bind tests take a layer
 * id from System.nanoTime, so rows from earlier runs don't share it. One test also builds a
 * layer's table through the build action and reads its flags from SDE.LAYERS with SQL.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 关联图层、关联字段、绑定字段：保存、列表、删除
 */
public class AgSupRelationActionTest extends LayersWebSupport {

	@Test
	public void relationLayerSaveListDelete() throws Exception {
		String name = unique("RL");
		assertTrue(post("/relationlayer/ag-sup-relation-layer!save.action", "tableName", name, "tableNameCh", "表",
				"dataSourceId", "1001", "state", "0").body.contains("操作成功"));
		Reply list = post("/relationlayer/ag-sup-relation-layer!list.action", "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		assertEquals("本机H2", field(list.body, name, "dataSourceName"));
		// The delete reply isn't checked; only the name's absence from the list afterwards is
		// checked.
		post("/relationlayer/ag-sup-relation-layer!delete.action", "ids", id);
		assertFalse(post("/relationlayer/ag-sup-relation-layer!list.action", "start", "0", "limit", "100").body.contains(name));
	}

	@Test
	public void relationLayerSavedWithIdMinusOneIsNew() throws Exception {
		String name = unique("RL");
		// An id of -1 must count as no id, so the save inserts a row that the list then shows.
		post("/relationlayer/ag-sup-relation-layer!save.action", "id", "-1", "tableName", name, "tableNameCh", "表",
				"dataSourceId", "1001", "state", "0");
		String id = idOf(post("/relationlayer/ag-sup-relation-layer!list.action", "start", "0", "limit", "100").body, name);
		assertTrue(name, id != null);
		post("/relationlayer/ag-sup-relation-layer!delete.action", "ids", id);
	}

	@Test
	public void lineLayerIsBuiltAsALineLayer() throws Exception {
		String name = unique("RL");
		post("/relationlayer/ag-sup-relation-layer!save.action", "tableName", name, "tableNameCh", "线", "shapeType", "Polyline",
				"dataSourceId", "1001", "state", "0");
		String id = idOf(post("/relationlayer/ag-sup-relation-layer!list.action", "start", "0", "limit", "100").body, name);
		// A single String field MC is given to the layer before the build.
		post("/relationlayer/ag-sup-relation-field!save.action", "relationLayerId", id, "fieldName", "MC", "fieldNameCh", "名称",
				"fieldType", "String", "fieldSize", "50", "fieldScale", "0", "isUsed", "1", "seq", "1");
		String built = post("/relationlayer/ag-sup-relation-layer!build.action", "relationId", id, "buildTableName", "GIS." + name,
				"sdeDatasourceId", "9001", "reBuildTable", "1").body;
		assertTrue(built, built.contains("表创建成功"));
		// EFLAGS is looked up by the upper-cased name alone, without the GIS. prefix used in the
		// build request.
		int shapeTypes = Integer.parseInt(queryString("select EFLAGS from SDE.LAYERS where TABLE_NAME = ?", name.toUpperCase()));
		// The test counts bit 4 set and bit 2 clear as a line layer. EFLAGS 4 passes; 6 fails
		// because 6 & 2 is 2.
		assertTrue(String.valueOf(shapeTypes), (shapeTypes & 4) != 0 && (shapeTypes & 2) == 0);
		post("/relationlayer/ag-sup-relation-layer!delete.action", "ids", id);
	}

	@Test
	public void relationFieldSaveListDelete() throws Exception {
		// nanoTime % 1000000 gives a layer id below one million; for example, a nanoTime ending in
		// 987654 gives 987654. No layer row is created for this id.
		String layer = String.valueOf(System.nanoTime() % 1000000);
		String name = unique("RF");
		assertTrue(post("/relationlayer/ag-sup-relation-field!save.action", "relationLayerId", layer, "fieldName", name,
				"fieldType", "VARCHAR2", "seq", "1").body.contains("操作成功"));
		Reply list = post("/relationlayer/ag-sup-relation-field!list.action", "relationLayerId", layer, "start", "0", "limit", "100");
		String id = idOf(list.body, name);
		// The field must be listed under the very layer id it was saved with.
		assertEquals(layer, field(list.body, name, "relationLayerId"));
		post("/relationlayer/ag-sup-relation-field!delete.action", "ids", id);
		assertFalse(post("/relationlayer/ag-sup-relation-field!list.action", "relationLayerId", layer).body.contains(name));
	}

	@Test
	public void bindFieldSaveListDelete() throws Exception {
		String layer = String.valueOf(System.nanoTime() % 1000000);
		assertTrue(post("/relationlayer/ag-sup-bind-field!save.action", "relationLayerId", layer, "relationFieldId", "7",
				"isShow", "1").body.contains("操作成功"));
		Reply list = post("/relationlayer/ag-sup-bind-field!list.action", "relationLayerId", layer, "start", "0", "limit", "100");
		// A bind field has no name, so its row is found by the text "relationLayerId":<layer>,
		// with the number unquoted as the JSON gives it.
		String id = idOf(list.body, "\"relationLayerId\":" + layer);
		assertTrue(list.body, id != null);
		post("/relationlayer/ag-sup-bind-field!delete.action", "ids", id);
		// After delete, no row for that layer id may remain.
		assertFalse(post("/relationlayer/ag-sup-bind-field!list.action", "relationLayerId", layer).body
				.contains("\"relationLayerId\":" + layer));
	}
}
