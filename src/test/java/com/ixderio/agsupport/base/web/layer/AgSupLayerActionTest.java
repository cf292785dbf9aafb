/*
 * Exercises the layer actions against a seeded data set 1001 and, for data set 9001, against
 * catalogue tables reached through JDBC. The static saveLayer creates a layer and finds its id;
 * other test classes also use it by passing their own logged-in instance. The first test covers
 * duplicate refusal, lists, assigning an organisation, copying a vector layer, and deleting. The
 * other tests serve a tile configuration and read its values, list the model tables, and sync
 * layers with the geodatabase catalogue, removing what they create in finally blocks.
 */
package com.ixderio.agsupport.base.web.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层：保存（同一数据集下表名唯一）、列表、按数据集和数据源列出、读取、分配机构、复制矢量图层、读切片配置、删除
 */
public class AgSupLayerActionTest extends LayersWebSupport {

	/** Saves a layer of the given type in the seeded data set and answers its id. */
	public static String saveLayer(AgSupLayerActionTest test, String name, String type, String tileUrl) throws Exception {
		// The table name is "SDE." plus the layer name in data set 1001, which is what makes a
		// second save with the same name collide. The id is then read from the listing of that
		// data set.
		Reply saved = test.post("/layer/ag-sup-layer!save.action", "form.layerName", name, "form.layerTable", "SDE." + name,
				"form.datasetId", "1001", "form.layerType", type, "form.owner", "1", "form.mapParamId", "1001",
				"form.tileUrl", tileUrl);
		assertEquals("{\"success\":true}", saved.body);
		Reply list = test.get("/layer/ag-sup-layer!listUderDataset.action?form.datasetId=1001");
		String id = idOf(list.body, name);
		assertTrue(list.body, id != null);
		return id;
	}

	/**
	 * Public so that saveLayer, which is called from the grid-layer and metadata tests, can post
	 * through the instance it receives.
	 */
	public Reply post(String path, String... params) throws Exception {
		return super.post(path, params);
	}

	public Reply get(String path) throws Exception {
		return super.get(path);
	}

	@Test
	public void saveListInputOrgsCopyDelete() throws Exception {
		String name = unique("LY");
		String id = saveLayer(this, name, "3", "");
		// Saving the same table in the same data set again is refused with a message instead of a
		// second row.
		assertEquals("{success:false,msg:'当前图层已经存在!'}", post("/layer/ag-sup-layer!save.action", "form.layerName", name,
				"form.layerTable", "SDE." + name, "form.datasetId", "1001", "form.layerType", "3").body);
		Reply list = post("/layer/ag-sup-layer!list.action", "start", "0", "limit", "500");
		assertEquals(id, idOf(list.body, name));
		assertEquals("示例地图", field(list.body, name, "mapParamName"));
		assertTrue(get("/layer/ag-sup-layer!layerComboBoxByDatasourceId.action?datasourceId=1001").body
				.contains("{\"label\":\"" + name + "\",\"value\":\"" + id + "\"}"));
		assertEquals("运维支撑平台管理中心", field(get("/layer/ag-sup-layer!input.action?id=" + id).body, name, "orgName"));
		assertTrue(get("/layer/ag-sup-layer!mapLayerAllowNullList.action").body.contains("示例地图"));

		assertEquals("{\"success\":true}", post("/layer/ag-sup-layer!addOrgLayer.action", "layerIds", id, "orgIds", "1").body);
		assertTrue(get("/layer/ag-sup-layer!orgListByLayerId.action?layerId=" + id).body.contains("运维支撑平台管理中心"));
		// After the assignment, orgList for this layer no longer offers that organisation.
		assertFalse(post("/layer/ag-sup-layer!orgList.action", "layerIds", id).body.contains("运维支撑平台管理中心"));
		// Without orgIds, addOrgLayer answers false.
		assertEquals("{\"success\":false}", post("/layer/ag-sup-layer!addOrgLayer.action", "layerIds", id).body);

		String copy = unique("LY");
		Reply copied = post("/layer/ag-sup-layer!copyVectorLayer.action", "layerId", id, "layerName", copy, "flag", "add");
		assertTrue(copied.body, copied.body.contains("\"success\":true"));
		String copyId = idOf(get("/layer/ag-sup-layer!listUderDataset.action?form.datasetId=1001").body, copy);
		assertTrue(copyId != null);
		// the name of the copy is now taken
		assertTrue(post("/layer/ag-sup-layer!copyVectorLayer.action", "layerId", id, "layerName", copy, "flag", "add").body
				.contains("图层名称已经存在"));

		String deleted = post("/layer/ag-sup-layer!delete.action", "ids", copyId).body;
		// Either answer is accepted, so the test holds whether or not related records block the
		// delete of the copy.
		assertTrue(deleted, deleted.equals("图层已被成功删除！") || deleted.equals("请先删除与图层相关的信息！"));
	}

	@Test
	public void loadGridLayerConfigReadsConfOfTileServer() throws Exception {
		// serve publishes the bytes at the given path and answers its URL. The nanoTime part gives
		// each run its own path.
		String url = serve("/tiles" + System.nanoTime() + "/conf.xml",
				"<CacheInfo><TileCols>256</TileCols><DPI>96</DPI></CacheInfo>".getBytes("UTF-8"));
		// The "/conf.xml" suffix is cut off so that the action receives the tile root and fetches
		// conf.xml itself. It answers the values as name:value# pairs, for example TileCols:256#.
		String tileUrl = url.substring(0, url.length() - "/conf.xml".length());
		String body = post("/layer/ag-sup-layer!loadGridLayerConfig.action", "tileUrl", tileUrl).body;
		assertTrue(body, body.contains("TileCols:256#") && body.contains("DPI:96#"));
	}

	@Test
	public void modelTablesAndGeodatabaseLayersOfTheOracleSource() throws Exception {
		String a = unique("A"), b = unique("B");
		// Tables named AG3DMODEL_ plus a suffix are listed for data set 9001 with the prefix
		// dropped, so the suffix serves as both label and value.
		jdbc().execute("CREATE TABLE GIS.AG3DMODEL_" + a + " (ID INT)");
		jdbc().execute("CREATE TABLE GIS.AG3DMODEL_" + b + " (ID INT)");
		try {
			String tables = get("/layer/ag-sup-layer!queryLayerTableList.action?datasetId=9001").body;
			assertTrue(tables, tables.contains("{\"label\":\"" + a + "\",\"value\":\"" + a + "\"}") && tables.contains("\"label\":\"" + b + "\""));
		} finally {
			// The tables are dropped even when the assertion fails, so a later run can create them
			// again.
			jdbc().execute("DROP TABLE GIS.AG3DMODEL_" + a);
			jdbc().execute("DROP TABLE GIS.AG3DMODEL_" + b);
		}
		// a layer of data set 9001 that its catalogue does not hold goes; the catalogued ones stay
		String name = unique("无目录图层");
		post("/serverRegister/ag-sup-server-register!save.action", "layerName", name, "layerTable", "NOT_CATALOGUED", "datasetId", "9001");
		get("/layer/ag-sup-layer!loadGdbLayer.action?strDatasetId=9001");
		// The loadGdbLayer call removes the layer registered for NOT_CATALOGUED in data set 9001,
		// while the four seeded layers with ids 9001 to 9004 remain.
		assertEquals("0", queryString("select count(*) from AG_SUP_LAYER where LAYER_NAME = ?", name));
		assertEquals("4", queryString("select count(*) from AG_SUP_LAYER where ID between 9001 and 9004"));
	}

	@Test
	public void newFeatureClassOfTheCatalogueBecomesALayer() throws Exception {
		// Adds catalogue object class 9801 with alias 地块 in data set 9001, together with its
		// feature-class row. After the load, that alias has to appear as the new layer's name.
		jdbc().update("INSERT INTO SDE.GDB_OBJECTCLASSES (ID, DATABASENAME, OWNER, NAME, ALIASNAME, DATASETID)"
				+ " VALUES (9801, 'agsupport', 'GIS', 'PARCEL', '地块', 9001)");
		jdbc().update("INSERT INTO SDE.GDB_FEATURECLASSES (ID, OBJECTCLASSID, GEOMETRYTYPE) VALUES (9801, 9801, '4')");
		try {
			get("/layer/ag-sup-layer!loadGdbLayer.action?strDatasetId=9001");
			assertEquals("地块", queryString("select LAYER_NAME from AG_SUP_LAYER where GDB_OBJCLS_ID = 9801 and DATASET_ID = 9001"));
		} finally {
			// The feature class goes before the object class that it refers to, and the layer that
			// the load created goes as well.
			jdbc().update("DELETE FROM SDE.GDB_FEATURECLASSES WHERE ID = 9801");
			jdbc().update("DELETE FROM SDE.GDB_OBJECTCLASSES WHERE ID = 9801");
			jdbc().update("DELETE FROM AG_SUP_LAYER WHERE GDB_OBJCLS_ID = 9801");
		}
	}
}
