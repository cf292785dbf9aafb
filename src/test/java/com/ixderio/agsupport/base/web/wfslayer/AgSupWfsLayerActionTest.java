/*
 * Checks the WFS layer actions over HTTP. A served XML schema stands in the place of the service
 * address, a type-5 layer is saved pointing at it, and the list must show the feature type read
 * from that schema. The project-layer id is then read from the grid-layer input, an alias is saved
 * through the WFS save action and read back, and the layer is deleted.
 */
package com.ixderio.agsupport.base.web.wfslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.layer.AgSupLayerActionTest;

import org.junit.Test;

/**
 * WFS图层：保存时向WFS服务查询要素类型，列表、保存专题图层设置、删除
 */
public class AgSupWfsLayerActionTest extends LayersWebSupport {

	@Test
	public void featureTypeFromServiceListSaveDelete() throws Exception {
		// The schema's only element, the_geom, has type gml:MultiLineStringPropertyType, which the
		// list must report as MultiLineString; the nanoTime in the path gives each run its own
		// address.
		String wfs = serve("/wfs" + System.nanoTime(), ("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:complexType>"
				+ "<xsd:sequence><xsd:element name=\"the_geom\" type=\"gml:MultiLineStringPropertyType\"/></xsd:sequence>"
				+ "</xsd:complexType></xsd:schema>").getBytes("UTF-8"));
		AgSupLayerActionTest helper = new AgSupLayerActionTest();
		helper.login();
		String name = unique("WFS");
		String id = AgSupLayerActionTest.saveLayer(helper, name, "5", wfs);
		Reply list = post("/wfslayer/ag-sup-wfs-layer!list.action", "start", "0", "limit", "500");
		assertEquals(id, idOf(list.body, name));
		assertEquals("MultiLineString", field(list.body, name, "featureType"));

		String input = get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body;
		// The project-layer record is the one whose layerId is this layer; its id is required by
		// the save form.
		String projectLayerId = field(input, "\"layerId\":" + id, "id");
		String alias = unique("别名");
		assertEquals("{\"success\":true}", post("/wfslayer/ag-sup-wfs-layer!save.action", "projectLayerForm.id", projectLayerId,
				"projectLayerForm.layerId", id, "projectLayerForm.projectId", "0", "projectLayerForm.alias", alias).body);
		assertTrue(get("/gridlayer/ag-sup-grid-layer!input.action?layerId=" + id).body.contains(alias));
		// Delete by layer id answers with a redirect, after which the list no longer holds the
		// unique name.
		assertEquals(302, get("/wfslayer/ag-sup-wfs-layer!delete.action?id=" + id).status);
		assertFalse(post("/wfslayer/ag-sup-wfs-layer!list.action", "start", "0", "limit", "500").body.contains(name));
	}
}
