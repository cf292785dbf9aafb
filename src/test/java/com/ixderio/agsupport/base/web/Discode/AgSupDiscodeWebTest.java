/*
 * Exercises the administrative district actions of the running application as administrator.
 * Districts are created under map schemes made per test, children are batch-imported with locate
 * settings, and trees, levels, renames and user trees are read. Deletes run singly, cascading and
 * through the area tree. Locate settings get their own save, list, input and delete. The last
 * tests read data sets, tables and district codes of data sources 9001 and 9002, including a table
 * built from an uploaded Excel sheet. Names come from unique or the clock, so runs do not collide
 * in the shared database.
 */
package com.ixderio.agsupport.base.web.Discode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;
import com.ixderio.agsupport.base.web.LayersWebSupport;

/**
 * 行政区划：新建区划（名称不能空、不能重名）挂到地图方案上、批量导入下级区划与定位配置、区划树、级别、改名、
 * 用户区划树、级联删除，以及定位配置的增删查，经运行中的应用调用。
 * 读 Oracle 数据源的方法（queryAllLayerTables、queryDisCode、queryAreaList）经 Oracle 替身运行。
 */
public class AgSupDiscodeWebTest extends AdminWebTestSupport {

	/**
	 * Prefix of the district actions.
	 */
	private static final String D = "/Discode/ag-sup-discode";
	/**
	 * Prefix of the locate setting actions.
	 */
	private static final String L = "/Discode/ag-sup-discode-locate";

	/** A map scheme of its own with three zoom levels; gives its id. */
	private String newMap(String name) throws Exception {
		// Three zoom scales give the scheme three levels, which loadLevelData later reports as
		// levels 2 and 3.
		post("/MapParam/ag-sup-map-param!save.action", "name", name, "zoomscales", "1,2,3", "mapxy", "1,1", "reference",
				"EPSG:4326", "tileType", "0", "isDefault", "0", "mapextent", "0,0,1,1", "zoom", "1");
		// The scheme's id, found by its unique name in the full list.
		return requireId(post("/MapParam/ag-sup-map-param!list.action", "start", "0", "limit", "1000").body, name);
	}

	/**
	 * A large limit so every district is on one page and requireId can find any of them.
	 */
	private String list() throws Exception {
		return post(D + "!list.action", "start", "0", "limit", "100000").body;
	}

	/**
	 * Imports one child named name with code 4402 under parentId at the given level, with a locate
	 * setting on data source 9001 covering levels 1 to 2.
	 */
	private void importUnder(String parentId, String level, String name) throws Exception {
		post(D + "!importBatchDiscode.action", "data", "[{\"disname\":\"" + name + "\",\"discode\":\"4402\"}]", "discodeLevel",
				level, "misField", "NAME", "shapeDsid", "9001", "shapeField", "SHAPE", "shapeTable", "9001", "treeId", parentId,
				"startLevel", "1", "endLevel", "2");
	}

	@Test
	public void districtsOfOneLevelShowTheirOwnLevelInTheTree() throws Exception {
		String city = unique("市");
		post(D + "!save.action", "disname", city, "discode", "4402", "parentId", newMap(unique("区划地图")));
		String cityId = requireId(list(), city);
		String a = unique("区");
		String b = unique("区");
		importUnder(cityId, "2", a);
		importUnder(cityId, "2", b);
		importUnder(requireId(list(), a), "3", unique("街"));
		importUnder(requireId(list(), b), "3", unique("街"));
		String tree = post(D + "!makeAreaTree.action", "id", cityId, "flag", "1").body;
		assertTrue(tree, rows(tree, a).contains("\"level\":\"2\"") && rows(tree, b).contains("\"level\":\"2\""));
		// Cascade delete removes the city and everything imported below it.
		post(D + "!deleteDiscodeCascade.action", "selectId", cityId);
	}

	@Test
	public void discodeTreeSaveImportRenameDelete() throws Exception {
		String mapName = unique("区划地图");
		String mapId = newMap(mapName);
		String city = unique("市");
		// A blank name is refused with message false.
		assertTrue(post(D + "!save.action", "disname", " ", "parentId", mapId).body.contains("\"message\":\"false\""));
		assertTrue(post(D + "!save.action", "disname", city, "discode", "4401", "parentId", mapId).body
				.contains("\"success\":true}"));
		// The same name under the same parent is refused with message exist.
		assertTrue(post(D + "!save.action", "disname", city, "parentId", mapId).body.contains("\"message\":\"exist\""));
		String cityId = requireId(list(), city);
		// A district placed directly under a map scheme is at level 1.
		assertTrue(get(D + "!input.action?id=" + cityId).body.contains("\"discodeLevel\":1"));
		// the map scheme now carries the district as its root
		assertTrue(rows(post(D + "!makeDiscodeTree.action").body, mapName).contains("\"discodeId\":" + cityId));
		// loadHadArea lists the districts already bound to map schemes, now including the city.
		assertTrue(post(D + "!loadHadArea.action").body.contains(city));
		// With three zoom scales and beginLevel 1, only levels 2 and 3 are offered.
		String levels = post(D + "!loadLevelData.action", "nodeId", mapId, "beginLevel", "1").body;
		assertTrue(levels, levels.contains("\"startLevel\":\"2\"") && levels.contains("\"startLevel\":\"3\"")
				&& !levels.contains("\"startLevel\":\"1\""));

		String a = unique("区");
		String b = unique("区");
		// Two districts imported under the city at level 2 in one call.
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
		// Splitting on the key gives one more piece than there are occurrences, so 2 means the
		// second import of a updated it instead of adding a third child.
		assertEquals(2, post(D + "!makeAreaTree.action", "id", cityId, "flag", "1").body.split("\"parentDiscodeId\"").length - 1);

		String aId = requireId(list(), a);
		// saveAlter changes both name and code.
		assertTrue(post(D + "!saveAlter.action", "id", aId, "disname", a + "改", "discode", "440100").body.contains("true"));
		assertTrue(rows(list(), a + "改").contains("\"discode\":\"440100\""));
		// A blank name is refused on rename as on save.
		assertTrue(post(D + "!saveAlter.action", "id", aId, "disname", " ").body.contains("\"message\":\"false\""));

		// the user's district tree marks the districts given to the user
		String user = String.valueOf(500000 + System.nanoTime() % 100000);
		// Gives the city to a fresh user so createDiscodeTree has something to mark.
		post("/ag-sup-user-extend-discode!saveUserAreas.action", "userId", user, "checkArea", cityId);
		String userTree = post(D + "!createDiscodeTree.action", "userId", user).body;
		assertTrue(userTree, userTree.contains(city));

		// deleting the city deletes its districts
		assertTrue(post(D + "!deleteDiscodeCascade.action", "selectId", cityId).body.contains("true"));
		// None of city, a or b may remain after the cascade.
		String after = list();
		assertFalse(after.contains(city) || after.contains(a) || after.contains(b));
	}

	@Test
	public void areaTreeDeleteHadAreaAndDataSets() throws Exception {
		// A separate map scheme so deletions here do not touch the other tests' trees.
		String mapId = newMap(unique("删除地图"));
		String name = unique("县");
		post(D + "!save.action", "disname", name, "discode", "4402", "parentId", mapId);
		String id = requireId(list(), name);
		// saveHadArea binds the county to the map scheme.
		assertTrue(post(D + "!saveHadArea.action", "parentId", mapId, "discodeId", id).body.contains("true"));
		// A unique misField marks the shared locate setting in the locate list.
		String field = unique("F");
		String a = unique("乡");
		String b = unique("乡");
		post(D + "!importBatchDiscode.action", "data", "[{\"disname\":\"" + a + "\",\"discode\":\"1\"},{\"disname\":\"" + b
				+ "\",\"discode\":\"2\"}]", "discodeLevel", "2", "misField", field, "shapeDsid", "9001", "shapeField", "SHAPE",
				"shapeTable", "9001", "treeId", id, "startLevel", "1", "endLevel", "2");
		// deleting a district keeps its locate setting while another district uses it, then deletes it too
		assertTrue(post(D + "!delAreaTree.action", "selIds", requireId(list(), a), "nodeId", mapId, "confirmFlag", "true").body
				.contains("true"));
		// The deleted district is gone; the next line checks its locate setting stays because b
		// still uses it.
		assertFalse(list().contains(a));
		assertTrue(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(field));
		post(D + "!delAreaTree.action", "selIds", requireId(list(), b), "nodeId", mapId, "confirmFlag", "true");
		assertFalse(list().contains(b));
		// After the last district using it is deleted, the locate setting is removed too.
		assertFalse(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(field));
		// Deleting children leaves the parent county.
		assertTrue(list().contains(name));

		String other = unique("镇");
		// A district saved without a code, deleted through the plain delete below.
		post(D + "!save.action", "disname", other, "parentId", mapId);
		String otherId = requireId(list(), other);
		assertTrue(post(D + "!delete.action", "ids", otherId).body.contains("true"));
		assertFalse(list().contains(other));

		// Data sets come back as label and value pairs; 9001 is labelled GIS.
		assertTrue(post(D + "!queryAllDataSets.action").body.contains("{\"label\":\"GIS\",\"value\":\"9001\"}"));
		// Layer tables of data set 9001, labelled by layer name and valued by layer id.
		assertTrue(post(D + "!queryAllLayerTablesByDataSet.action", "datasourceId", "9001").body
				.contains("{\"label\":\"兴趣点\",\"value\":\"9001\"}"));
		assertTrue(post(D + "!queryTableColumn.action", "tableName", "9001").body.contains("\"value\":\"NAME\""));
		assertTrue(post(D + "!queryDataSetPic.action", "datasourceId", "9001").body.contains("\"success\":true"));
	}

	@Test
	public void locateSaveListInputDelete() throws Exception {
		// Unique shape table name marks this locate setting in the list.
		String table = unique("T");
		assertTrue(post(L + "!save.action", "shapeTable", table, "shapeField", "SHAPE", "misField", "NAME", "dsid", "9001",
				"startLevel", "1", "endLevel", "3").body.contains("true"));
		String id = requireId(post(L + "!list.action", "start", "0", "limit", "1000").body, table);
		// input shows the stored endLevel as a number.
		assertTrue(get(L + "!input.action?id=" + id).body.contains("\"endLevel\":3"));
		assertTrue(post(L + "!delete.action", "ids", id).body.contains("true"));
		assertFalse(post(L + "!list.action", "start", "0", "limit", "1000").body.contains(table));
	}

	@Test
	public void layerTablesOfTheOracleSource() throws Exception {
		// Table names of data source 9001, label and value both the table name, POI before ROAD.
		assertTrue(post(D + "!queryAllLayerTables.action", "datasourceId", "9001").body
				.contains("{\"label\":\"POI\",\"value\":\"POI\"},{\"label\":\"ROAD\",\"value\":\"ROAD\"}"));
	}

	/** Imports rows of district names, codes and cities from an Excel sheet into table of data source 9002. */
	private static class Import extends LayersWebSupport {
		/**
		 * Writes each row from the second sheet row on, leaving the first for a header, taking
		 * three cells per row, so each row needs at least three entries; then uploads the sheet
		 * into the given template.
		 */
		static void districts(String table, String templateId, String[]... rows) throws Exception {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			WritableWorkbook book = Workbook.createWorkbook(out);
			WritableSheet sheet = book.createSheet("Sheet1", 0);
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < 3; j++) {
					sheet.addCell(new Label(j, i + 1, rows[i][j]));
				}
			}
			// The workbook must be written and closed before its bytes are taken from the stream.
			book.write();
			book.close();
			// reBuildTable 1 is sent with the upload; the reply must report success.
			assertTrue(upload("/templete/ag-sup-templete-table!saveXlsData.action", "attachment", "d.xls", out.toByteArray(),
					"id", templateId, "reBuildTable", "1").contains("成功"));
		}
	}

	@Test
	public void districtCodesAndNamesOfATableOfTheOracleSource() throws Exception {
		// Table name made unique from the clock, at most eight digits after DIS.
		String table = "DIS" + System.nanoTime() % 100000000;
		// Shared opening of each column definition; every entry below completes it with its own
		// names and position.
		String field = "{\"fieldType\":\"String\",\"fieldSize\":100,\"fieldScale\":0,\"isNull\":\"1\",";
		String saved = post("/templete/ag-sup-templete-table!saveEditGrid.action", "templeteName", table, "tableName", table,
				"dataSourceId", "9002", "startRow", "1", "startColum", "1", "data", "[" + field
						+ "\"preFieldName\":\"A\",\"fieldName\":\"DISNAME\",\"seq\":0}," + field
						+ "\"preFieldName\":\"B\",\"fieldName\":\"DISCODE\",\"isLogicPk\":\"1\",\"seq\":1}," + field
						+ "\"preFieldName\":\"C\",\"fieldName\":\"CITY\",\"seq\":2}]").body;
		// Stripping the non-digits keeps the template id, assuming the save answer holds one run
		// of digits.
		Import.districts(table, saved.replaceAll("\\D+(\\d+)\\D*", "$1"), new String[] { "天河区", "440106", "广州市" },
				new String[] { "越秀区", "440104", "广州市" }, new String[] { "福田区", "440304", "深圳市" });
		// Registers the new table as a layer (type 3) in data set 9001 so queryDisCode can reach
		// it by layer id.
		post("/layer/ag-sup-layer!save.action", "form.layerName", table, "form.layerTable", table, "form.datasetId", "9001",
				"form.layerType", "3");
		String layer = idOf(get("/layer/ag-sup-layer!listUderDataset.action?form.datasetId=9001").body, table);
		// Here tableName is the layer id, whereas queryAreaList below takes the table name itself.
		String all = post(D + "!queryDisCode.action", "datasourceId", "9001", "tableName", layer, "columnName1", "DISNAME",
				"columnName2", "DISCODE").body;
		assertTrue(all, all.contains("{\"discode\":\"440106\",\"disname\":\"天河区\"},{\"discode\":\"440104\",\"disname\":\"越秀区\"},"
				+ "{\"discode\":\"440304\",\"disname\":\"福田区\"}"));
		// Filtering CITY on one city leaves its two districts and drops the third.
		String gz = post(D + "!queryDisCode.action", "datasourceId", "9001", "tableName", layer, "columnName1", "DISNAME",
				"columnName2", "DISCODE", "filterColumnName", "CITY", "filterParam", "广州市").body;
		assertTrue(gz, gz.contains("\"totalCount\":2") && gz.contains("越秀区") && !gz.contains("福田区"));
		// discodeLevel and parentDiscodeId are copied onto each returned row, alongside the names
		// read from the table.
		String areas = post(D + "!queryAreaList.action", "datasourceId", "9001", "tableName", table, "columnName", "DISNAME",
				"discodeLevel", "2", "parentDiscodeId", "5").body;
		assertTrue(areas, areas.contains("{\"discodeLevel\":2,\"disname\":\"天河区\",\"parentDiscodeId\":5}")
				&& areas.contains("\"totalCount\":3"));
	}
}
