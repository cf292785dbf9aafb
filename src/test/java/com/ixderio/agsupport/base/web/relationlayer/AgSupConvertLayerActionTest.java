/*
 * Opens the layer-conversion list page and the single and batch input pages through the running
 * app. Each page is checked by a heading or title text it renders.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层转换：列表页和单个、批量录入页
 */
public class AgSupConvertLayerActionTest extends LayersWebSupport {

	@Test
	public void pagesOpen() throws Exception {
		assertTrue(get("/relationlayer/ag-sup-convert-layer!list.action").body.contains("<h2>图层转换</h2>"));
		assertTrue(get("/relationlayer/ag-sup-convert-layer!inputBySingle.action").body.contains("图层转换编辑"));
		assertTrue(get("/relationlayer/ag-sup-convert-layer!inputByBatch.action").body.contains("图层转换编辑"));
	}
}
