/*
 * Calls the agcom REST services of the running application over HTTP, against the seeded layers,
 * road network, admin user and project. Tests that add rows, pools or settings undo them in
 * finally blocks, so that later tests still see the seed. Ids for fresh rows are drawn from
 * database sequences through next, and unique or nanoTime names keep repeated runs apart. Answers
 * are parsed with json-lib; enc builds path and query values, and item picks a tree item by its
 * text.
 */
package com.ixderio.agcom.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.org.OrgTestData;
import com.ixderio.agcom.common.ConfigProperties;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * agcom/rest 下的 REST 服务经运行中的应用调用（示例数据见 db/agcom-seed.sql：专题图层 9001 兴趣点 POI，
 * 路网 9001，管理员 admin 的 id 为 1，示例专题 1001）
 */
public class AgComRestWebTest extends OrgTestData {

	/**
	 * URLEncoder writes a space as a plus sign, which a path segment would keep as a literal plus,
	 * so spaces become %20 instead; for example "POINT(480 520)" keeps its space.
	 */
	private static String enc(String s) throws Exception {
		return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}

	/**
	 * Scans one level of layer-tree items for the first whose text matches. It returns null when
	 * none does, so a missing group fails at the caller with a NullPointerException.
	 */
	private static JSONObject item(JSONArray items, String text) {
		for (int i = 0; i < items.size(); i++) {
			if (text.equals(items.getJSONObject(i).getString("text")))
				return items.getJSONObject(i);
		}
		return null;
	}

	@Test
	public void layerTreeGroupsByFieldWithTheStylesAndListsAGroup() throws Exception {
		// Groups layer 9001 by KIND into one item per kind. A kind with a style gets its symbol in
		// im0, and one without gets an empty string.
		Reply r = get("/rest/layertree/getLayerGroup1Info?id=t&projectLayerId=9001&groupField=KIND&annField=NAME");
		JSONArray items = JSONObject.fromObject(r.body).getJSONArray("item");
		assertEquals(r.body, 5, items.size());
		assertEquals(r.body, "circle", item(items, "医院").getString("im0"));
		assertEquals(r.body, "", item(items, "交通").getString("im0"));

		// The where value is a field name, a vertical bar and a quoted value; it is encoded so the
		// quotes and the Chinese text survive the query string.
		r = get("/rest/layertree/getLayerInfo?id=t_2&projectLayerId=9001&annField=NAME&styleValue=" + enc("医院")
				+ "&where=" + enc("KIND|'医院'"));
		items = JSONObject.fromObject(r.body).getJSONArray("item");
		assertEquals(r.body, 1, items.size());
		assertEquals(r.body, "人民医院", items.getJSONObject(0).getString("text"));
		assertEquals(r.body, "circle", items.getJSONObject(0).getString("im0"));
	}

	@Test
	public void layerTreeFollowsAGroupValueWithAnApostrophe() throws Exception {
		// The doubled quote stores the kind as O'Brien, with a single apostrophe.
		jdbc().update("INSERT INTO GIS.POI (OBJECTID, NAME, KIND, PEOPLE, SHAPE) VALUES (9901, '奥布莱恩诊所', 'O''Brien', 1, 'POINT (300 300)')");
		try {
			// The raw apostrophe is passed through. The next level's where must carry it back
			// unchanged, with the bar turned into an equals sign and the group field appended
			// after "and".
			Reply r = get("/rest/layertree/getLayerGroup2Info?id=t&projectLayerId=9001&groupField=NAME&annField=NAME&where=" + enc("KIND|'O'Brien'"));
			assertTrue(r.body, r.body.contains("\"KIND='O'Brien' and NAME|'奥布莱恩诊所'\""));
			// Feeding that where back to getLayerInfo must find exactly the inserted row.
			r = get("/rest/layertree/getLayerInfo?id=t_0&projectLayerId=9001&annField=NAME&where=" + enc("KIND='O'Brien' and NAME|'奥布莱恩诊所'"));
			JSONArray items = JSONObject.fromObject(r.body).getJSONArray("item");
			assertEquals(r.body, 1, items.size());
			assertEquals(r.body, "奥布莱恩诊所", items.getJSONObject(0).getString("text"));
		} finally {
			jdbc().update("DELETE FROM GIS.POI WHERE OBJECTID = 9901");
		}
	}

	@Test
	public void outInterfaceSpatialQueryAnswersTheWhere() throws Exception {
		// The param form field holds a JSON array of layer queries, and one result set comes back
		// for each entry.
		Reply r = post("/rest/outInterface/spatialQuery?projectId=1001", "param", "[{\"projectLayerId\":\"9001\",\"where\":\"KIND='医院'\"}]");
		JSONObject set = JSONArray.fromObject(r.body).getJSONObject(0);
		assertEquals(r.body, "1", set.getString("totalRows"));
		assertEquals(r.body, "人民医院", set.getJSONArray("features").getJSONObject(0).getJSONObject("values").getString("NAME"));
	}

	@Test
	public void roadRestMeasuresRoutesAndUnloadsAndReloadsTheNetwork() throws Exception {
		// From (10,20), 700 reaches 20 to the corner (0,0) and then 680 along y=0, or runs from
		// (0,20) up the west road to (0,720).
		Reply r = get("/rest/roadRest/getRoadDistance?id=9001&xy=10,20&ds=700&f=json");
		assertTrue(r.body, r.body.contains("680.0,0.0") && r.body.contains("0.0,720.0"));
		// The reload sits in finally so the network is back even if the check of the unloaded
		// state fails; otherwise every later road test would get "No RoadNetWork".
		try {
			assertEquals("success", get("/rest/roadRest/removeRoadNetWork?id=9001").body);
			assertEquals("No RoadNetWork", get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980&f=json").body);
		} finally {
			assertEquals("success", get("/rest/roadRest/loadRoadNetWork?id=9001").body);
		}
		// Without f=json the answer comes in another format, marked by a function attribute, and
		// it names the roads the route passes.
		r = get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980");
		assertTrue(r.body, r.body.contains("function=\"getBestRoad\"") && r.body.contains("西环路"));
	}

	@Test
	public void roadDistanceCutsARoadWalkedAgainstItsDrawing() throws Exception {
		// 700 from (990,980): 20 to (1000,1000), 500 west to (500,1000), then 180 along the road drawn from (0,1000)
		Reply r = get("/rest/roadRest/getRoadDistance?id=9001&xy=990,980&ds=700&f=json");
		// The last road is drawn from x=0, so the 180 metres are cut back from its far end: 500 -
		// 180 = 320.
		assertTrue(r.body, r.body.contains("320.0,1000.0"));
	}

	@Test
	public void spatialRestBuffersSearchesAndCounts() throws Exception {
		// The buffer is a circle of radius 400 around the point, and featureSets holds one set for
		// each entry of layerParams.
		Reply r = post("/rest/spatial/spatialBuffer?projectId=1001", "param",
				"{\"geometry\":[\"POINT(480 520)\"],\"distance\":400,\"layerParams\":[{\"projectLayerId\":\"9001\"}]}");
		JSONObject set = JSONObject.fromObject(r.body).getJSONArray("featureSets").getJSONObject(0);
		assertEquals(r.body, "2", set.getString("totalRows"));
		assertTrue(r.body, r.body.contains("中心公园") && !r.body.contains("人民医院"));

		// The path segments are layer, encoded geometry and radius; within 100 of the point only
		// the feature keyed 1 is expected.
		r = get("/rest/spatial/SearchNearQuery/9001/" + enc("POINT(480 520)") + "/100");
		JSONArray near = JSONArray.fromObject(r.body);
		assertEquals(r.body, 1, near.size());
		assertEquals(r.body, "1", near.getJSONObject(0).getString("key"));

		// Queries table POI by kind, point and radius 50, and expects the feature keyed 2 first.
		r = get("/rest/spatial/queryLayers/POI/" + enc("医院") + "/" + enc("POINT(120 130)") + "/50");
		assertEquals(r.body, "2", JSONArray.fromObject(r.body).getJSONObject(0).getString("key"));

		// The path gives the layer, the group field, the polygon, a where that matches all rows,
		// the function and the counted field. A kind with no row inside the 600 square is listed
		// with count 0 rather than left out.
		r = get("/rest/spatial/getFieldStats/9001/KIND/" + enc("POLYGON((0 0,600 0,600 600,0 600,0 0))") + "/1=1/count/OBJECTID");
		String stats = r.body;
		assertTrue(stats, stats.contains("{\"fieldCount\":\"1\",\"statsField\":\"医院\""));
		assertTrue(stats, stats.contains("{\"fieldCount\":\"0\",\"statsField\":\"学校\""));
	}

	@Test
	public void spatialRestAddsALayerRowAndGivesItsShape() throws Exception {
		// An add entry carries the table name, the attribute values and a WKT geometry; the
		// service answers only "success".
		assertEquals("success", post("/rest/spatial/updateLayerInfo", "param", "[{\"type\":\"add\",\"tableName\":\"BUS_ROUTE\","
				+ "\"attribute\":{\"NAME\":\"接口线\",\"CODE\":\"T9903\"},\"geometry\":\"LINESTRING (8000 8000, 8200 8000)\"}]").body);
		// The service gives back no id, so the new OBJECTID is found again by its unique code and
		// name.
		String id = queryString("SELECT OBJECTID FROM GIS.BUS_ROUTE WHERE CODE = 'T9903' AND NAME = '接口线'");
		assertEquals("LINESTRING (8000 8000, 8200 8000)", get("/rest/spatial/getAddressPoint/BUS_ROUTE/" + id).body);
		jdbc().update("DELETE FROM GIS.BUS_ROUTE WHERE CODE = 'T9903'");
	}

	@Test
	public void spatialRestUpdatesAnApostropheOverPlainSql() throws Exception {
		jdbc().update("INSERT INTO GIS.BUS_ROUTE (OBJECTID, NAME, CODE, SHAPE) VALUES (9905, '旧名', 'T9905', 'LINESTRING (0 0, 1 1)')");
		// the ArcSDE source 9001 read through plain SQL (agcom.sde.type other than api) as GIS, its pool made afresh
		// for it in place of that of 9002, which names the same database and user
		String url = queryString("SELECT DB_URL FROM AG_SUP_DATASOURCE WHERE ID = 9001");
		jdbc().update("UPDATE AG_SUP_DATASOURCE SET DB_URL = ? WHERE ID = 9001", url + ";SCHEMA=GIS");
		ConfigProperties.CONFIGMAP.put("agcom.sde.type", "sql");
		try {
			get("/rest/system/removeDbPool?id=9002");
			get("/rest/system/createDbPool?id=9001");
			post("/rest/spatial/updateLayerInfo", "param", "[{\"type\":\"update\",\"tableName\":\"BUS_ROUTE\","
					+ "\"attribute\":{\"NAME\":\"O'Brien\"},\"where\":\"CODE='T9905'\"}]");
			// The apostrophe must arrive as data, stored exactly as sent.
			assertEquals("O'Brien", queryString("SELECT NAME FROM GIS.BUS_ROUTE WHERE OBJECTID = 9905"));
		} finally {
			// Restores api mode, the original URL and both pools, so the other tests find sources
			// 9001 and 9002 as seeded.
			ConfigProperties.CONFIGMAP.put("agcom.sde.type", "api");
			jdbc().update("UPDATE AG_SUP_DATASOURCE SET DB_URL = ? WHERE ID = 9001", url);
			get("/rest/system/createDbPool?id=9001");
			get("/rest/system/createDbPool?id=9002");
			jdbc().update("DELETE FROM GIS.BUS_ROUTE WHERE OBJECTID = 9905");
		}
	}

	@Test
	public void systemRestUsersLabelsAndBookmarks() throws Exception {
		// Login name and password are both path segments, and the user comes back as a JSON
		// object.
		JSONObject user = JSONObject.fromObject(get("/rest/system/getUser/admin/admin").body);
		assertEquals("admin", user.getString("loginName"));
		assertEquals("true", get("/rest/system/checkUserName/admin").body);
		assertEquals("false", get("/rest/system/checkUserName/no-such-user").body);
		assertEquals("0", get("/rest/system/updatePassword/1?oldPassWord=wrong&newPassWord=x").body);
		assertTrue(get("/rest/system/getUserProject/1").body.contains("示例专题"));

		// The nanoTime suffix keeps contains checks from matching labels left by earlier runs.
		String name = "标注" + System.nanoTime();
		String labelId = post("/rest/system/addLabel", "param", "{\"name\":\"" + name
				+ "\",\"context\":\"c\",\"geometryText\":\"POINT(1 1)\",\"projectId\":\"1001\",\"userId\":\"1\",\"userName\":\"admin\",\"state\":\"1\",\"department\":\"d\"}").body;
		assertTrue(get("/rest/system/getLabel/1/1001").body.contains(name));
		assertEquals("success", get("/rest/system/shareLabel/" + labelId + "/2/b/d/1/admin").body);
		assertEquals(labelId, JSONArray.fromObject(get("/rest/system/getUserLabelByUserIdAndLabelId/1/" + labelId).body).getJSONObject(0).getString("labelId"));
		assertEquals("1", get("/rest/system/deleteLabel/" + labelId).body);
		assertFalse(get("/rest/system/getLabel/1/1001").body.contains(name));

		String mark = "书签" + System.nanoTime();
		assertEquals("1", get("/rest/system/addBookMark/1/" + enc("{\"x\":1}") + "/" + enc(mark) + "/admin/d").body);
		// The test takes the first entry as the bookmark just added, so getBookMarks is expected
		// to list the newest first.
		JSONObject newest = JSONArray.fromObject(get("/rest/system/getBookMarks/1").body).getJSONObject(0);
		assertEquals(mark, newest.getString("markName"));
		String markId = newest.getString("id");
		get("/rest/system/shareBookMark/" + markId + "/1/admin/d/1/admin");
		assertTrue(get("/rest/system/getShareBookMarks/1").body.contains(mark));
		get("/rest/system/delBookMarkById/" + markId);
		assertFalse(get("/rest/system/getBookMarks/1").body.contains(mark));
	}

	@Test
	public void systemRestDirTypeInfoNestsTheGrantedLayersInTheirDirectories() throws Exception {
		long user = next("SEQ_OM_USER"), project = next("SEQ_AG_SUP_PROJECT"), root = next("SEQ_AG_SUP_DIR_TYPE"), mid = next("SEQ_AG_SUP_DIR_TYPE");
		// The root hangs from 0 and the middle directory from the root; the loop adds one group
		// directory per layer under the middle one, so the tree nests root, then middle, then
		// groups, then layers.
		jdbc().update("INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_NAME, ITEM_TYPE, DEPEND_ID) VALUES (?, '根目录', 0, 0), (?, '大类', 1, ?)", root, mid, root);
		for (long layer : new long[] { 9001, 9002, 1001 }) {
			long dir = next("SEQ_AG_SUP_DIR_TYPE");
			if (layer != 1001) // the seeded project 1001 holds the seeded layer 1001
				jdbc().update("INSERT INTO AG_SUP_PROJECT_LAYER (ID, PROJECT_ID, LAYER_ID, ALIAS, MIN_SCALE, MAX_SCALE, ACTIVE_IN_BS)"
					+ " VALUES (SEQ_AG_SUP_PROJECT_LAYER.NEXTVAL, ?, ?, ?, 0, 5000, '1')", project, layer, "层" + layer);
			// Grants the fresh user each of the three layers, and a layer only shows in the tree
			// with such a grant.
			jdbc().update("INSERT INTO AG_SUP_USER_DATA (ID, JOB_ID, LAYER_ID, STATE, DATA_STATE) VALUES (SEQ_AG_SUP_USER_DATA.NEXTVAL, ?, ?, 1, 0)", user, layer);
			// Each layer gets its own type 2 directory under the middle directory, linked to the
			// layer on the next line.
			jdbc().update("INSERT INTO AG_SUP_DIR_TYPE (ID, ITEM_NAME, ITEM_TYPE, DEPEND_ID) VALUES (?, ?, 2, ?)", dir, "组" + layer, mid);
			jdbc().update("INSERT INTO AG_SUP_LAYER_DIR_TYPE (ID, DIR_TYPE_ID, LAYER_ID) VALUES (SEQ_AG_SUP_LAYER_DIR_TYPE.NEXTVAL, ?, ?)", dir, layer);
		}
		try {
			// the layer directories are looked up together, each id bound on its own; project 0 adds no layer
			String tree = get("/rest/system/getDirTypeInfo/" + user + "/" + project + ",0,1001").body;
			// The tree is printed with unquoted keys, so it is checked as a string rather than
			// parsed as JSON.
			assertTrue(tree, tree.startsWith("{id:0,item:[{id:\"" + root + "\",text:\"根目录\",item:[{id:\"" + mid + "\",text:\"大类\",item:[{id:"));
			assertTrue(tree, tree.contains("text:\"层9001\"") && tree.contains("text:\"层9002\"")
					&& tree.contains("{id:\"lry_1001\",text:\"道路中心线\",userdata:[{name:\"minScale\",content:\"0\"}"));
			// A fresh user id with no grants gives an empty item list.
			assertEquals("{id:0,item:[]}", get("/rest/system/getDirTypeInfo/" + next("SEQ_OM_USER") + "/" + project).body);
		} finally {
			// Rows that point to others are removed first: layer links, then directories, then
			// grants and project layers.
			jdbc().update("DELETE FROM AG_SUP_LAYER_DIR_TYPE WHERE DIR_TYPE_ID IN (SELECT ID FROM AG_SUP_DIR_TYPE WHERE DEPEND_ID = ?)", mid);
			jdbc().update("DELETE FROM AG_SUP_DIR_TYPE WHERE ID IN (?, ?) OR DEPEND_ID = ?", root, mid, mid);
			jdbc().update("DELETE FROM AG_SUP_USER_DATA WHERE JOB_ID = ?", user);
			jdbc().update("DELETE FROM AG_SUP_PROJECT_LAYER WHERE PROJECT_ID = ?", project);
		}
	}

	@Test
	public void systemRestLayerUrlTakesAParameterFromTheMisTable() throws Exception {
		long mis = next("SEQ_AG_SUP_LAYER_MIS"), url = next("SEQ_AG_SUP_LAYER_URL");
		// Ties layer 9001 to table POI of data source 9002, matching the layer's NAME to the
		// table's NAME.
		jdbc().update("INSERT INTO AG_SUP_LAYER_MIS (ID, PROJECT_LAYER_ID, MIS_TABLE, LAYER_FIELDS, MIS_TABLE_FIELDS, DATASOURCE_ID) VALUES (?, 9001, 'POI', 'NAME', 'NAME', 9002)", mis);
		jdbc().update("INSERT INTO AG_SUP_LAYER_URL (ID, PROJECT_LAYER_ID, URL_NAME, URL, URL_TYPE) VALUES (?, 9001, ?, 'http://v/play', 1)", url, "视频" + url);
		jdbc().update("INSERT INTO AG_SUP_LAYER_URL_USER (ID, URL_ID, USER_ID) VALUES (SEQ_AG_SUP_LAYER_URL_USER.NEXTVAL, ?, 1)", url);
		// The value '(KIND)' names a field of the matched row; for OBJECTID=2 the test expects it
		// replaced by that row's kind, giving kind=医院.
		jdbc().update("INSERT INTO AG_SUP_LAYER_URL_PARAM (ID, PARAM_NAME, PARAM_VALUE, URL_ID, MIS_ID) VALUES (SEQ_AG_SUP_LAYER_URL_PARAM.NEXTVAL, 'kind', '(KIND)', ?, ?)", url, mis);
		try {
			String urls = get("/rest/system/getLayerURL/9001/" + enc("OBJECTID=2") + "?userId=1").body;
			assertEquals(urls, "http://v/play?kind=医院", field(urls, "视频" + url, "url"));
		} finally {
			jdbc().update("DELETE FROM AG_SUP_LAYER_URL_PARAM WHERE URL_ID = ?", url);
			jdbc().update("DELETE FROM AG_SUP_LAYER_URL_USER WHERE URL_ID = ?", url);
			jdbc().update("DELETE FROM AG_SUP_LAYER_URL WHERE ID = ?", url);
			jdbc().update("DELETE FROM AG_SUP_LAYER_MIS WHERE ID = ?", mis);
		}
	}

	@Test
	public void systemRestAddProjectByUserMakesANewProjectEachCall() throws Exception {
		// Unique names let each project be found again by name in the user's list.
		String nameA = unique("专题"), nameB = unique("专题");
		String a = get("/rest/system/addProjectByUser/9001,9002/" + enc(nameA) + "/1").body;
		String b = get("/rest/system/addProjectByUser/9003/" + enc(nameB) + "/1").body;
		Map<String, String> mine = new HashMap<String, String>();
		for (Object p : JSONArray.fromObject(get("/rest/system/getCustomProjectByUser/1").body))
			mine.put(((JSONObject) p).getString("name"), ((JSONObject) p).getString("id"));
		assertEquals(a, mine.get(nameA));
		assertEquals(b, mine.get(nameB));
		// Project a was made from two layers and b from one, so each gets that many layer rows.
		assertEquals("2", queryString("SELECT COUNT(*) FROM AG_SUP_USER_PROJECT_LAYER WHERE PROJECT_ID = ?", a));
		assertEquals("1", queryString("SELECT COUNT(*) FROM AG_SUP_USER_PROJECT_LAYER WHERE PROJECT_ID = ?", b));
		// The creator column holds the user's name, not the user's id.
		assertEquals(queryString("SELECT USER_NAME FROM OM_USER WHERE USER_ID = 1"), queryString("SELECT CREATOR FROM AG_SUP_PROJECT WHERE ID = ?", a));
		assertEquals("true", get("/rest/system/deleteCustomProject/" + a + "/1").body);
		assertEquals("true", get("/rest/system/deleteCustomProject/" + b + "/1").body);
	}

	@Test
	public void systemRestAddProjectByUserAnswersItsOwnProjectNotTheHighestId() throws Exception {
		// another user's project holding a higher id, as one made at the same moment does
		jdbc().update("INSERT INTO AG_SUP_PROJECT (ID, PROJECT_NAME) VALUES (99999999, ?)", unique("他人"));
		try {
			String name = unique("专题");
			// The answer must be the id of the project just made, which is checked by its name
			// rather than by assuming it is the highest id.
			String id = get("/rest/system/addProjectByUser/9001/" + enc(name) + "/1").body;
			assertEquals(name, queryString("SELECT PROJECT_NAME FROM AG_SUP_PROJECT WHERE ID = ?", id));
			get("/rest/system/deleteCustomProject/" + id + "/1");
		} finally {
			jdbc().update("DELETE FROM AG_SUP_PROJECT WHERE ID = 99999999");
		}
	}

	@Test
	public void systemRestFileUploadWritesIntoTheUploadFolder() throws Exception {
		String name = unique("up") + ".txt";
		// A multipart request is written by hand, with "b" as the boundary.
		HttpURLConnection con = (HttpURLConnection) new URL(baseUrl() + "/rest/system/fileupload").openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		// The part header ends with a blank line before the body, and "--b--" closes the body.
		con.getOutputStream().write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n上传\r\n--b--\r\n")
				.getBytes("UTF-8"));
		assertEquals(200, con.getResponseCode());
		// The path is relative to the working directory, where the test expects uploads to land.
		File up = new File("target/agcom-upload/" + name);
		assertEquals("上传", new String(Files.readAllBytes(up.toPath()), "UTF-8"));
		// Removes the file so that repeated runs do not pile up uploads.
		up.delete();
	}

	@Test
	public void secondLevelOrganisationOfAUserDeeperDown() throws Exception {
		// Creating organisations needs an administrator session.
		loginAsAdmin();
		String second = unique("二级处");
		// The second-level organisation sits under organisation 1, and the user's own organisation
		// is made beneath it.
		long org = newOrgWithUser(second, 1);
		String user = unique("三级科");
		newOrgWithUser(user, org);
		String id = queryString("select USER_ID from OM_USER where LOGIN_NAME = ?", user);
		JSONObject found = JSONArray.fromObject(get("/rest/system/getSecondLevelOrgInfo/" + id).body).getJSONObject(0);
		// For a user two levels down, the second-level organisation is the one directly under the
		// top.
		assertEquals(second, found.getString("orgName"));
	}
}
