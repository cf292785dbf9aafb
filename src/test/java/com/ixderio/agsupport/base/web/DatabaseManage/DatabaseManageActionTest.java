/*
 * Calls database cleanup methods that each empty one configuration table, and checks both the JSON
 * answer and a row count of that table. Five of the tables get a row first through their own
 * actions so the emptying is visible. The other three are only checked to be empty afterwards.
 */
package com.ixderio.agsupport.base.web.DatabaseManage;

import static org.junit.Assert.assertEquals;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 数据库清理：各方法清空其配置表。只试没有种子数据的表（字段枚举、导入记录、URL、业务表、用户/机构图层、目录图层、地图图层），
 * 清空图层、数据集、数据源、专题图层、图层字段和样式的方法会拿走别的测试用的种子数据，不在这里调用。
 */
public class DatabaseManageActionTest extends LayersWebSupport {

	/**
	 * Prefix to which each method name and ".action" are appended.
	 */
	private static final String ACTION = "/DatabaseManage/database-manage!";

	@Test
	public void methodsEmptyTheirTables() throws Exception {
		// Puts one row each into the field enum, import record, user layer, organisation layer and
		// URL parameter tables.
		post("/vectorlayer/ag-sup-field-enum!create.action", "layerFieldId", "1", "layerFieldName", "K", "data",
				"[{\"enumcode\":\"c\",\"enumvalue\":\"v\"}]");
		post("/LayerImport/layer-import!save.action", "userId", "1", "orgId", "1", "layerId", "1001", "flag", "0");
		post("/UserLayer/ag-sup-user-layer!saveMore.action", "userId", "99", "ids", "1001");
		post("/OrgLayer/ag-sup-org-layer!saveMore.action", "orgId", "1", "ids", "1001");
		post("/UrlAssociation/ag-sup-layer-url-param!saveUrlParams.action", "urlId", "1", "data", "[{\"paramName\":\"p\"}]");
		// Pairs of cleanup method name and the table it empties.
		String[][] tables = { { "fieldEnum", "AG_SUP_FIELD_ENUM" }, { "layerImportMsg", "LAYER_IMPORT" },
				{ "userLayer", "AG_SUP_USER_LAYER" }, { "orgLayer", "AG_SUP_ORG_LAYER" }, { "urlMsg", "AG_SUP_LAYER_URL_PARAM" },
				{ "misMsg", "AG_SUP_LAYER_MIS" }, { "dirTypeMsg", "AG_SUP_LAYER_DIR_TYPE" }, { "mapLayer", "AG_SUP_MAP_LAYER" } };
		for (String[] t : tables) {
			// The method name is the failure message, so a failing step names itself.
			assertEquals(t[0], "{\"success\":true}", post(ACTION + t[0] + ".action").body);
			// The count comes back as text, hence "0".
			assertEquals(t[1], "0", queryString("select count(*) from " + t[1]));
		}
		// This method's table is not counted here, only its answer.
		assertEquals("{\"success\":true}", post(ACTION + "userOrgProjectLayer.action").body);
		// list answers with an empty body.
		assertEquals("", post(ACTION + "list.action").body);
	}
}
