package com.ixderio.agsupport.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.ixderio.agsupport.locate.service.ws.IMatchDataWebService;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;

/**
 * /relation-index.action on the relation layer 9602 (webservice-seed.sql): the locate index of the road names of
 * SDE.ROADLINE, and the matching of the business table AG_LOCATE_DEMO_BIZ against it into the point layer
 * SDE.LOCATE_DEMO_POINT (the row of 示例路二 gets the road's first point, 幸福大街 stays unmatched).
 */
public class RelationIndexActionTest extends WebServiceTestSupport {

	@Before
	public void setUp() throws Exception {
		loginAsAdmin();
	}

	private Reply index(String layerId, String isConver) throws Exception {
		return post("/relation-index!index.action", "layerId", layerId, "idxTableName", "SDE.ROADLINE", "isConver", isConver);
	}

	@Test
	public void perForm() throws Exception {
		assertEquals("{\"result\":[{\"availScore\":0,\"showScore\":0}],\"success\":true,\"totalCount\":-1}", post("/relation-index!perForm.action").body);
	}

	@Test
	public void stop() throws Exception {
		// nothing runs: the stop is not kept, and an index afterwards runs to its end
		Reply r = post("/relation-index!stop.action");
		assertEquals(200, r.status);
		assertEquals("", r.body);
		assertTrue(index("9602", "1").body.contains("true"));
	}

	@Test
	public void index() throws Exception {
		Reply r = index("9602", "1");
		assertEquals("{\"success\":true,\"message\":\"建立索引成功！\"}", r.body);
		assertTrue(new java.io.File("src/main/webapp/index/word/custom/sde.roadline_name/segments.gen").isFile());
		assertTrue(sqlLong("SELECT STATE FROM AG_SUP_RELATION_LAYER WHERE ID = 9602") >= 5);
		// the index is there: without overwriting it answers 'exists'
		assertEquals("{success: false, message: 'exists'}", index("9602", "0").body);
		// a relation layer not yet related (state 2) is refused
		long id = sqlLong("SELECT SEQ_AG_SUP_RELATION_LAYER.NEXTVAL FROM DUAL");
		sql("INSERT INTO AG_SUP_RELATION_LAYER (ID, DATA_SOURCE_ID, TABLE_NAME, IDX_LAYER_ID, IDX_TABLE_NAME, SDE_LAYER_ID, SDE_TABLE_NAME, STATE) VALUES ("
				+ id + ", 1001, 'AG_LOCATE_DEMO_BIZ', 1001, 'SDE.ROADLINE', 9602, 'SDE.LOCATE_DEMO_POINT', 2)");
		assertEquals("{\"success\":false,\"message\":\"请先对数据进行关联！\"}", index(String.valueOf(id), "1").body);
	}

	private static void resetPoints() throws Exception {
		sql("UPDATE SDE.LOCATE_DEMO_POINT SET SHAPE = NULL, AG_SCORE = NULL, AG_BS_MATCH = NULL, IMP_TYPE = NULL WHERE BIZ_ID IN (1, 2)");
	}

	@Test
	public void matchData() throws Exception {
		index("9602", "1");
		resetPoints();
		Reply r = post("/relation-index!matchData.action", "layerId", "9602", "tableName", "AG_LOCATE_DEMO_BIZ", "idxTableName", "SDE.ROADLINE",
				"availScore", "0", "showScore", "0");
		assertEquals("{\"success\":true,\"message\":\"数据匹配成功！\"}", r.body);
		// 示例路二 takes the first point of the road 示例路二 (its numbers written as digits in the index), full score;
		// 幸福大街 matches nothing: no point, score 0, type 2
		assertEquals("POINT (113.32 23.12) 100.0 示例路2 0", queryString("SELECT SHAPE || ' ' || AG_SCORE || ' ' || AG_BS_MATCH || ' ' || IMP_TYPE FROM SDE.LOCATE_DEMO_POINT WHERE BIZ_ID = 1"));
		assertEquals(" 0  2", queryString("SELECT SHAPE || ' ' || AG_SCORE || ' ' || AG_BS_MATCH || ' ' || IMP_TYPE FROM SDE.LOCATE_DEMO_POINT WHERE BIZ_ID = 2"));
		assertEquals(6, sqlLong("SELECT STATE FROM AG_SUP_RELATION_LAYER WHERE ID = 9602"));
		// over SOAP the matched point is no longer listed as unmatched, the other one is
		String unmatched = client(IMatchDataWebService.class, "matchDataWebService").getNotMatchDataList(9602L, 1, 100, "");
		assertTrue(unmatched, unmatched.contains("幸福大街") && !unmatched.contains("示例路二"));
	}

	@Test
	public void lucenceMatchData() throws Exception {
		index("9602", "1");
		resetPoints();
		Reply r = post("/relation-index!lucenceMatchData.action", "layerId", "9602", "tableName", "AG_LOCATE_DEMO_BIZ", "idxTableName", "SDE.ROADLINE",
				"dataStr", "示例路二", "indexNum", "1", "endStr", "");
		// one row matched, more to come
		assertEquals("{success: 0}", r.body);
		assertEquals("POINT (113.32 23.12) 100.0 示例路2 0", queryString("SELECT SHAPE || ' ' || AG_SCORE || ' ' || AG_BS_MATCH || ' ' || IMP_TYPE FROM SDE.LOCATE_DEMO_POINT WHERE BIZ_ID = 1"));
		r = post("/relation-index!lucenceMatchData.action", "layerId", "9602", "tableName", "AG_LOCATE_DEMO_BIZ", "idxTableName", "SDE.ROADLINE",
				"dataStr", "幸福大街", "indexNum", "2", "endStr", "last");
		// the last row: the layer is marked matched
		assertEquals("{success: 1}", r.body);
		assertEquals("2", queryString("SELECT IMP_TYPE FROM SDE.LOCATE_DEMO_POINT WHERE BIZ_ID = 2"));
		assertEquals(6, sqlLong("SELECT STATE FROM AG_SUP_RELATION_LAYER WHERE ID = 9602"));
	}
}
