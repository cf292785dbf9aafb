/*
 * Starts one local HTTP server for the whole class and points each ReadUrlUtil query at it. The
 * server serves fixed capability documents from the DOCS map, chosen by request path. Query
 * strings do not matter because only the path picks the document, and any other path answers 404
 * with no body.
 */
package com.ixderio.agsupport.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * 读取服务能力文档：在本机起一个小HTTP服务，返回固定的WMS、WFS、WMTS文档和REST的JSON。
 */
public class ReadUrlUtilTest {

	private static HttpServer server;
	private static String base;
	/**
	 * Maps a path to its body text; filled before the server starts and read by the handler.
	 */
	private static final Map<String, String> DOCS = new HashMap<String, String>();

	@BeforeClass
	public static void start() throws IOException {
		// A root layer with its own CRS holds two layers: gis:road with a title, its own CRS and a
		// legend link, and gis:poi with only a name.
		DOCS.put("/wms", "<?xml version=\"1.0\"?><WMS_Capabilities xmlns=\"http://www.opengis.net/wms\" xmlns:xlink=\"http://www.w3.org/1999/xlink\"><Capability><Layer><Title>root</Title><CRS>EPSG:4326</CRS>"
				+ "<Layer><Name>gis:road</Name><Title>道路</Title><CRS>EPSG:3857</CRS><Style><LegendURL><OnlineResource xlink:href=\"http://localhost/legend.png\"/></LegendURL></Style></Layer>"
				+ "<Layer><Name>gis:poi</Name></Layer></Layer></Capability></WMS_Capabilities>");
		DOCS.put("/wfs-describe", "<?xml version=\"1.0\"?><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:gis=\"http://gis\" targetNamespace=\"http://gis\">"
				+ "<xsd:complexType name=\"roadType\"><xsd:complexContent><xsd:extension base=\"gml:AbstractFeatureType\"><xsd:sequence>"
				+ "<xsd:element name=\"NAME\" type=\"xsd:string\"/><xsd:element name=\"the_geom\" type=\"gml:MultiLineStringPropertyType\"/>"
				+ "</xsd:sequence></xsd:extension></xsd:complexContent></xsd:complexType></xsd:schema>");
		DOCS.put("/wmts", "<?xml version=\"1.0\"?><Capabilities xmlns=\"http://www.opengis.net/wmts/1.0\" xmlns:ows=\"http://www.opengis.net/ows/1.1\">"
				+ "<ows:ServiceIdentification><ows:Title>底图服务</ows:Title></ows:ServiceIdentification><Contents>"
				+ "<Layer><ows:Title>影像</ows:Title><ows:Identifier>img</ows:Identifier><Format>image/png</Format><Format>image/jpeg</Format>"
				+ "<TileMatrixSetLink><TileMatrixSet>c</TileMatrixSet></TileMatrixSetLink></Layer>"
				+ "<TileMatrixSet><ows:Identifier>c</ows:Identifier><TileMatrix><ows:Identifier>1</ows:Identifier><TopLeftCorner>-180.0 90.0</TopLeftCorner><TileWidth>256</TileWidth></TileMatrix></TileMatrixSet>"
				+ "</Contents></Capabilities>");
		DOCS.put("/rest", "{\"geometryType\":\"esriGeometryPolyline\",\"fields\":[{\"name\":\"OBJECTID\",\"alias\":\"编号\",\"type\":\"esriFieldTypeOID\"},{\"name\":\"NAME\",\"type\":\"esriFieldTypeString\",\"length\":50}],"
				+ "\"layers\":[{\"id\":0,\"name\":\"道路\"}],\"objectIdFieldName\":\"OBJECTID\",\"objectIds\":[1,2,3],\"features\":[{\"attributes\":{\"OBJECTID\":1}}]}");
		// Port 0 lets the system pick a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String doc = DOCS.get(ex.getRequestURI().getPath());
				byte[] body = (doc == null ? "" : doc).getBytes("UTF-8");
				// A length of -1 tells the server there is no body, which the empty 404 answer
				// needs.
				ex.sendResponseHeaders(doc == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void wmsLayersSrsAndLegend() {
		Map<String, String> layers = ReadUrlUtil.queryWMSLayerTable(base + "/wms?request=getcapabilities");
		// Each layer's title is keyed by its name, and a layer without a title gets its name as
		// the value, as gis:poi shows.
		assertEquals("道路", layers.get("gis:road"));
		assertEquals("gis:poi", layers.get("gis:poi"));
		// The CRS values come in document order, from the root layer then the nested one.
		assertEquals(Arrays.asList("EPSG:4326", "EPSG:3857"), ReadUrlUtil.queryWMSLayerSrs(base + "/wms"));
		assertEquals("http://localhost/legend.png", ReadUrlUtil.queryWMSLegendUrl(base + "/wms", "gis:road"));
		// A layer without a style has no legend, which gives null.
		assertNull(ReadUrlUtil.queryWMSLegendUrl(base + "/wms", "gis:poi"));
	}

	@Test
	public void wfsFieldsAndGeometryType() {
		Map<String, String> fields = ReadUrlUtil.queryWfsField(base + "/wfs-describe");
		// Element types lose their xsd: prefix. The geometry type is derived from the geometry
		// element's type, e.g. gml:MultiLineStringPropertyType gives MultiLineString.
		assertEquals("string", fields.get("NAME"));
		assertEquals("MultiLineString", ReadUrlUtil.queryWfsFeatureType(base + "/wfs-describe"));
		Map<String, String> ns = ReadUrlUtil.queryOGC_WFSLayerNsXmlAndSpName(base + "/wfs-describe");
		// The geometry element's name is returned as the spatial column, and the target namespace
		// as its xmlns declaration text.
		assertEquals("the_geom", ns.get("spName"));
		assertEquals("xmlns:gis=\"http://gis\"", ns.get("nsXml"));
	}

	@Test
	public void wmtsLayer() {
		String url = base + "/wmts?Service=wmts&request=getcapabilities";
		assertEquals("底图服务", ReadUrlUtil.queryWMTSServiceName(url));
		assertEquals("影像", ReadUrlUtil.queryWMTSLayerTable(url).get("img"));
		assertEquals("影像", ReadUrlUtil.queryWMTSLayerTableName(url, "img"));
		assertEquals(Arrays.asList("c"), ReadUrlUtil.queryWMTSLayerTableSrs(url, "img"));
		// The tile size is read from the tile matrix set named c, which the layer links to.
		assertEquals("256", ReadUrlUtil.queryWMTSTileSize(url, "c"));
		assertEquals("-180.0 90.0", ReadUrlUtil.getWMTSLayerOrigin(url, "img"));
		// Formats lose their image/ prefix and keep document order.
		assertEquals(Arrays.asList("png", "jpeg"), ReadUrlUtil.queryWMTSLayerTableSuffix(url, "img"));
	}

	@Test
	public void restLayer() {
		String url = base + "/rest?f=pjson";
		// Only the last part of the geometry type is kept, Polyline.
		assertEquals("Polyline", ReadUrlUtil.queryRestFeatureType(url));
		assertEquals("道路", ReadUrlUtil.queryRestLayerTable(url).get("0"));
		List<AgSupLayerFiledForm> fields = ReadUrlUtil.queryRestField(url);
		assertEquals(2, fields.size());
		// A field's Chinese name is its alias when it has one and its name otherwise, as NAME
		// shows; the length 50 comes back as the text 50.
		assertEquals("编号", fields.get(0).getFieldNameCn());
		assertEquals("NAME", fields.get(1).getFieldNameCn());
		assertEquals("50", fields.get(1).getFieldSize());
		// Object ids are keyed by the object-id field name, OBJECTID.
		Map<String, JSONArray> ids = ReadUrlUtil.queryRestObjectIds(url);
		assertEquals(3, ids.get("OBJECTID").size());
		assertEquals(1, ReadUrlUtil.queryRestInfo(url).size());
	}

	@Test
	public void unreachableOrMissingDocuments() {
		// A 404 gives an empty map rather than an exception. checkService gives empty text for a
		// reachable document, a message holding the status for a 404, and a fixed message for an
		// empty address.
		assertTrue(ReadUrlUtil.queryWMSLayerTable(base + "/none").isEmpty());
		assertTrue(ReadUrlUtil.checkService(base + "/none").contains("404"));
		assertEquals("", ReadUrlUtil.checkService(base + "/wms"));
		assertEquals("服务地址为空", ReadUrlUtil.checkService(""));
	}
}
