package com.ixderio.agsupport.base.web.Discode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 行政区划：新建区划（名称不能空、不能重名）挂到地图方案上、批量导入下级区划与定位配置、区划树、级别、改名、
 * 用户区划树、级联删除，以及定位配置的增删查，经运行中的应用调用。
 * 读 ArcSDE 系统表的几个方法（queryAllLayerTables、queryDisCode、queryAreaList）要 Oracle 上的 ArcSDE，这里不能运行。
 */
public class AgSupDiscodeWebTest extends AdminWebTestSupport {

	private static final String D = "/Discode/ag-sup-discode";
	private static final String L = "/Discode/ag-sup-discode-locate";

	/** A map scheme of its own with three zoom levels; gives its id. */
	private String newMap(String name) throws Exception {
		post("/MapParam/ag-sup-map-param!save.action", "name", name, "zoomscales", "1,2,3", "mapxy", "1,1", "reference",
				"EPSG:4326", "tileType", "0", "isDefault", "0", "mapextent", "0,0,1,1", "zoom", "1");
		return requireId(post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "1000").body, name);
	}

	private String list() throws Exception {
		return post(D + "!list.action", "start", "0", "limit", "100000").body;
	}

	@Test
	public void discodeTreeSaveImportRenameDelete() throws Exception {
		String mapName = unique("区划地图");
		String mapId = newMap(mapName);
		String city = unique("市");
		assertTrue(post(D + "!save.action", "disname", " ", "parentId", mapId).body.contains("\"message\":\"false\""));
		assertTrue(post(D + "!save.action", "disname", city, "discode", "4401", "parentId", mapId).body
				.contains("\"success\":true}"));
		assertTrue(post(D + "!save.action", "disname", city, "parentId", mapId).body.contains("\"message\":\"exist\""));
		String cityId = requireId(list(), city);
		assertTrue(get(D + "!input.action?id=" + cityId).body.contains("\"discodeLevel\":1"));
		// the map scheme now carries the district as its root
		assertTrue(rows(post(D + "!makeDiscodeTree.action").body, mapName).contains("\"discodeId\":" + cityId));
		assertTrue(post(D + "!loadHadArea.action").body.contains(city));
		String levels = post(D + "!loadLevelData.action", "nodeId", mapId, "beginLevel", "1").body;
		assertTrue(levels, levels.contains("\"startLevel\":\"2\"") && levels.contains("\"startLevel\":\"3\"")
				&& !levels.contains("\"startLevel\":\"1\""));

		String a = unique("区");
		String b = unique("区");
		assertTrue(post(D + "!importBatchDiscode.action", "data", "[{\"disname\":\"" + a + "\",\"discode\":\"440106\"},"
				+ "{\"disname\":\"" + b + "\",\"discode\":\"440104\"}]", "discodeLevel", "2", "misField", "NAME", "shapeDsid",
				"9001", "shapeField", "SHAPE", "shapeTable", "9001", "treeId", cityId, "startLevel", "1", "endLevel", "2").body
				.contains("true"));
		String children = post(D + "!makeAreaTree.action", "id", cityId, "flag", "1").body;
		assertTrue(children, rows(children, a).contains("\"parentDiscodeId\":" + cityId) && children.contains(b)
				&& rows(children, a).contains("\"misField\":\"NAME\""));
		// importing a name again under the same parent updates it instead of adding one
		post(D + "!importBatchDiscode.action", "data", "[{\"disname\":\"" + a + "\",\"discode\":\"440199\"}]", "discodeLevel",
				"2", "misField", "NAME", "shapeDsid", "9001", "shapeField", "SHAPE", "shapeTable", "9001", "treeId", cityId,
				"startLevel", "1", "endLevel", "2");
		assertEquals(2, post(D + "!makeAreaTree.action", "id", cityId, "flag", "1").body.split("\"parentDiscodeId\"").length - 1);

		String aId = requireId(list(), a);
		assertTrue(post(D + "!saveAlter.action", "id", aId, "disname", a + "改", "discode", "440100").body.contains("true"));
		assertTrue(rows(list(), a + "改").contains("\"discode\":\"440100\""));
		assertTrue(post(D + "!saveAlter.action", "id", aId, "disname", " ").body.contains("\"message\":\"false\""));

		// the user's district tree marks the districts given to the user
		String user = String.valueOf(500000 + System.nanoTime() % 100000);
		post("/ag-sup-user-extend-discode!saveUserAreas.action", "userId", user, "checkArea", cityId);
		String userTree = post(D + "!createDiscodeTree.action", "userId", user).body;
		assertTrue(userTree, userTree.contains(city));

		// deleting the city deletes its districts
		assertTrue(post(D + "!deleteDiscodeCascade.action", "selectId", cityId).body.contains("true"));
		String after = list();
		assertFalse(after.contains(city) || after.contains(a) || after.contains(b));
	}

	@Test
	public void areaTreeDeleteHadAreaAndDataSets() throws Exception {
		String mapId = newMap(unique("删除地图"));
		String name = unique("县");
		post(D + "!save.action", "disname", name, "discode", "4402", "parentId", mapId);
		String id = requireId(list(), name);
		assertTrue(post(D + "!saveHadArea.action", "parentId", mapId, "discodeId", id).body.contains("true"));
		String field = unique("F");
		String a = unique("乡");
		String b = unique("乡");
		post(D + "!importBatchDiscode.action", "data", "[{\"disname\":\"" + a + "\",\"discode\":\"1\"},{\"disname\":\"" + b
				+ "\",\"discode\":\"2\"}]", "discodeLevel", "2", "misField", field, "shapeDsid", "9001", "shapeField", "SHAPE",
				"shapeTable", "9001", "treeId", id, "startLevel", "1", "endLevel", "2");
		// deleting a district keeps its locate setting while another district uses it, then deletes it too
		assertTrue(post(D + "!delAreaTree.action", "selIds", requireId(list(), a), "nodeId", mapId, "confirmFlag", "true").body
				.contains("true"));
		assertFalse(list().contains(a));
		assertTrue(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(field));
		post(D + "!delAreaTree.action", "selIds", requireId(list(), b), "nodeId", mapId, "confirmFlag", "true");
		assertFalse(list().contains(b));
		assertFalse(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(field));
		assertTrue(list().contains(name));

		String other = unique("镇");
		post(D + "!save.action", "disname", other, "parentId", mapId);
		String otherId = requireId(list(), other);
		assertTrue(post(D + "!delete.action", "ids", otherId).body.contains("true"));
		assertFalse(list().contains(other));

		assertTrue(post(D + "!queryAllDataSets.action").body.contains("{\"label\":\"GIS\",\"value\":\"9001\"}"));
		assertTrue(post(D + "!queryAllLayerTablesByDataSet.action", "datasourceId", "9001").body
				.contains("{\"label\":\"兴趣点\",\"value\":\"9001\"}"));
		assertTrue(post(D + "!queryTableColumn.action", "tableName", "9001").body.contains("\"value\":\"NAME\""));
		assertTrue(post(D + "!queryDataSetPic.action", "datasourceId", "9001").body.contains("\"success\":true"));
	}

	@Test
	public void locateSaveListInputDelete() throws Exception {
		String table = unique("T");
		assertTrue(post(L + "!save.action", "shapeTable", table, "shapeField", "SHAPE", "misField", "NAME", "dsid", "9001",
				"startLevel", "1", "endLevel", "3").body.contains("true"));
		String id = requireId(post(L + "!list.action", "start", "0", "limit", "1000").body, table);
		assertTrue(get(L + "!input.action?id=" + id).body.contains("\"endLevel\":3"));
		assertTrue(post(L + "!delete.action", "ids", id).body.contains("true"));
		assertFalse(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(table));
	}

	@Test
	public void layerTablesOfTheOracleSource() throws Exception {
		assertTrue(post(D + "!queryAllLayerTables.action", "datasourceId", "9001").body
				.contains("{\"label\":\"POI\",\"value\":\"POI\"},{\"label\":\"ROAD\",\"value\":\"ROAD\"}"));
	}
}
