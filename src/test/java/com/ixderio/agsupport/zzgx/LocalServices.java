/*
 * Serves test fixtures over HTTP on a loopback address with a port the system picks, so
 * registration and call tests can fetch real URLs. The first call to base() creates and starts one
 * JDK HttpServer; after that it stays up for the whole JVM and is shared by every test. A GET is
 * answered from a path-to-string map that put() fills, and a path with no entry gets 404. A POST
 * ignores the map and gets a SOAP envelope built by answer(). The base() and wsdl() methods depend
 * on each other: base() seeds /echo with wsdl(), and wsdl() calls base() to write the service
 * address.
 */
package com.ixderio.agsupport.zzgx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * 测试用：在本机 127.0.0.1 上提供服务注册所读的 WSDL（/echo?wsdl）、WMS 1.1.1 与 WFS 的 GetCapabilities
 * 文档（/wms、/wfs）和 UDDI 注册表文件（/registry.xml），并应答对 /echo 的 SOAP 调用，
 * 文件内容可由测试替换。
 */
public final class LocalServices {

	/**
	 * Null until the first base() call; it is never stopped or replaced afterwards.
	 */
	private static HttpServer server;
	/**
	 * Keyed by URI path without the query string; the handler threads and the test threads both
	 * use it, so each access locks on the map.
	 */
	private static final Map<String, String> files = new HashMap<String, String>();

	/** WMS 1.1.1 能力文档：图层 roads（标题 道路） */
	public static final String WMS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><WMT_MS_Capabilities version=\"1.1.1\">"
			+ "<Service><Name>OGC:WMS</Name><Title>测试WMS</Title></Service><Capability><Request><GetMap><Format>image/png</Format></GetMap></Request>"
			+ "<Layer queryable=\"0\"><Title>全部</Title><SRS>EPSG:4326</SRS>"
			+ "<Layer queryable=\"1\"><Name>roads</Name><Title>道路</Title><SRS>EPSG:4326</SRS><SRS>EPSG:3857</SRS>"
			+ "<BoundingBox SRS=\"EPSG:4326\" minx=\"113.5\" miny=\"22.5\" maxx=\"114.5\" maxy=\"23.5\"/>"
			+ "<Style><Name>roads_style</Name><Title>默认</Title><LegendURL><Format>image/gif</Format></LegendURL></Style>"
			+ "</Layer></Layer></Capability></WMT_MS_Capabilities>";

	/** WFS 能力文档：要素类型 ns:rivers（标题 河流） */
	public static final String WFS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><WFS_Capabilities version=\"1.1.0\">"
			+ "<FeatureTypeList><FeatureType xmlns:ns=\"http://ns.test\"><Name>ns:rivers</Name><Title>河流</Title>"
			+ "<DefaultSRS>urn:x-ogc:def:crs:EPSG:4490</DefaultSRS></FeatureType></FeatureTypeList></WFS_Capabilities>";

	private LocalServices() {
	}

	/** 服务的根地址，如 http://127.0.0.1:port */
	public static synchronized String base() throws IOException {
		if (server == null) {
			// Port 0 lets the system pick a free port, and backlog 0 means the default backlog;
			// the real port is read back from getAddress() below.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					// getPath() drops the query, so /echo?wsdl, /echo?s=x and /echo?v=y all return
					// the same /echo entry.
					String path = ex.getRequestURI().getPath();
					String body;
					synchronized (files) {
						body = files.get(path);
					}
					// Any POST gets a SOAP answer with status 200, even on a path that has no map
					// entry.
					if ("POST".equals(ex.getRequestMethod())) {
						body = answer(path, read(ex.getRequestBody()));
					}
					// Null means 404 with no body; an empty string also sends no body, but with
					// 200.
					byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
					ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
					// A length of -1 tells the exchange that no response body follows.
					ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : b.length);
					OutputStream out = ex.getResponseBody();
					out.write(b);
					out.close();
				}
			});
			server.start();
			// wsdl() calls base() again from inside this synchronized method; the lock is
			// reentrant and server is already set, so the nested call only returns the address.
			put("/echo", wsdl("EchoService", "echo"));
			put("/wms", WMS);
			put("/wfs", WFS);
		}
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** SOAP 调用 /operation 的应答：返回 operation:输入的 text */
	private static String answer(String path, String request) {
		// Finds the first element named text, with or without a prefix, and captures its content
		// up to the next tag; for example, <ns:text>你好</ns:text> yields 你好.
		Matcher m = Pattern.compile("<(?:\\w+:)?text[^>]*>([^<]*)</").matcher(request);
		// The operation name is the path without its leading slash; for example, /echo gives echo,
		// which matches the soap:address that wsdl() writes.
		String op = path.substring(1);
		String ns = "http://" + (op.equals("echo") ? "echoservice" : op) + ".test/";
		return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + op + "Response xmlns=\"" + ns + "\"><return>" + op + ":" + (m.find() ? m.group(1) : "") + "</return></" + op + "Response>"
				+ "</soap:Body></soap:Envelope>";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Stops at end of stream (-1), or if read returns 0.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** 在 path 上提供 body */
	public static void put(String path, String body) {
		synchronized (files) {
			files.put(path, body);
		}
	}

	/** 一个文档/字面风格的 WSDL：服务 service 有一个操作 operation(text:string):string */
	public static String wsdl(String service, String operation) throws IOException {
		String ns = "http://" + service.toLowerCase() + ".test/";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<definitions name=\"" + service + "\" targetNamespace=\"" + ns + "\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:tns=\"" + ns + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<types><xsd:schema targetNamespace=\"" + ns + "\" elementFormDefault=\"qualified\">"
				+ "<xsd:element name=\"" + operation + "\"><xsd:complexType><xsd:sequence><xsd:element name=\"text\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element>"
				+ "<xsd:element name=\"" + operation + "Response\"><xsd:complexType><xsd:sequence><xsd:element name=\"return\" type=\"xsd:string\"/></xsd:sequence></xsd:complexType></xsd:element>"
				+ "</xsd:schema></types>"
				+ "<message name=\"" + operation + "\"><part name=\"parameters\" element=\"tns:" + operation + "\"/></message>"
				+ "<message name=\"" + operation + "Response\"><part name=\"parameters\" element=\"tns:" + operation + "Response\"/></message>"
				+ "<portType name=\"" + service + "Port\"><operation name=\"" + operation + "\"><input message=\"tns:" + operation + "\"/><output message=\"tns:" + operation + "Response\"/></operation></portType>"
				+ "<binding name=\"" + service + "Binding\" type=\"tns:" + service + "Port\"><soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
				+ "<operation name=\"" + operation + "\"><soap:operation soapAction=\"\"/><input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation></binding>"
				+ "<service name=\"" + service + "\"><port name=\"" + service + "Port\" binding=\"tns:" + service + "Binding\"><soap:address location=\"" + base() + "/" + operation + "\"/></port></service>"
				+ "</definitions>";
	}
}
