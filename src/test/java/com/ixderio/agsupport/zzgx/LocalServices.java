package com.ixderio.agsupport.zzgx;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * 测试用：在本机 127.0.0.1 上提供服务注册所读的 WSDL（/echo?wsdl）和 UDDI 注册表文件（/registry.xml），
 * 文件内容可由测试替换。
 */
public final class LocalServices {

	private static HttpServer server;
	private static final Map<String, String> files = new HashMap<String, String>();

	private LocalServices() {
	}

	/** 服务的根地址，如 http://127.0.0.1:port */
	public static synchronized String base() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					String path = ex.getRequestURI().getPath();
					String body;
					synchronized (files) {
						body = files.get(path);
					}
					byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
					ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
					ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : b.length);
					OutputStream out = ex.getResponseBody();
					out.write(b);
					out.close();
				}
			});
			server.start();
			put("/echo", wsdl("EchoService", "echo"));
		}
		return "http://127.0.0.1:" + server.getAddress().getPort();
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
