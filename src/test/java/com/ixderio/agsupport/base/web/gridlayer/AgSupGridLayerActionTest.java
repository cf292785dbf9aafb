/*
 * Checks the grid-layer actions by creating two layers through the layer action: one of type 1
 * with a tile URL and one of type 3 without. Only the type-1 layer may appear in the grid list.
 * The test then reads the layer's project-layer record, saves a new alias through it, and deletes
 * the layer.
 */
package com.ixderio.agsupport.base.web.gridlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * 栅格图层：列表只含栅格类图层，读取其专题图层设置、保存、删除
 */
public class AgSupGridLayerActionTest extends LayersWebSupport {

	@Test
	public void listInputSaveDelete() throws Exception {
		// saveLayer posts through the instance it is given, so a separate layer test is created
		// and logged in to make those requests.
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String name = unique("GRID");
		String id = AgSupLayerActionTest.saveLayer(helper, name, "1", "http://localhost/tiles");
		String vector = unique("VEC");
		AgSupLayerActionTest.saveLayer(helper, vector, "3", "");
		Reply list = post("/gridlayer/ag-sup-grid-layer!list.action", "start", "0", "limit", "500");
		assertEquals(id, idOf(list.body, name));
		assertFalse(list.body.contains(vector));

		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body;
		assertEquals(name, field(input, "\"layerId\":" + id, "alias"));
		// The input answer carries a project-layer record keyed by "layerId":id. Its own id is
		// sent back so that the save at the next step updates that record.
		String projectLayerId = field(input, "\"layerId\":" + id, "id");
		String alias = unique("别名");
		assertEquals("{\"success\":true}", post("/gridlayer/ag-sup-grid-layer!save.action", "projectLayerForm.id", projectLayerId,
				"projectLayerForm.layerId", id, "projectLayerForm.projectId", "0", "projectLayerForm.alias", alias).body);
		assertTrue(get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body.contains(alias));
		// This delete answers with a redirect status rather than a text body, so only the status
		// is compared.
		assertEquals(302, get("/gridlayer/ag-sup-grid-layer!delete.action?id=" + id).status);
		assertFalse(post("/gridlayer/ag-sup-grid-layer!list.action", "start", "0", "limit", "500").body.contains(name));
	}
}
