/*
 * Walks the OGC registration wizard against WMS and WFS capabilities documents served locally by
 * LocalServices, checking the HTML fragment of each step and finally the SERVICE_BEAN row the save
 * writes. Both service kinds go through a step listing layers, a step giving one layer's details,
 * and a save; the row is then read back by its unique name. An unreachable address is checked to
 * give an error text and no layers.
 */
package com.ixderio.agsupport.zzgx.servicemanage.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.LocalServices;
import com.ixderio.agsupport.zzgx.ZzgxWebTestSupport;

/**
 * OGC服务注册向导（service-manager）：读本机提供的 WMS/WFS 能力文档，逐步选图层、坐标系，注册为服务
 */
public class ServiceManagerActionWebTest extends ZzgxWebTestSupport {

	@Test
	public void registerWmsFromCapabilities() throws Exception {
		String wms = LocalServices.base() + "/wms";
		assertTrue(get("/service-manager!step2FindResourceType.action?resourceType=SERVICE").body.contains("WFS（Web要素服务）"));
		assertTrue(get("/service-manager!step3.action?ogcType=WMS").body.contains("资源注册：WMS服务"));

		// An empty reply means the address answered; an unknown path on the same server gives the
		// error text instead.
		assertEquals("", post("/service-manager!checkAddressAvaliable.action", "tileUrl", wms).body.trim());
		assertTrue(post("/service-manager!checkAddressAvaliable.action", "tileUrl", LocalServices.base() + "/none").body.contains("服务地址不可用"));

		// 第一个（根）图层不列出
		Reply layers = post("/service-manager!wmsSaveStep1.action", "tileUrl", wms);
		assertTrue(layers.body, layers.body.contains("<li>道路</li>") && !layers.body.contains("<li>全部</li>"));
		// Step 2 looks the layer up by its title and shows its name, coordinate systems and image
		// formats.
		Reply info = post("/service-manager!wmsSaveStep2.action", "tileUrl", wms, "layerName", "道路");
		assertTrue(info.body, info.body.contains("<td>roads</td>"));
		assertTrue(info.body, info.body.contains("<li>EPSG:3857</li>") && info.body.contains("<li>image/gif</li>"));
		// wmsTest takes the layer name rather than the title and reports the bounding box and
		// styles of that layer.
		Reply test = post("/service-manager!wmsTest.action", "tileUrl", wms, "layerTable", "roads");
		assertTrue(test.body, test.body.contains("113.5,22.5,114.5,23.5") && test.body.contains("<li>roads_style</li>"));
		// An empty reply means a layer with this title exists in the capabilities.
		assertEquals("", post("/service-manager!checkServiceLayer.action", "tileUrl", wms, "layerName", "道路").body.trim());

		String name = unique("wmsreg");
		Reply saved = post("/service-manager!wmsSave.action", "tileUrl", wms, "layerName", "道路", "layerTable", "roads",
				"serverName", name, "serverNameCN", "道路" + name, "owner", adminOrgId());
		assertTrue(saved.body, saved.body.contains("WMS服务注册成功"));
		// SERVICE_TYPE is stored as a code: 4 for this WMS save and 5 for the WFS save in the
		// other test.
		assertEquals("4", sql("SELECT SERVICE_TYPE FROM SERVICE_BEAN WHERE NAME = ?", name));
		// The owner parameter is stored as PUBLISHER.
		assertEquals(adminOrgId(), sql("SELECT PUBLISHER FROM SERVICE_BEAN WHERE NAME = ?", name));
	}

	@Test
	public void registerWfsFromCapabilitiesAndPages() throws Exception {
		String wfs = LocalServices.base() + "/wfs";
		Reply layers = post("/service-manager!wfsSaveStep1.action", "tileUrl", wfs);
		assertTrue(layers.body, layers.body.contains("<li>ns:rivers</li>"));
		Reply info = post("/service-manager!wfsSaveStep2.action", "tileUrl", wfs, "layerTable", "ns:rivers");
		assertTrue(info.body, info.body.contains("<td>河流</td>") && info.body.contains("<li>EPSG:4490</li>"));
		// 服务地址不可用时不取图层
		assertFalse(post("/service-manager!wfsSaveStep1.action", "tileUrl", wfs, "timeout", "true").body.contains("ns:rivers"));

		String name = unique("wfsreg");
		Reply saved = post("/service-manager!wfsSave.action", "tileUrl", wfs, "layerTable", "ns:rivers", "layerName", "河流",
				"serverName", name, "serverNameCN", "河流" + name);
		assertEquals(saved.toString(), 200, saved.status);
		assertEquals("5", sql("SELECT SERVICE_TYPE FROM SERVICE_BEAN WHERE NAME = ?", name));

		// The plain wizard pages need no parameters and must each render with status 200; the step
		// name is the assertion message.
		for (String step : new String[] { "step1", "backStep1", "step2", "backStep2", "resourceRegister", "wfsTest" }) {
			assertEquals(step, 200, get("/service-manager!" + step + ".action").status);
		}
		// The bare action answers with a redirect, and only the end of its Location is checked.
		assertTrue(get("/service-manager.action").location.endsWith("fun-service-manage.action"));
	}
}
