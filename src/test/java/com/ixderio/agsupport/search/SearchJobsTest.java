package com.ixderio.agsupport.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agsupport.webservice.WebServiceTestSupport;

/**
 * The search jobs through the running application: the index of the seeded topic 9501 (five addresses of
 * AG_SEARCH_DEMO_ADDRESS, db/search-seed.sql) built by /search/index.action under the web root, the address and
 * keyword search of /rest/search on it, and the topic and topic-field actions.
 */
public class SearchJobsTest extends WebAppTestSupport {

	private static final String AREA = "113,23 114,24";
	private static boolean indexed;

	@Before
	public void setUp() throws Exception {
		loginAsAdmin();
		synchronized (SearchJobsTest.class) {
			if (!indexed) {
				// the keyword directories are loaded by merging
				assertEquals("{\"success\":true}", post("/search/index!index.action", "ids", "9501").body);
				assertEquals("{\"success\":true}", post("/search/index!merging.action").body);
				indexed = true;
			}
		}
	}

	private String rest(String method, String... segments) throws Exception {
		StringBuilder path = new StringBuilder("/rest/search/" + method + "/9501");
		for (String s : segments)
			path.append('/').append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
		Reply r = get(path.append("/1").toString());
		assertEquals(200, r.status);
		return r.body;
	}

	private static String names(JSONArray list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++)
			sb.append(i > 0 ? "," : "").append(list.getJSONObject(i).getString("mc"));
		return sb.toString();
	}

	@Test
	public void indexAction() throws Exception {
		File data = new File("src/main/webapp/index/data/demoaddress");
		assertTrue(new File(data, "segments.gen").isFile());
		assertTrue(new File("src/main/webapp/index/data/all/segments.gen").isFile());
		assertTrue(new File("src/main/webapp/index/word/demoaddress/segments.gen").isFile());
		assertEquals("{\"success\":true}", post("/search/index!rebuild.action").body);
		assertEquals("{\"success\":true}", post("/search/index!merging.action").body);
		// an unknown topic stops the loop and answers failure; no ids at all as well
		assertEquals("{\"success\":false}", post("/search/index!index.action", "ids", "987654321").body);
		assertEquals("{\"success\":false}", post("/search/index!index.action").body);
		// the index answers after the rebuild
		assertEquals("天河体育中心", JSONObject.fromObject(rest("searchAddressByOne", "天河体育中心", AREA)).getString("mc"));
	}

	@Test
	public void searchAddressByOne() throws Exception {
		JSONObject one = JSONObject.fromObject(rest("searchAddressByOne", "天河体育中心", AREA));
		assertEquals("1", one.getString("objectid"));
		assertEquals("广州市天河区天河路299号", one.getString("xxdz"));
		assertEquals("113.3249", one.getString("x"));
		assertEquals("地址", one.getString("layerName"));
		// no match: the code's null
		assertEquals("null", rest("searchAddressByOne", "北京王府井", AREA));
	}

	@Test
	public void searchAddressByPage() throws Exception {
		JSONArray page1 = JSONArray.fromObject(rest("searchAddressByPage", "天河", "1", AREA));
		assertEquals("天河城,天河体育中心,广州图书馆", names(page1));
		// at most 10 results are paged, 10 a page: a page past them falls back to page 1
		assertEquals(page1.toString(), rest("searchAddressByPage", "天河", "2", AREA));
		// a page that is not a number: the code's null, an answer without content
		Reply r = get("/rest/search/searchAddressByPage/9501/" + URLEncoder.encode("天河", "UTF-8") + "/x/" + URLEncoder.encode(AREA, "UTF-8").replace("+", "%20") + "/1");
		assertEquals(204, r.status);
	}

	@Test
	public void searchAddressByAll() throws Exception {
		assertEquals("天河城,天河体育中心,广州图书馆", names(JSONArray.fromObject(rest("searchAddressByAll", "天河", AREA))));
		// no match: the code's null list
		assertEquals("[null]", rest("searchAddressByAll", "北京王府井", AREA));
	}

	@Test
	public void searchKeyWord() throws Exception {
		JSONArray words = JSONArray.fromObject(rest("searchKeyWord", "天河"));
		assertEquals(3, words.size());
		assertTrue(words.contains("天河体育中心广州市天河区天河路299号"));
		assertFalse(words.contains("广州塔广州市海珠区阅江西路222号"));
		assertEquals(5, JSONArray.fromObject(rest("searchKeyWord", "广州")).size());
		assertEquals("[]", rest("searchKeyWord", "北京王府井"));
		// the keyword index holds the pinyin initials too
		assertTrue(JSONArray.fromObject(rest("searchKeyWord", "thty")).contains("天河体育中心广州市天河区天河路299号"));
		// a topic without a keyword index answers an empty list
		Reply r = get("/rest/search/searchKeyWord/987654321/" + URLEncoder.encode("天河", "UTF-8") + "/1");
		assertEquals("[]", r.body);
	}

	/** Two spaces between the words of a keyword search part them as one space does. */
	@Test
	public void searchKeyWordSpaces() throws Exception {
		assertEquals(3, JSONArray.fromObject(rest("searchKeyWord", "广州 天河")).size());
		assertEquals(3, JSONArray.fromObject(rest("searchKeyWord", "广州  天河")).size());
	}

	/** The rules the address search rests on: the map range, the one-character rule and the score threshold. */
	@Test
	public void searchRules() throws Exception {
		// the range "minx,miny maxx,maxy" keeps the points inside it (广州图书馆 lies at y 23.1176)
		assertEquals("天河城,天河体育中心", names(JSONArray.fromObject(rest("searchAddressByAll", "天河", "113.32,23.13 113.33,23.14"))));
		// a malformed range is ignored: the search runs unbounded
		assertEquals("天河城,天河体育中心,广州图书馆", names(JSONArray.fromObject(rest("searchAddressByAll", "天河", "113.32"))));
		// text of one character is not searched
		assertEquals("null", rest("searchAddressByOne", "塔", AREA));
		// hits whose best match rate stays at 0.4 or below are no result (天河 matches, nothing else does)
		assertEquals("null", rest("searchAddressByOne", "天河广场北门出口", AREA));
		// the best hit comes first: the whole name outranks the shared words
		assertEquals("广州塔", JSONObject.fromObject(rest("searchAddressByOne", "广州塔", AREA)).getString("mc"));
		assertEquals("中山纪念堂", JSONObject.fromObject(rest("searchAddressByOne", "越秀区东风中路", AREA)).getString("mc"));
	}

	@Test
	public void topicAction() throws Exception {
		JSONObject list = JSONObject.fromObject(post("/search/ag-server-search-topic!list.action", "start", "0", "limit", "50").body);
		assertTrue(list.getJSONArray("result").toString().contains("\"topicCode\":\"demoaddress\""));
		assertTrue(post("/search/ag-server-search-topic!queryAllTopicComboList.action").body
				.contains("{\"label\":\"地址\",\"value\":\"9501\"},{\"label\":\"全部\",\"value\":\"0\"}"));
		JSONObject input = JSONObject.fromObject(post("/search/ag-server-search-topic!input.action", "id", "9501").body);
		assertEquals("AG_SEARCH_DEMO_ADDRESS", input.getJSONArray("result").getJSONObject(0).getString("tableName"));
		// a new topic on the demo layer: saved with its code from the layer and the default fields
		String name = "主题" + System.nanoTime();
		assertEquals("{\"success\":true}", post("/search/ag-server-search-topic!save.action", "topicName", name, "topicType", "1",
				"tableName", "AG_SEARCH_DEMO_ADDRESS", "tableKey", "OBJECTID", "chineseAnalyzer", "indexChineseWordTokenizer", "dsId", "9501",
				"pointxColumn", "X", "pointyColumn", "Y", "addressColumn", "XXDZ", "searchColumn", "MC,XXDZ", "labelColumn", "MC", "layerId", "9501").body);
		String id = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_ID FROM AG_SERVER_SEARCH_TOPIC WHERE TOPIC_NAME = '" + name + "'");
		assertEquals("www.city-planning.example_9501", WebServiceTestSupport.queryString("SELECT TOPIC_CODE FROM AG_SERVER_SEARCH_TOPIC WHERE SEARCH_TOPIC_ID = " + id));
		assertTrue(WebServiceTestSupport.sqlLong("SELECT COUNT(*) FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE SEARCH_TOPIC_ID = " + id) >= 4);
		// it is indexed from agcom_flex and found, then deleted (the indexes merged again): redirected to the list
		assertEquals("{\"success\":true}", post("/search/index!index.action", "ids", id).body);
		assertEquals("{\"success\":true}", post("/search/index!merging.action").body);
		assertEquals("天河体育中心", JSONObject.fromObject(get("/rest/search/searchAddressByOne/" + id + "/" + URLEncoder.encode("天河体育中心", "UTF-8")
				+ "/" + URLEncoder.encode(AREA, "UTF-8").replace("+", "%20") + "/1").body).getString("mc"));
		Reply r = post("/search/ag-server-search-topic!delete.action", "id", id);
		assertEquals(302, r.status);
		assertTrue(r.location.endsWith("ag-server-search-topic.action"));
		assertEquals(0, WebServiceTestSupport.sqlLong("SELECT COUNT(*) FROM AG_SERVER_SEARCH_TOPIC WHERE SEARCH_TOPIC_ID = " + id));
		// deleteMore with two new topics
		String a = "主题A" + System.nanoTime(), b = "主题B" + System.nanoTime();
		for (String n : new String[] { a, b })
			post("/search/ag-server-search-topic!save.action", "topicName", n, "topicType", "1", "tableName", "AG_SEARCH_DEMO_ADDRESS",
					"tableKey", "OBJECTID", "dsId", "9501", "layerId", "9501");
		String ida = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_ID FROM AG_SERVER_SEARCH_TOPIC WHERE TOPIC_NAME = '" + a + "'");
		String idb = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_ID FROM AG_SERVER_SEARCH_TOPIC WHERE TOPIC_NAME = '" + b + "'");
		post("/search/index!index.action", "ids", ida, "ids", idb);
		assertEquals(302, post("/search/ag-server-search-topic!deleteMore.action", "checkedIds", ida, "checkedIds", idb).status);
		assertEquals(0, WebServiceTestSupport.sqlLong("SELECT COUNT(*) FROM AG_SERVER_SEARCH_TOPIC WHERE SEARCH_TOPIC_ID IN (" + ida + ", " + idb + ")"));
	}

	/** Indexing a topic that fails (saved without a tokenizer) answers failure. */
	@Test
	public void indexFailure() throws Exception {
		String name = "无分词" + System.nanoTime();
		post("/search/ag-server-search-topic!save.action", "topicName", name, "topicType", "1", "tableName", "AG_SEARCH_DEMO_ADDRESS",
				"tableKey", "OBJECTID", "dsId", "9501", "layerId", "9501");
		String id = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_ID FROM AG_SERVER_SEARCH_TOPIC WHERE TOPIC_NAME = '" + name + "'");
		String reply = post("/search/index!index.action", "ids", id).body;
		post("/search/ag-server-search-topic!delete.action", "id", id);
		assertEquals("{\"success\":false}", reply);
	}

	@Test
	public void topicFieldAction() throws Exception {
		Reply r = get("/search/ag-server-search-topic-field!list.action");
		assertEquals(200, r.status);
		assertTrue(r.body.contains("com.ixderio.agsupport.search.topic.mc.GetMcName"));
		r = get("/search/ag-server-search-topic-field!input.action?id=9502");
		assertTrue(r.body.contains("value=\"名称\""));
		String en = "F" + System.nanoTime();
		r = post("/search/ag-server-search-topic-field!save.action", "searchTopicId", "9501", "fieldEnName", en, "fieldChName", "测试字段",
				"isSearchField", "0", "storeType", "1", "indexType", "2", "isView", "1", "classType", "1", "orderNumber", "9");
		assertEquals(302, r.status);
		assertTrue(r.location.endsWith("ag-server-search-topic-field.action"));
		String id = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_FIELD_ID FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE FIELD_EN_NAME = '" + en + "'");
		assertTrue(get("/search/ag-server-search-topic-field!list.action").body.contains(en));
		// edited through its id
		post("/search/ag-server-search-topic-field!save.action", "id", id, "fieldChName", "改名字段");
		assertEquals("改名字段", WebServiceTestSupport.queryString("SELECT FIELD_CH_NAME FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE SEARCH_TOPIC_FIELD_ID = " + id));
		assertEquals(302, post("/search/ag-server-search-topic-field!delete.action", "id", id).status);
		assertEquals(0, WebServiceTestSupport.sqlLong("SELECT COUNT(*) FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE SEARCH_TOPIC_FIELD_ID = " + id));
		String en2 = "G" + System.nanoTime();
		post("/search/ag-server-search-topic-field!save.action", "searchTopicId", "9501", "fieldEnName", en2, "isView", "0");
		String id2 = WebServiceTestSupport.queryString("SELECT SEARCH_TOPIC_FIELD_ID FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE FIELD_EN_NAME = '" + en2 + "'");
		assertEquals(302, post("/search/ag-server-search-topic-field!deleteMore.action", "checkedIds", id2).status);
		assertEquals(0, WebServiceTestSupport.sqlLong("SELECT COUNT(*) FROM AG_SERVER_SEARCH_TOPIC_FIELD WHERE SEARCH_TOPIC_FIELD_ID = " + id2));
	}

	/** SearchInitListener: at start it read the topics into the search configuration (the REST search needs topic 9501 from it). */
	@Test
	public void searchInitListener() throws Exception {
		assertTrue(com.ixderio.agsupport.search.tools.SearchConfigParameter.searchTopicMap.containsKey(Long.valueOf(9501)));
		// the pinyin dictionary and the polyphone names it loaded
		assertFalse(com.ixderio.agsupport.search.common.CacheDataListener.wordMap.isEmpty());
		assertFalse(com.ixderio.agsupport.search.common.CacheDataListener.polyphonywordMap.isEmpty());
		assertTrue(new File(com.ixderio.agsupport.search.tools.SearchConfigParameter.ROOT_PATH).getCanonicalPath()
				.endsWith("src" + File.separator + "main" + File.separator + "webapp"));
	}
}
