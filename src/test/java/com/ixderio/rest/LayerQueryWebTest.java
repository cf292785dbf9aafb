/*
 * Calls the REST query and road endpoints on the seeded POI layer and road network 9001 and checks
 * the JSON replies: by ID, by part of a field value, by extent, and a shortest path.
 */
package com.ixderio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;

import org.junit.Test;

/**
 * REST 服务经运行中的应用调用：示例图层 POI 的查询、示例路网 9001 的最短路径（数据见 db/agcom-seed.sql，
 * Jersey 在 /rest 下）
 */
public class LayerQueryWebTest extends WebAppTestSupport {

	@Test
	public void queryByIdGivesTheFeature() throws Exception {
		Reply r = get("/rest/query/queryById?tableName=POI&id=1&f=json");
		assertEquals(r.toString(), 200, r.status);
		assertTrue(r.body, r.body.contains("市政府"));
		assertTrue(r.body, r.body.contains("POINT (480 520)"));
	}

	@Test
	public void queryByFieldFindsPartOfTheValue() throws Exception {
		// fieldValue is URL-encoded; a partial match must find one seeded place and not the other.
		Reply r = get("/rest/query/queryByField?tableName=POI&fieldName=NAME&fieldValue=%E5%85%AC%E5%9B%AD&f=json&isReturnGeometry=false");
		assertTrue(r.body, r.body.contains("中心公园") && !r.body.contains("市政府"));
	}

	@Test
	public void queryByExtentFiltersBySpace() throws Exception {
		// The extent from 0 to 600 on both axes contains one seeded point and leaves another
		// outside.
		Reply r = get("/rest/query/queryByExtent?tableName=POI&l=0&t=600&r=600&b=0&f=json&isReturnGeometry=false");
		assertEquals(r.toString(), 200, r.status);
		assertTrue(r.body, r.body.contains("人民医院"));
		assertTrue(r.body, !r.body.contains("第一中学"));
	}

	@Test
	public void bestRoadRunsOnTheSampleNetwork() throws Exception {
		// xy holds start and end as x,y pairs separated by an encoded space; the reply only has to
		// contain the | separator.
		Reply r = get("/rest/roadRest/getBestRoad?id=9001&xy=10,20%20990,980&f=json");
		assertEquals(r.toString(), 200, r.status);
		assertTrue(r.body, r.body.contains("|"));
	}
}
