/*
 * Tests the vector layer actions through the running application in three independent tests. The
 * first creates a layer with AgSupLayerActionTest.saveLayer, finds it in the layer and visit
 * lists, edits its project layer alias, grants and revokes it for one user, and deletes it. The
 * second saves between, group, contain and expression settings under one relation id and reads
 * each back as the SQL fragment it yields. The third reads values, ranges, fields and counts from
 * the seeded layer 9001 and the table POI of data source 9002.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * 矢量图层：列表、有权访问的图层、字段下拉框和字段设置、分组/介于/包含/表达式的保存与回显及删除、用户授权、删除
 */
public class AgSupVectorLayerActionTest extends LayersWebSupport {

	/**
	 * Every action URL is this prefix followed by the method name and .action.
	 */
	private static final String ACTION = "/vectorlayer/ag-sup-vector-layer!";

	@Test
	public void listFieldsAndRights() throws Exception {
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String name = unique("VEC");
		String layer = AgSupLayerActionTest.saveLayer(helper, name, "3", "");
		// Filtering the list by the unique layer name must return the id that saveLayer gave.
		assertEquals(layer, idOf(post(ACTION + "list.action", "layerName", name).body, name));
		assertEquals(layer, idOf(post(ACTION + "haveRightVisitLayerList.action", "start", "0", "limit", "500").body, name));
		assertEquals("", get(ACTION + "nullList.action").body);

		// the fields set for the sample point layer 9001 of the default project
		assertTrue(get(ACTION + "comboBoxFiledGroupList.action?layerId=9001&type=gis").body
				.contains("{\"label\":\"类别\",\"value\":\"KIND\"}"));
		// field reads fieldNameCn from the object whose fieldName is NAME.
		assertEquals("名称", field(get(ACTION + "expertFieldNameGrid.action?layerId=9001").body, "\"fieldName\":\"NAME\"", "fieldNameCn"));
		assertTrue(get(ACTION + "fieldSetList.action?layerId=9001&projectId=0").body.contains("\"fieldName\":\"PEOPLE\""));

		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + layer).body;
		String projectLayer = field(input, "\"layerId\":" + layer, "id");
		// Before any edit, the project layer's alias equals the layer name.
		assertEquals(name, field(get(ACTION + "input.action?id=" + projectLayer).body, "\"layerId\":" + layer, "alias"));
		String alias = unique("别名");
		// The save form nests its fields under projectLayerForm. The reply is plain success JSON,
		// and the edit page then shows the new alias.
		assertEquals("{\"success\":true}", post(ACTION + "save.action", "projectLayerForm.id", projectLayer,
				"projectLayerForm.layerId", layer, "projectLayerForm.projectId", "0", "projectLayerForm.alias", alias).body);
		assertTrue(get(ACTION + "input.action?id=" + projectLayer).body.contains(alias));

		// User ids run from 80000 to 89999, taken from nanoTime, so the user starts with no grant
		// for this layer.
		String user = String.valueOf(80000 + System.nanoTime() % 10000);
		// newUserIds sets the users of the layer, and the grant then appears in that user's auth
		// list.
		assertEquals("{\"success\":true}", post(ACTION + "modifyUserRightByLayerId.action", "userLayerId", layer, "newUserIds", user).body);
		assertTrue(get("/UserLayer/ag-sup-user-layer!authList.action?userId=" + user).body.contains("\"id\":" + layer));
		// An empty newUserIds clears the layer's users, so the user's auth list no longer holds
		// the layer.
		post(ACTION + "modifyUserRightByLayerId.action", "userLayerId", layer, "newUserIds", "");
		assertFalse(get("/UserLayer/ag-sup-user-layer!authList.action?userId=" + user).body.contains("\"id\":" + layer));

		// delete answers with a redirect, and the list filtered by name no longer shows the layer.
		assertEquals(302, get(ACTION + "delete.action?id=" + layer).status);
		assertFalse(post(ACTION + "list.action", "layerName", name).body.contains(name));
	}

	@Test
	public void fieldValueSettingsAreSavedShownAndDeleted() throws Exception {
		// Relation ids run from 500000 to 599999. Every setting below shares this id and setType
		// 2, so each save replaces the one before it.
		String relation = String.valueOf(500000 + System.nanoTime() % 100000);
		assertEquals("{\"success\":true}", post(ACTION + "saveFieldBetween.action", "relationId", relation, "setType", "2",
				"field", "PEOPLE", "smallValue", "1", "bigValue", "9").body);
		// A between setting reads back as the fragment "1 AND 9", built from smallValue and
		// bigValue.
		assertEquals("{\"success\":true,\"message\":\"1 AND 9\"}", post(ACTION + "getFieldBetweenValue.action", "relationId",
				relation, "setType", "2", "field", "PEOPLE").body);
		// a new setting of the same kind replaces the earlier one
		assertEquals("{\"success\":true}", post(ACTION + "saveFieldGroup.action", "relationId", relation, "setType", "2", "field",
				"KIND", "data", "[{\"value\":\"a\"},{\"value\":\"b\"}]").body);
		// The stored row now names KIND, the group field, instead of PEOPLE from the between
		// setting.
		assertTrue(post(ACTION + "queryDefaultSelect.action", "relationId", relation, "setType", "2").body.contains(",1,1,KIND,"));
		post(ACTION + "saveFieldContain.action", "relationId", relation, "setType", "2", "field", "NAME", "likeValue", "x");
		// Contain wraps likeValue x into the SQL literal '%x%'.
		assertEquals("{\"success\":true,\"message\":\"'%x%'\"}", post(ACTION + "getFieldContainValue.action", "relationId",
				relation, "setType", "2", "field", "NAME").body);
		post(ACTION + "saveFieldExpert.action", "relationId", relation, "setType", "2", "sqlValue", "KIND='a'");
		// The expression setting comes back exactly as the sqlValue that was saved.
		assertEquals("{\"success\":true,\"message\":\"KIND='a'\"}", post(ACTION + "getFieldExpertValue.action", "relationId",
				relation, "setType", "2").body);
		assertEquals("{\"success\":true}", post(ACTION + "deleteFieldValue.action", "relationId", relation, "setType", "2").body);
		// After deleteFieldValue, the query answers with success only and no row.
		assertEquals("{\"success\":true}", post(ACTION + "queryDefaultSelect.action", "relationId", relation, "setType", "2").body);
	}

	@Test
	public void valuesCountsAndMisQueriesReadTheOracleSources() throws Exception {
		// layer 9001 (兴趣点, GIS.POI) of the ArcSDE source 9001 and the MIS table POI of the JDBC source 9002, both
		// Oracle sources on this machine
		String kinds = "\"交通\".*\"公园\".*\"医院\".*\"学校\".*\"机关\"";
		assertTrue(get(ACTION + "expertFieldValueGrid.action?layerId=9001&field=KIND").body.matches(".*" + kinds + ".*"));
		assertTrue(get(ACTION + "expertMisFieldValueGrid.action?datasourceId=9002&misTable=POI&field=KIND").body.matches(".*" + kinds + ".*"));
		assertTrue(get(ACTION + "queryGroupField.action?layerId=9001&fieldName=KIND&type=1").body.matches(".*" + kinds + ".*"));
		assertTrue(get(ACTION + "queryFieldGroupGrid.action?layerId=9001&fieldName=KIND&relationId=1&setType=1").body.matches(".*" + kinds + ".*"));
		assertTrue(get(ACTION + "queryMisFieldGroupGrid.action?datasourceId=9002&misTable=POI&fieldName=KIND&relationId=1&setType=1").body
				.matches(".*" + kinds + ".*"));
		// The PEOPLE values must appear in ascending order, from 200 through 2000.
		String people = ".*\"200\".*\"300\".*\"800\".*\"1500\".*\"2000\".*";
		assertTrue(get(ACTION + "comboBoxFiledBetweenList.action?layerId=9001&field=PEOPLE").body.matches(people));
		assertTrue(get(ACTION + "misComboBoxFiledBetweenList.action?datasourceId=9002&misTable=POI&field=PEOPLE").body.matches(people));
		// fields: of the MIS table, and of the layer with the aliases of the geodatabase catalogue
		assertTrue(get(ACTION + "misComboBoxFiledGroupList.action?datasourceId=9002&misTable=POI&type=1").body
				.contains("{\"label\":\"KIND\",\"value\":\"KIND\"},{\"label\":\"PEOPLE\",\"value\":\"PEOPLE\"}"));
		assertTrue(get(ACTION + "expertMisFieldNameGrid.action?datasourceId=9002&misTable=POI").body.contains("\"fieldName\":\"PEOPLE\""));
		assertTrue(get(ACTION + "comboBoxGroupList.action?layerId=9001&layerType=vector").body
				.contains("{\"label\":\"名称\",\"value\":\"NAME\"},{\"label\":\"类别\",\"value\":\"KIND\"}"));
		// expressions are tried on the source
		assertTrue(get(ACTION + "testFiledValueExpert.action?layerId=9001&sqlText=" + java.net.URLEncoder.encode("select * from POI where KIND = '学校'", "UTF-8")).body
				.contains("\"success\":true"));
		// The MIS expression is sent already URL-encoded, with + for spaces and %3E for >, while
		// the layer expression above is encoded with URLEncoder.
		assertTrue(get(ACTION + "testMisFiledValueExpert.action?datasourceId=9002&sqlText=select+*+from+POI+where+PEOPLE+%3E+500").body
				.contains("\"success\":true"));
		// The count replies are checked for success:true without quotes around the key, unlike the
		// other JSON replies here.
		assertTrue(get(ACTION + "queryCountByGroupField.action?layerId=9001&field=KIND").body.contains("success:true"));
		assertTrue(get(ACTION + "queryMisCountByGroupField.action?datasourceId=9002&misTable=POI&field=KIND").body.contains("success:true"));
	}
}
