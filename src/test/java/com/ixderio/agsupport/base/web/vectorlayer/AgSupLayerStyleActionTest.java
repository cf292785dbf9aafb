/*
 * Attaches a new line style to project layer 1001 for a unique field value, checks the listing,
 * and shows that a style in use cannot be deleted. The order matters: deleting the style is
 * refused while the attachment exists and succeeds only after the layer style is removed.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层样式：把样式挂到专题图层、列出（线样式显示其颜色）、用着的样式不能删、删除后样式可删
 */
public class AgSupLayerStyleActionTest extends LayersWebSupport {

	@Test
	public void attachListDetach() throws Exception {
		String style = unique("线样式");
		// The style is type 3 with outline colour ff0000; the listing below reports that colour
		// under symbolType.
		post("/mapstyle/ag-sup-style!save.action", "name", style, "type", "3", "outline_color", "ff0000");
		// The style list is filtered by styleType 3 and searched by the unique name for the style
		// id.
		String styleId = idOf(post("/mapstyle/ag-sup-style!list.action", "styleType", "3").body, style);
		String value = unique("值");
		assertEquals(302, post("/vectorlayer/ag-sup-layer-style!save.action", "projectLayerId", "1001", "styleId", styleId,
				"fieldValue", value, "isActive", "1").status);
		String list = get("/vectorlayer/ag-sup-layer-style!list.action?layerId=1001&projectId=1001").body;
		assertEquals(style, field(list, value, "styleName"));
		assertEquals("ff0000", field(list, value, "symbolType"));
		assertTrue(get("/vectorlayer/ag-sup-layer-style!input.action").body.contains("图层样式编辑"));
		// The refusal comes back as a plain text message, not JSON.
		assertEquals("选中的样式正在应用中，不能删除！", post("/mapstyle/ag-sup-style!delete.action", "checkedIds", styleId).body);

		assertEquals(302, get("/vectorlayer/ag-sup-layer-style!delete.action?id=" + idOf(list, value)).status);
		assertTrue(!get("/vectorlayer/ag-sup-layer-style!list.action?layerId=1001&projectId=1001").body.contains(value));
		// Once the attachment is gone, the same delete call succeeds.
		assertEquals("成功删除选中的样式！", post("/mapstyle/ag-sup-style!delete.action", "checkedIds", styleId).body);
	}
}
