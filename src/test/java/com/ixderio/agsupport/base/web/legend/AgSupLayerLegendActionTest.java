/*
 * Tests the legend actions with generated PNG images. It uploads one legend and cuts another from
 * an image served over HTTP, then finds both files under src/main/webapp through the URLs that the
 * list answers. It checks the crop size, the tree and input views, and that deleting the records
 * also removes the files. A second test shows that a cut from an address that serves nothing
 * stores nothing.
 */
package com.ixderio.agsupport.base.web.legend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * 图例：上传图例图片（存到 agsupport/upload/legend）、从服务图例剪切保存、按图层列表、图层树、删除时连同图片
 */
public class AgSupLayerLegendActionTest extends LayersWebSupport {

	/**
	 * Encodes a blank w by h RGB image as PNG bytes to use as legend content.
	 */
	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	public void uploadCutListTreeDelete() throws Exception {
		String table = unique("T");
		// upload answers the status and the body joined by a space, hence "200 {...}".
		assertEquals("200 {'success':true}", upload("/legend/ag-sup-layer-legend!saveUploadLegend.action", "attachment",
				"legend.png", png(4, 4), "layerId", "1001", "layerTable", table, "value", "上传"));
		Reply list = post("/legend/ag-sup-layer-legend!list.action", "layerId", "1001", "layerTable", table);
		String url = field(list.body, "上传", "url");
		assertTrue(list.body, url.startsWith("/agsupport/upload/legend/"));
		// The stored URL begins with /agsupport/upload/legend/, so prefixing src/main/webapp
		// locates the file relative to the working directory.
		File uploaded = new File("src/main/webapp" + url);
		assertTrue(uploaded.getPath(), uploaded.isFile());

		String service = serve("/legend" + System.nanoTime() + ".png", png(8, 8));
		// Cuts x1=0, y1=0, w=2, h=3 out of the served 8 by 8 image. Reading the saved file back as
		// 2 wide and 3 high shows that the rectangle was applied.
		assertEquals("{\"success\":true}", post("/legend/ag-sup-layer-legend!saveCutLegend.action", "layerId", "1001",
				"layerTable", table, "value", "剪切", "serviceUrl", service, "x1", "0", "y1", "0", "w", "2", "h", "3").body);
		list = post("/legend/ag-sup-layer-legend!list.action", "layerId", "1001", "layerTable", table);
		File cut = new File("src/main/webapp" + field(list.body, "剪切", "url"));
		BufferedImage image = ImageIO.read(cut);
		assertEquals(2, image.getWidth());
		assertEquals(3, image.getHeight());

		assertTrue(get("/legend/ag-sup-layer-legend!layerLegendTree.action?id=-1").body.contains("ORG#1#-1"));
		String id = idOf(list.body, "上传");
		assertTrue(get("/legend/ag-sup-layer-legend!input.action?id=" + id).body.contains(table));
		// ids is sent twice so that one request deletes both legends.
		post("/legend/ag-sup-layer-legend!delete.action", "ids", id, "ids", idOf(list.body, "剪切"));
		assertFalse(uploaded.exists());
		assertFalse(cut.exists());
		assertEquals("{\"result\":[],\"success\":true,\"totalCount\":0}",
				post("/legend/ag-sup-layer-legend!list.action", "layerId", "1001", "layerTable", table).body);
		// A save with no parameters at all still answers success.
		assertEquals("{\"success\":true}", post("/legend/ag-sup-layer-legend!save.action").body);
	}

	@Test
	public void cutFromMissingLegendFails() throws Exception {
		String table = unique("T");
		String service = serve("/legend" + System.nanoTime() + ".png", png(8, 8));
		// Points at the same directory as the served image but at a name that was never served, so
		// fetching the legend fails.
		String missing = service.substring(0, service.lastIndexOf('/')) + "/missing" + System.nanoTime() + ".png";
		assertEquals("{\"success\":false}", post("/legend/ag-sup-layer-legend!saveCutLegend.action", "layerId", "1001",
				"layerTable", table, "value", "剪切", "serviceUrl", missing, "x1", "0", "y1", "0", "w", "2", "h", "3").body);
		assertEquals("{\"result\":[],\"success\":true,\"totalCount\":0}",
				post("/legend/ag-sup-layer-legend!list.action", "layerId", "1001", "layerTable", table).body);
	}
}
