/*
 * Serves canned OGC capabilities XML and placeholder map answers from a JDK HttpServer on
 * loopback, at a port the OS picks; get() creates it once per JVM. A single handler on "/" decides
 * by the raw query. A query containing request=getcapabilities, in any case, gets WFS_CAPS when
 * the path contains "wfs" and WMS_CAPS otherwise. Every other request raises mapRequests, records
 * lastQuery and echoes "MAP path?query" as image/png. Tests read mapRequests before and after a
 * proxied call to tell whether it was forwarded, and use base() to build real service addresses.
 */
package com.ixderio.agserver.onlineservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A map server for the tests, on 127.0.0.1: /wms answers GetCapabilities (WMS 1.1.1, one queryable layer
 * "roads" titled "Roads") and any other request with a small PNG-like body; /wfs answers GetCapabilities
 * (one feature type "topp:states").
 */
public class OgcStandIn {

	/**
	 * Only the inner layer carries a Name, so the layers read from these capabilities are just
	 * roads; the outer queryable="0" layer holds it with the shared SRS.
	 */
	public static final String WMS_CAPS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<WMT_MS_Capabilities version=\"1.1.1\"><Service><Name>OGC:WMS</Name><Title>Test WMS</Title></Service>"
			+ "<Capability><Request><GetMap><Format>image/png</Format></GetMap></Request>"
			+ "<Layer queryable=\"0\"><Title>Root</Title><SRS>EPSG:4326</SRS>"
			+ "<Layer queryable=\"1\"><Name>roads</Name><Title>Roads</Title><SRS>EPSG:4326</SRS><SRS>EPSG:900913</SRS>"
			+ "<BoundingBox SRS=\"EPSG:4326\" minx=\"113.25\" miny=\"22.5\" maxx=\"114.5\" maxy=\"23.75\"/>"
			+ "<Style><Name>plain</Name><LegendURL><Format>image/png</Format></LegendURL></Style></Layer>"
			+ "</Layer></Capability></WMT_MS_Capabilities>";

	public static final String WFS_CAPS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<WFS_Capabilities xmlns=\"http://www.opengis.net/wfs\" version=\"1.1.0\"><FeatureTypeList>"
			+ "<FeatureType xmlns:topp=\"http://www.openplans.org/topp\"><Name>topp:states</Name><Title>USA States</Title>"
			+ "<DefaultSRS>urn:x-ogc:def:crs:EPSG:4326</DefaultSRS></FeatureType>"
			+ "</FeatureTypeList></WFS_Capabilities>";

	/**
	 * Shared by all tests in the JVM; only the synchronized get() creates it.
	 */
	private static OgcStandIn instance;

	private final HttpServer server;
	/** Requests other than GetCapabilities that reached the map server. */
	public final AtomicInteger mapRequests = new AtomicInteger();
	/**
	 * Written on the server's handler thread and read by the test thread, hence volatile.
	 */
	public volatile String lastQuery;

	private OgcStandIn() throws Exception {
		// Port 0 lets the OS choose a free port, which base() reads back; backlog 0 takes the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					// The raw query keeps percent-encoding as it was sent; a request without a
					// query gives null and falls to the map branch, echoing "MAP /path?null".
					String q = ex.getRequestURI().getRawQuery();
					String path = ex.getRequestURI().getPath();
					byte[] body;
					String type = "text/xml; charset=UTF-8";
					// Lower-casing lets both REQUEST=GetCapabilities and request=getcapabilities
					// match, and extra parameters such as charset=nope still match.
					if (q != null && q.toLowerCase().contains("request=getcapabilities")) {
						// Any "wfs" in the path picks WFS, so /geoserver/wfs gets WFS_CAPS and
						// /geoserver/wms gets WMS_CAPS.
						body = (path.contains("wfs") ? WFS_CAPS : WMS_CAPS).getBytes("UTF-8");
					} else {
						mapRequests.incrementAndGet();
						lastQuery = q;
						// Echoing the path and query lets a test assert exactly which address and
						// parameters the proxy forwarded.
						body = ("MAP " + path + "?" + q).getBytes("UTF-8");
						type = "image/png";
					}
					ex.getResponseHeaders().set("Content-Type", type);
					// The body length is sent up front, so the response has a fixed length and no
					// chunking.
					ex.sendResponseHeaders(200, body.length);
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e) {
					// Printed and not rethrown, so one failed exchange does not stop the server
					// from serving later requests.
					e.printStackTrace();
				}
			}
		});
		server.start();
	}

	public static synchronized OgcStandIn get() throws Exception {
		if (instance == null) {
			instance = new OgcStandIn();
		}
		return instance;
	}

	/** http://127.0.0.1:port */
	public String base() {
		// The port is read from the bound address because 0 was requested at creation.
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
