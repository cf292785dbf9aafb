/*
 * Calls the REST services through the running application and checks exact JSON or text against
 * the seeded data and bus-change setting 9001. Some tests add their own rows with jdbc and remove
 * them again, one of them in a finally block so a failed assertion leaves no row behind. enc
 * encodes every parameter that holds spaces, quotes or percent signs.
 */
package com.ixderio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * com/ixderio/rest 下的 REST 服务（公交分析、基础信息、缓冲、编辑、统计、服务列表）经运行中的应用调用，
 * 示例数据见 db/agcom-seed.sql（公交换乘设置 9001）
 */
public class RestServicesWebTest extends WebAppTestSupport {

	/**
	 * URLEncoder writes spaces as +, which is form encoding; replacing them with %20 keeps spaces
	 * inside WKT and coordinate lists intact in a query string.
	 */
	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}

	@Test
	public void analysisBusFindsStationsPlacesAndRouteParts() throws Exception {
		Reply r = get("/rest/analysis/bus/getListValue?v=" + enc("站") + "&bcId=9001&f=json");
		// stations first ("name##code" of the station table), then place names of the POI layer
		assertTrue(r.body, r.body.contains("{\"wkt\":\"\",\"code\":\"S1-\",\"name\":\"西门站\""));
		assertTrue(r.body, r.body.contains("{\"wkt\":\"POINT (950 60)\",\"code\":\"\",\"name\":\"火车站\""));
		// Station geometry comes back as bare WKT text, not JSON.
		assertEquals("POINT (100 500)", get("/rest/analysis/bus/getStationGeometry?code=S1-0&bcId=9001&f=json").body);
		// The point (100, 510) lies 10 units from S1-0 at (100, 500), so that station is found.
		r = get("/rest/analysis/bus/getStationOrPlaceName?x=100&y=510&distance=1&bcId=9001&f=json");
		assertEquals(r.body, "S1-0", JSONObject.fromObject(r.body).getString("code"));
		// no station within 200 m: a place name within the same radius (中心公园 11 m away, not 市政府 far off)
		r = get("/rest/analysis/bus/getStationOrPlaceName?x=510&y=879&distance=1&bcId=9001&f=json");
		assertEquals(r.body, "中心公园", JSONObject.fromObject(r.body).getString("name"));
		// From S1-0 to S3-0 on R1 the reply holds three stations and a line through their three
		// positions.
		r = get("/rest/analysis/bus/getBusStationRouteGeometry?routeCode=R1&scode=S1-0&ecode=S3-0&distance=1&bcId=9001&f=json");
		JSONObject route = JSONObject.fromObject(r.body);
		assertEquals(r.body, 3, route.getJSONArray("stationInfos").size());
		assertEquals(r.body, "LINESTRING (100.0 500.0, 500.0 500.0, 1000.0 500.0)",
				route.getJSONObject("route").getJSONObject("geometry").getString("wkt"));
		// without a bus change setting the code answers its own error text
		assertTrue(get("/rest/analysis/bus/getStationGeometry?code=S1-0&f=json").body.startsWith("{error:"));
	}

	@Test
	public void baseInfoListsLayersAndRoadPaths() throws Exception {
		assertTrue(get("/rest/baseInfo/getAllVectorLayerInfo?f=json").body.contains("\"layerTable\":\"POI\""));
		// The first road path names the ROAD table and a data source whose user is GIS.
		JSONObject path = JSONArray.fromObject(get("/rest/baseInfo/getAllRoadPath?f=json").body).getJSONObject(0);
		assertEquals("ROAD", path.getString("roadTable"));
		assertEquals("GIS", path.getJSONObject("ds").getString("user"));
	}

	@Test
	public void layerBufferQueriesInsideTheBufferAndRejectsABadDistance() throws Exception {
		// A 400 buffer around (480, 520) is a polygon whose first vertex lies 400 to the east, at
		// (880, 520).
		Reply r = get("/rest/buffer/bufferByPoint?tableName=POI&x=480&y=520&distance=400&f=json");
		assertTrue(r.body, r.body.startsWith("{\"bufferGeometry\":\"POLYGON ((880 520"));
		assertTrue(r.body, r.body.contains("中心公园") && !r.body.contains("人民医院"));
		// A 30 band around the line y = 500 reaches the point at (480, 520), 20 away, but not the
		// other place.
		r = get("/rest/buffer/bufferByPolyline?tableName=POI&coordinates=" + enc("0 500,1000 500") + "&distance=30&f=json");
		assertTrue(r.body, r.body.contains("市政府") && !r.body.contains("中心公园"));
		// A non-numeric distance comes back as the JSON library's message wrapped in an error
		// text.
		assertEquals("{error:JSONObject[\"distance\"] is not a number.}",
				get("/rest/buffer/bufferByPoint?tableName=POI&x=480&y=520&distance=abc&f=json").body);
	}

	@Test
	public void layerBufferKeepsAPercentSignOfTheWhere() throws Exception {
		// enc turns each % into %25, so the LIKE pattern reaches the where clause with its
		// wildcards.
		Reply r = get("/rest/buffer/bufferByPoint?tableName=POI&where=" + enc("NAME LIKE '%公园%'") + "&x=480&y=520&distance=400&f=json");
		assertTrue(r.body, r.body.contains("中心公园") && !r.body.contains("市政府"));
	}

	@Test
	public void layerModifyUpdatesAndDeletesRows() throws Exception {
		get("/rest/services");
		// Inserts a route with code T9901 so update and delete can address it by that code alone.
		jdbc().update("INSERT INTO GIS.BUS_ROUTE (OBJECTID, NAME, CODE, SHAPE) VALUES (?, ?, ?, ?)", 9901, "测试线", "T9901",
				"LINESTRING (5000 5000, 5100 5000)");
		String query = "/rest/query/queryByField?tableName=BUS_ROUTE&fieldName=CODE&fieldValue=T9901&queryType=EqualTo&f=json";
		// update takes a where clause, attributes as JSON and new WKT, and answers the text
		// success.
		assertEquals("success", get("/rest/modify/update?tableName=BUS_ROUTE&where=" + enc("CODE='T9901'")
				+ "&attribute=" + enc("{\"NAME\":\"改名线\"}") + "&wkt=" + enc("LINESTRING (5000 5000, 5200 5000)") + "&f=json").body);
		Reply r = get(query);
		JSONObject f = JSONArray.fromObject(r.body).getJSONObject(0);
		assertEquals(r.body, "改名线", f.getJSONObject("values").getString("NAME"));
		assertEquals(r.body, "LINESTRING (5000 5000, 5200 5000)", f.getJSONObject("geometry").getString("wkt"));
		assertEquals("success", get("/rest/modify/delete?tableName=BUS_ROUTE&where=" + enc("CODE='T9901'") + "&f=json").body);
		// After delete the exact-match query returns an empty array.
		assertEquals("[]", get(query).body);
	}

	@Test
	public void layerModifyAddsARow() throws Exception {
		// add answers the new OBJECTID as plain text, which must equal the ID read from the table.
		String id = get("/rest/modify/add?tableName=BUS_ROUTE&attribute=" + enc("{\"NAME\":\"新增线\",\"CODE\":\"T9902\"}")
				+ "&wkt=" + enc("LINESTRING (7000 7000, 7100 7000)") + "&f=json").body;
		assertEquals(queryString("SELECT OBJECTID FROM GIS.BUS_ROUTE WHERE CODE = 'T9902'"), id);
		Reply r = get("/rest/query/queryByField?tableName=BUS_ROUTE&fieldName=CODE&fieldValue=T9902&queryType=EqualTo&f=json");
		JSONObject f = JSONArray.fromObject(r.body).getJSONObject(0);
		assertEquals(r.body, "新增线", f.getJSONObject("values").getString("NAME"));
		assertEquals(r.body, "LINESTRING (7000 7000, 7100 7000)", f.getJSONObject("geometry").getString("wkt"));
		// Removes the added row so the table is left as seeded.
		jdbc().update("DELETE FROM GIS.BUS_ROUTE WHERE CODE = 'T9902'");
	}

	@Test
	public void layerStatsCountsAndAggregatesInsideShapes() throws Exception {
		// Each stats reply is an array of one object whose fieldCount is a string: a whole number
		// for count and a decimal such as 800.0 for max, avg, min and sum.
		assertEquals("[{\"fieldCount\":\"2\",\"statsField\":\"PEOPLE\",\"statsAlias\":\"\"}]",
				get("/rest/stats/statsByWKT?tableName=POI&statsType=count&statsField=PEOPLE&wkt="
						+ enc("POLYGON((0 0,600 0,600 600,0 600,0 0))") + "&f=json").body);
		assertEquals("[{\"fieldCount\":\"800.0\",\"statsField\":\"PEOPLE\",\"statsAlias\":\"\"}]",
				get("/rest/stats/statsByExtent?tableName=POI&statsType=max&statsField=PEOPLE&l=0&t=600&r=600&b=0&f=json").body);
		assertEquals("[{\"fieldCount\":\"550.0\",\"statsField\":\"PEOPLE\",\"statsAlias\":\"\"}]",
				get("/rest/stats/statsByPolygon?tableName=POI&statsType=avg&statsField=PEOPLE&coordinates="
						+ enc("0 0,600 0,600 600,0 600,0 0") + "&f=json").body);
		Reply r = get("/rest/stats/statsByAll?tableName=POI&statsType=min&statsField=PEOPLE&groupField=KIND&f=json");
		// With groupField, statsField holds the group value and fieldCount the aggregate of that
		// group.
		assertTrue(r.body, r.body.contains("{\"fieldCount\":\"1500.0\",\"statsField\":\"学校\""));
	}

	@Test
	public void layerStatsSumsAField() throws Exception {
		assertEquals("[{\"fieldCount\":\"1100.0\",\"statsField\":\"PEOPLE\",\"statsAlias\":\"\"}]",
				get("/rest/stats/statsByWKT?tableName=POI&statsType=sum&statsField=PEOPLE&wkt="
						+ enc("POLYGON((0 0,600 0,600 600,0 600,0 0))") + "&f=json").body);
	}

	@Test
	public void servicesListsTheRestServices() throws Exception {
		Reply r = get("/rest/services");
		// The services page lists method names and metadata paths as HTML.
		assertTrue(r.body, r.body.contains("<li>bufferByPoint</li>") && r.body.contains("/rest/roadRest/getMetaData"));
	}

	@Test
	public void busRoutesWithOneChangeFewestStopsFirst() throws Exception {
		// a route of its own from 市政府站 (S2-0) to 北站 (S5-0) beside 1路 and 2路 changing at 东门站
		String route = unique("R");
		// POSITION orders the stops, so the added route runs from S2-0 first to S5-0 second.
		jdbc().update("INSERT INTO BUS_STATION_ROUTE (ROUTECODE, ROUTENAME, STATIONCODE, STATIONNAME, POSITION) VALUES (?, ?, 'S2-0', '市政府站', '1')", route, route);
		jdbc().update("INSERT INTO BUS_STATION_ROUTE (ROUTECODE, ROUTENAME, STATIONCODE, STATIONNAME, POSITION) VALUES (?, ?, 'S5-0', '北站', '2')", route, route);
		try {
			JSONArray changes = JSONObject.fromObject(get("/rest/analysis/bus/getBusRoute?start=S1-&end=S5-&bcId=9001&f=json").body)
					.getJSONArray("firstChange");
			// Two options with one change come back, and the added two-stop route sorts ahead of
			// R2.
			assertEquals(changes.toString(), 2, changes.size());
			assertEquals(route, changes.getJSONObject(0).getJSONObject("firstRoute").getString("code"));
			assertEquals("R2", changes.getJSONObject(1).getJSONObject("firstRoute").getString("code"));
		} finally {
			// Runs even when an assertion fails, so the added route cannot change later results.
			jdbc().update("DELETE FROM BUS_STATION_ROUTE WHERE ROUTECODE = ?", route);
		}
	}
}
