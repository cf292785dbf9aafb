package com.ixderio.agcom.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * agcom/rest 下的 REST 服务经运行中的应用调用（示例数据见 db/agcom-seed.sql：专题图层 9001 兴趣点 POI，
 * 路网 9001，管理员 admin 的 id 为 1，示例专题 1001）
 */
public class AgComRestWebTest extends WebAppTestSupport {

	private static String enc(String s) throws Exception {
		return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}

	private static JSONObject item(JSONArray items, String text) {
		for (int i = 0; i < items.size(); i++) {
			if (text.equals(items.getJSONObject(i).getString("text")))
				return items.getJSONObject(i);
		}
		return null;
	}

	@Test
	public void layerTreeGroupsByFieldWithTheStylesAndListsAGroup() throws Exception {
		Reply r = get("/rest/layertree/getLayerGroup1Info?id=t&projectLayerId=9001&groupField=KIND&annField=NAME");
		JSONArray items = JSONObject.fromObject(r.body).getJSONArray("item");
		assertEquals(r.body, 5, items.size());
		assertEquals(r.body, "circle", item(items, "医院").getString("im0"));
		assertEquals(r.body, "", item(items, "交通").getString("im0"));

		r = get("/rest/layertree/getLayerInfo?id=t_2&projectLayerId=9001&annField=NAME&styleValue=" + enc("医院")
				+ "&where=" + enc("KIND|'医院'"));
		items = JSONObject.fromObject(r.body).getJSONArray("item");
		assertEquals(r.body, 1, items.size());
		assertEquals(r.body, "人民医院", items.getJSONObject(0).getString("text"));
		assertEquals(r.body, "circle", items.getJSONObject(0).getString("im0"));
	}

	@Test
	public void outInterfaceSpatialQueryAnswersTheWhere() throws Exception {
		Reply r = post("/rest/outInterface/spatialQuery?projectId=1001", "param", "[{\"projectLayerId\":\"9001\",\"where\":\"KIND='医院'\"}]");
		JSONObject set = JSONArray.fromObject(r.body).getJSONObject(0);
		assertEquals(r.body, "1", set.getString("totalRows"));
		assertEquals(r.body, "人民医院", set.getJSONArray("features").getJSONObject(0).getJSONObject("values").getString("NAME"));
	}

	@Test
	public void roadRestMeasuresRoutesAndUnloadsAndReloadsTheNetwork() throws Exception {
		Reply r = get("/rest/roadRest/getRoadDistance?id=9001&xy=10,20&ds=700&f=json");
		assertTrue(r.body, r.body.contains("680.0,0.0") && r.body.contains("0.0,680.0"));
		try {
			assertEquals("success", get("/rest/roadRest/removeRoadNetWork?id=9001").body);
			assertEquals("No RoadNetWork", get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980&f=json").body);
		} finally {
			assertEquals("success", get("/rest/roadRest/loadRoadNetWork?id=9001").body);
		}
		r = get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980");
		assertTrue(r.body, r.body.contains("function=\"getBestRoad\"") && r.body.contains("西环路"));
	}

	@Test
	public void spatialRestBuffersSearchesAndCounts() throws Exception {
		Reply r = post("/rest/spatial/spatialBuffer?projectId=1001", "param",
				"{\"geometry\":[\"POINT(480 520)\"],\"distance\":400,\"layerParams\":[{\"projectLayerId\":\"9001\"}]}");
		JSONObject set = JSONObject.fromObject(r.body).getJSONArray("featureSets").getJSONObject(0);
		assertEquals(r.body, "2", set.getString("totalRows"));
		assertTrue(r.body, r.body.contains("中心公园") && !r.body.contains("人民医院"));

		r = get("/rest/spatial/SearchNearQuery/9001/" + enc("POINT(480 520)") + "/100");
		JSONArray near = JSONArray.fromObject(r.body);
		assertEquals(r.body, 1, near.size());
		assertEquals(r.body, "1", near.getJSONObject(0).getString("key"));

		r = get("/rest/spatial/queryLayers/POI/" + enc("医院") + "/" + enc("POINT(120 130)") + "/50");
		assertEquals(r.body, "2", JSONArray.fromObject(r.body).getJSONObject(0).getString("key"));

		r = get("/rest/spatial/getFieldStats/9001/KIND/" + enc("POLYGON((0 0,600 0,600 600,0 600,0 0))") + "/1=1/count/OBJECTID");
		String stats = r.body;
		assertTrue(stats, stats.contains("{\"fieldCount\":\"1\",\"statsField\":\"医院\""));
		assertTrue(stats, stats.contains("{\"fieldCount\":\"0\",\"statsField\":\"学校\""));
	}

	@Test
	public void spatialRestAddsALayerRowAndGivesItsShape() throws Exception {
		assertEquals("success", post("/rest/spatial/updateLayerInfo", "param", "[{\"type\":\"add\",\"tableName\":\"BUS_ROUTE\","
				+ "\"attribute\":{\"NAME\":\"接口线\",\"CODE\":\"T9903\"},\"geometry\":\"LINESTRING (8000 8000, 8200 8000)\"}]").body);
		String id = queryString("SELECT OBJECTID FROM GIS.BUS_ROUTE WHERE CODE = 'T9903' AND NAME = '接口线'");
		assertEquals("LINESTRING (8000 8000, 8200 8000)", get("/rest/spatial/getAddressPoint/BUS_ROUTE/" + id).body);
		jdbc().update("DELETE FROM GIS.BUS_ROUTE WHERE CODE = 'T9903'");
	}

	@Test
	public void systemRestUsersLabelsAndBookmarks() throws Exception {
		JSONObject user = JSONObject.fromObject(get("/rest/system/getUser/admin/admin").body);
		assertEquals("admin", user.getString("loginName"));
		assertEquals("true", get("/rest/system/checkUserName/admin").body);
		assertEquals("false", get("/rest/system/checkUserName/no-such-user").body);
		assertEquals("0", get("/rest/system/updatePassword/1?oldPassWord=wrong&newPassWord=x").body);
		assertTrue(get("/rest/system/getUserProject/1").body.contains("示例专题"));

		String name = "标注" + System.nanoTime();
		String labelId = post("/rest/system/addLabel", "param", "{\"name\":\"" + name
				+ "\",\"context\":\"c\",\"geometryText\":\"POINT(1 1)\",\"projectId\":\"1001\",\"userId\":\"1\",\"userName\":\"admin\",\"state\":\"1\",\"department\":\"d\"}").body;
		assertTrue(get("/rest/system/getLabel/1/1001").body.contains(name));
		assertEquals("1", get("/rest/system/deleteLabel/" + labelId).body);
		assertFalse(get("/rest/system/getLabel/1/1001").body.contains(name));

		String mark = "书签" + System.nanoTime();
		String markId = get("/rest/system/addBookMark/1/" + enc("{\"x\":1}") + "/" + enc(mark) + "/admin/d").body;
		assertTrue(get("/rest/system/getBookMarks/1").body.contains(mark));
		get("/rest/system/shareBookMark/" + markId + "/1/admin/d/1/admin");
		assertTrue(get("/rest/system/getShareBookMarks/1").body.contains(mark));
		get("/rest/system/delBookMarkById/" + markId);
		assertFalse(get("/rest/system/getBookMarks/1").body.contains(mark));
	}

	@Test
	public void secondLevelOrganisationOfAUserDeeperDown() throws Exception {
		loginAsAdmin();
		String second = unique("二级处");
		long org = newOrgWithUser(second, 1);
		String user = unique("三级科");
		newOrgWithUser(user, org);
		String id = queryString("select USER_ID from OM_USER where LOGIN_NAME = ?", user);
		JSONObject found = JSONArray.fromObject(get("/rest/system/getSecondLevelOrgInfo/" + id).body).getJSONObject(0);
		assertEquals(second, found.getString("orgName"));
	}
}
