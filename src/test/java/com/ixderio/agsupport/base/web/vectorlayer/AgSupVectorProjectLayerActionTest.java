/*
 * Drives the vector project-layer action over HTTP against a running application. A layer made
 * with the layer test's helper is checked, saved into project 1001 under an alias, read back,
 * given a style, saved again, sorted and deleted. Each step reads ids from earlier replies, so the
 * order is fixed: the project-layer id parsed from the save reply feeds the style save, the
 * sequence check and the delete, and the style id is found by its unique name only after the style
 * is saved.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * 矢量图层的专题配置（vectorlayer/ag-sup-project-layer）：检查、保存（图层改名为别名）、读取、保存样式、排序、删除
 */
public class AgSupVectorProjectLayerActionTest extends LayersWebSupport {

	private static final String ACTION = "/vectorlayer/ag-sup-project-layer!";

	@Test
	public void checkSaveInputStylesSortDelete() throws Exception {
		// The helper supplies login and saveLayer, and login is called on it before saveLayer uses
		// it.
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		// The unique name lets later lookups by name hit only this run's layer; the layer is saved
		// with type "3" and an empty service address.
		String layer = AgSupLayerActionTest.saveLayer(helper, unique("VPL"), "3", "");
		// the layer is in the default project 0 from its own save, not yet in project 1001
		assertEquals("success", get(ACTION + "checkSaveProjectLayer.action?layerId=" + layer + "&projectId=0").body);
		assertEquals("failture", get(ACTION + "checkSaveProjectLayer.action?layerId=" + layer + "&projectId=1001").body);

		String alias = unique("别名");
		Reply saved = post(ACTION + "save.action", "layerId", layer, "projectId", "1001", "alias", alias, "sequence", "9");
		// matches() needs the whole body to fit, so a reply such as
		// {success:true,projectLayerId:'42',defaultProjectLayerId:'0'} yields group 1 = "42" as
		// the project-layer id.
		Matcher m = Pattern.compile("\\{success:true,projectLayerId:'(\\d+)',defaultProjectLayerId:'0'\\}").matcher(saved.body);
		assertTrue(saved.body, m.matches());
		String projectLayer = m.group(1);
		assertEquals("success", get(ACTION + "checkSaveProjectLayer.action?layerId=" + layer + "&projectId=1001").body);
		// The layer's own input now reports the alias as its layerName, read from the record of
		// this layer's id.
		assertEquals(alias, field(get("/layer/ag-sup-layer!input.action?id=" + layer).body, "\"id\":" + layer, "layerName"));
		assertEquals(alias, field(get(ACTION + "input.action?layerId=" + layer + "&projectId=1001").body, projectLayer, "alias"));

		String style = unique("样式");
		// The style save reply carries no id, so the style is looked up by its unique name in the
		// type-4 style list.
		post("/mapstyle/ag-sup-style!save.action", "name", style, "type", "4", "fill_color", "00ff00");
		String styleId = idOf(post("/mapstyle/ag-sup-style!list.action", "styleType", "4").body, style);
		// The data array ties the KIND value "A" to the new style; defaultProjectLayerId "0" is
		// the value the save reply returned.
		assertEquals("{\"success\":true}", post(ACTION + "saveStyles.action", "projectLayerId", projectLayer, "defaultProjectLayerId",
				"0", "groupField", "KIND", "data", "[{\"styleId\":" + styleId + ",\"fieldValue\":\"A\"}]").body);
		String styles = get("/vectorlayer/ag-sup-layer-style!list.action?layerId=" + layer + "&projectId=1001").body;
		// The fill colour given to the style comes back under symbolType in the layer-style list
		// for this layer and project.
		assertEquals("00ff00", field(styles, style, "symbolType"));

		assertEquals("{\"success\":true}", post(ACTION + "saveGridLayer.action", "layerId", layer, "projectId", "1001", "alias",
				alias, "sequence", "9").body);
		// Sorting a one-element list gives the layer sequence 1, replacing the 9 it was saved
		// with, as the next line reads back.
		assertEquals("{\"success\":true}", post(ACTION + "sortProjectLayer.action", "projectId", "1001", "data",
				"[{\"id\":\"" + layer + "\"}]").body);
		assertEquals("1", field(get(ACTION + "input.action?layerId=" + layer + "&projectId=1001").body, projectLayer, "sequence"));
		assertTrue(get(ACTION + "list.action").body.contains("项目图层"));

		// Delete answers with a redirect rather than a body; afterwards the check for project 1001
		// gives "failture" again.
		assertEquals(302, get(ACTION + "delete.action?id=" + projectLayer).status);
		assertEquals("failture", get(ACTION + "checkSaveProjectLayer.action?layerId=" + layer + "&projectId=1001").body);
	}
}
