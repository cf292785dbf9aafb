/*
 * Drives the OGC registration wizard one step at a time against the capabilities documents served
 * by the local map server at OgcStandIn.get().base(). Each step takes the address posted before
 * it: layers are listed, then the details of one layer, then the service is saved. Saving hands
 * back a proxy address that hides the real one. The checks for duplicates and for reachability are
 * made on both addresses. A further test points the wizard at a port where nothing listens and
 * expects empty answers rather than errors.
 */
package com.ixderio.agserver.onlineservice.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;
import com.ixderio.agserver.onlineservice.OgcStandIn;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;

/**
 * The OGC service registration wizard (/ag-service-manager.action) against the capabilities documents of a map
 * server on this machine.
 */
public class AgServiceManagerActionWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void registersWmsThroughTheWizardListsAndDeletesIt() throws Exception {
		// A unique path segment gives each run its own service address, so the duplicate check
		// does not trip over services registered before.
		String real = OgcStandIn.get().base() + "/geoserver/" + unique("m") + "/wms";
		// An empty body is how checkAddressAvaliable accepts an address. The same answer is
		// expected later for the proxy address.
		assertEquals("", post("/ag-service-manager!checkAddressAvaliable.action", "tileUrl", real).body);

		Reply step3 = post("/ag-service-manager!step3.action", "ogcType", "MAPSERVER");
		assertTrue(step3.body, step3.body.contains("WMS服务") && "step3".equals(field(step3.body, "step")));

		Reply layers = post("/ag-service-manager!wmsSaveStep1.action", "tileUrl", real);
		// The names come from the capabilities document, root layer first.
		assertEquals("[Root, Roads]", field(layers.body, "layerNameList"));

		Reply info = post("/ag-service-manager!wmsSaveStep2.action", "tileUrl", real, "layerName", "Roads");
		assertEquals("roads", field(info.body, "layerTable"));
		assertEquals("[EPSG:4326, EPSG:900913]", field(info.body, "wmsCRSList"));
		assertEquals("[image/png]", field(info.body, "formatList"));

		String name = unique("wms");
		// The wizard keeps no state between requests here, so the save repeats the address and
		// layer chosen in the earlier steps.
		Reply saved = post("/ag-service-manager!wmsSave.action", "tileUrl", real, "layerName", "Roads", "layerTable", "roads",
				"owner", ORG_ID, "serverName", name, "datasetId", "1001");
		String id = field(saved.body, "id");
		String proxyUrl = field(saved.body, "tileUrl");
		assertNotNull(saved.body, id);
		// The extent is taken from the capabilities of the chosen layer. A new service is saved
		// with status 0.
		assertEquals("113.25,22.5,114.5,23.75", field(saved.body, "layerExtent"));
		assertEquals("0", field(saved.body, "status"));
		// the real address is hidden behind the proxy of this application
		assertTrue(proxyUrl, proxyUrl.matches("http://[^/]+/proxy/[0-9a-f]+/geoserver/.*/wms"));
		assertFalse(proxyUrl, proxyUrl.contains(OgcStandIn.get().base()));

		assertEquals("当前服务已经注册!", post("/ag-service-manager!checkServiceLayer.action", "tileUrl", real, "layerName", "Roads").body);
		// the test page decodes the proxy address to reach the map server
		Reply test = post("/ag-service-manager!wmsTest.action", "tileUrl", proxyUrl, "layerTable", "roads");
		assertEquals("[plain]", field(test.body, "styleList"));
		assertEquals("113.25,22.5,114.5,23.75", field(test.body, "bbox"));
		// With isDecrypt=1 the check decodes the proxy address before it connects, so the proxy
		// address is accepted just as the real one was.
		assertEquals("", post("/ag-service-manager!checkAddressAvaliable.action", "tileUrl", proxyUrl, "isDecrypt", "1").body);

		Reply list = get("/ag-service-manager.action?layerType=WMS&pageNo=1&pageSize=1000");
		String row = rowWith(list.body, name);
		// The trailing 0 in the row matches the status the save returned.
		assertTrue(list.body, row != null && row.contains("<td>4</td><td>0</td>"));

		Reply deleted = post("/ag-service-manager!delete.action", "ids", id);
		assertEquals(302, deleted.status);
		// Once the service is deleted, the same address and layer are no longer reported as
		// registered.
		assertEquals("", post("/ag-service-manager!checkServiceLayer.action", "tileUrl", real, "layerName", "Roads").body);
	}

	@Test
	public void registersWfsFromItsFeatureTypes() throws Exception {
		String real = OgcStandIn.get().base() + "/geoserver/" + unique("f") + "/wfs";
		Reply types = post("/ag-service-manager!wfsSaveStep1.action", "tileUrl", real);
		// WFS lists feature type names with their namespace prefix, and the table name is that
		// prefixed name.
		assertEquals("[topp:states]", field(types.body, "layerNameList"));

		Reply info = post("/ag-service-manager!wfsSaveStep2.action", "tileUrl", real, "layerTable", "topp:states");
		assertEquals("USA States", field(info.body, "layerName"));
		assertEquals("[EPSG:4326]", field(info.body, "wfsCRSList"));
		// The namespace declaration for the prefix of the chosen feature type is carried along so
		// it can be used in later requests.
		assertEquals("xmlns:topp=http://www.openplans.org/topp", field(info.body, "nsXml"));

		String name = unique("wfs");
		Reply saved = post("/ag-service-manager!wfsSave.action", "tileUrl", real, "layerName", "USA States", "layerTable",
				"topp:states", "owner", ORG_ID, "serverName", name, "datasetId", "1001");
		// A WFS registration is saved with layer type 5.
		assertEquals("5", field(saved.body, "layerType"));
		assertEquals("当前服务已经注册!", post("/ag-service-manager!checkServiceLayerForWfs.action", "tileUrl", real, "layerTable", "topp:states").body);
		// The duplicate check is per feature type. Another type at the same address is not
		// blocked.
		assertEquals("", post("/ag-service-manager!checkServiceLayerForWfs.action", "tileUrl", real, "layerTable", "topp:other").body);
	}

	@Test
	public void arcgisWmsCGoesOnToTheWmsCPage() throws Exception {
		// An ArcGIS WMSServer address opens the WMS-C information page at step 2 instead of the
		// WMS one.
		String real = OgcStandIn.get().base() + "/arcgis/services/" + unique("c") + "/MapServer/WMSServer";
		Reply info = post("/ag-service-manager!wms_cSaveStep2.action", "tileUrl", real);
		assertTrue(info.body, info.body.contains("WMS-C服务信息"));
	}

	@Test
	public void wizardOnAnAddressThatIsDownFindsNoLayers() throws Exception {
		// Binding to port 0 takes a free port, and closing it at once leaves a port with nothing
		// listening, so connections to it are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String down = "http://127.0.0.1:" + closed.getLocalPort();
		Reply types = post("/ag-service-manager!wfsSaveStep1.action", "tileUrl", down + "/geoserver/wfs");
		// A service that cannot be reached still gives a normal page with an empty layer list, not
		// an error status.
		assertEquals(types.toString(), 200, types.status);
		assertEquals("", field(types.body, "layerNameList"));
		assertEquals("当前服务不包含任何内容!", post("/ag-service-manager!checkServiceLayerForArcgis.action", "tileUrl",
				down + "/arcgis/services/x/MapServer/WMSServer").body);
	}
}
