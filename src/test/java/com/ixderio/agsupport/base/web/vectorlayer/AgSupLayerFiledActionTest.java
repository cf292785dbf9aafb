/*
 * Covers the layer field settings for a layer itself (owner GIS) and for a linked business table
 * (owner MIS), through the running application. Each test first saves a new layer by reusing
 * AgSupLayerActionTest.saveLayer with a logged-in instance of that test. It then reads the grid
 * layer edit page for the project layer id and project id that the field actions are keyed on.
 * Fields saved through either setting are read back with their owner, and the plain save, list,
 * input and delete actions are checked against the same project layer.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * 图层字段：保存、列表页、删除；图层字段设置（GIS）和业务表字段设置（MIS）的保存与读取
 */
public class AgSupLayerFiledActionTest extends LayersWebSupport {

	@Test
	public void fieldSettingsOfLayerAndMisTable() throws Exception {
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		// The layer name is unique per run, so the edit page and the field lists below show only
		// this run's layer.
		String layer = AgSupLayerActionTest.saveLayer(helper, unique("FLD"), "3", "");
		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + layer).body;
		// field reads a key from the JSON object holding "layerId":<layer>, giving the project
		// layer's own id here and its project on the next line.
		String projectLayer = field(input, "\"layerId\":" + layer, "id");
		String projectId = field(input, "\"layerId\":" + layer, "projectId");

		String gis = unique("G");
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-layer-filed!saveFieldSetMsg.action", "layerId", layer,
				"projectId", projectId, "data", "[{\"fieldName\":\"" + gis + "\",\"fieldNameCn\":\"名\",\"fieldType\":\"5\"}]").body);
		String fields = get("/ProjectLayer/ag-sup-project-layer!findLayerFiled.action?findLayerFiled=" + projectLayer).body;
		// A field saved through saveFieldSetMsg is stored with owner GIS.
		assertEquals("GIS", field(fields, gis, "owner"));
		// Checking a field that is already set still answers with plain success.
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-layer-filed!checkAddLayerField.action", "layerId", layer,
				"projectId", projectId, "data", "[{\"fieldName\":\"" + gis + "\"}]").body);

		String mis = unique("M");
		// The MIS setting is keyed on the project layer and layerMisId 77, not on layerId and
		// projectId.
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-layer-filed!saveMisFieldSetMsg.action", "projectLayerId",
				projectLayer, "layerMisId", "77", "data", "[{\"fieldName\":\"" + mis + "\"}]").body);
		String misFields = post("/vectorlayer/ag-sup-layer-filed!misFieldSetList.action", "projectLayerId", projectLayer,
				"layerMisId", "77", "datasourceId", "9002", "misTable", "POI").body;
		// The MIS list is read with the same project layer and layerMisId, and the field saved
		// there carries owner MIS.
		assertEquals("MIS", field(misFields, mis, "owner"));

		String plain = unique("P");
		// The plain save answers with a redirect rather than JSON.
		assertEquals(302, post("/vectorlayer/ag-sup-layer-filed!save.action", "projectLayerId", projectLayer, "owner", "GIS",
				"fieldName", plain, "fieldType", "5").status);
		assertTrue(get("/vectorlayer/ag-sup-layer-filed!list.action").body.contains(plain));
		// the list takes the project layer, the business table and the owner from the form
		assertTrue(get("/vectorlayer/ag-sup-layer-filed!list.action?owner=GIS&projectLayerId=" + projectLayer).body.contains(plain));
		// With owner MIS, the GIS field is filtered out, which shows that the owner in the query
		// string is applied.
		assertFalse(get("/vectorlayer/ag-sup-layer-filed!list.action?owner=MIS&projectLayerId=" + projectLayer).body.contains(plain));
		// The id is read from the project layer's field list because the plain list page is only
		// checked for the name.
		String id = idOf(get("/ProjectLayer/ag-sup-project-layer!findLayerFiled.action?findLayerFiled=" + projectLayer).body, plain);
		// The input page must load without an id.
		assertTrue(get("/vectorlayer/ag-sup-layer-filed!input.action").status == 200);
		assertEquals(302, get("/vectorlayer/ag-sup-layer-filed!delete.action?id=" + id).status);
		// After the delete, the field no longer appears for the project layer.
		assertFalse(get("/ProjectLayer/ag-sup-project-layer!findLayerFiled.action?findLayerFiled=" + projectLayer).body.contains(plain));
	}

	@Test
	public void misFieldsAreAddedFromTheColumnsOfTheMisTable() throws Exception {
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String layer = AgSupLayerActionTest.saveLayer(helper, unique("MISF"), "3", "");
		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + layer).body;
		String projectLayer = field(input, "\"layerId\":" + layer, "id");
		// The link joins the layer field NAME to the NAME column of table ROAD on data source
		// 9002.
		post("/vectorlayer/ag-sup-layer-mis!save.action", "layerId", layer, "projectId", field(input, "\"layerId\":" + layer,
				"projectId"), "datasourceId", "9002", "misTable", "ROAD", "layerFields", "NAME", "misTableFields", "NAME");
		// The link's id, found in its list by the table name ROAD, is the layerMisId used by the
		// calls below.
		String mis = field(post("/vectorlayer/ag-sup-layer-mis!list.action", "layerId", layer, "projectId", field(input,
				"\"layerId\":" + layer, "projectId"), "start", "0", "limit", "10").body, "ROAD", "id");
		// the columns of ROAD (data source 9002) not yet set are added, with their Oracle types
		assertEquals("{\"success\":true}", post("/vectorlayer/ag-sup-layer-filed!checkAddMisLayerField.action",
				"projectLayerId", projectLayer, "layerMisId", mis, "data", "[{\"fieldName\":\"NAME\"}]").body);
		String fields = post("/vectorlayer/ag-sup-layer-filed!misFieldSetList.action", "projectLayerId", projectLayer,
				"layerMisId", mis, "datasourceId", "9002", "misTable", "ROAD").body;
		// A totalCount of 3 with no NAME row shows that NAME, listed in data, is skipped.
		assertTrue(fields, fields.contains("\"totalCount\":3") && !fields.contains("\"fieldName\":\"NAME\""));
		// Column types are stored as the source reports them: NUMBER for WIDTH and CLOB for SHAPE.
		assertEquals("NUMBER", field(fields, "\"fieldName\":\"WIDTH\"", "fieldType"));
		assertEquals("CLOB", field(fields, "\"fieldName\":\"SHAPE\"", "fieldType"));
	}
}
