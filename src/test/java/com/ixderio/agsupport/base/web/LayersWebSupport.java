/*
 * Base class for the layer web tests. Before each test it logs the shared client in as the
 * administrator. It adds raw HttpURLConnection helpers for multipart uploads and byte downloads,
 * each of which opens a new administrator session. It also runs a local HTTP server that answers
 * fixed bytes at paths the tests register. That server sits in one static field, is created on
 * first use and is shared by every test in the JVM.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.org.OrgTestData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.junit.Before;

/**
 * 图层部分的页面测试基类：登录为管理员，并从表格JSON中取出行的主键
 */
public abstract class LayersWebSupport extends OrgTestData {

	/**
	 * Runs before every test, so post and get in subclasses act as the administrator.
	 */
	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	/**
	 * POSTs a multipart form (params as name, value, ...) with one file, in a session of its own logged in as the
	 * administrator; answers the body.
	 */
	protected static String upload(String path, String fileField, String fileName, byte[] data, String... params)
			throws Exception {
		// Each upload logs in afresh, so it does not depend on the session used by post and get.
		String cookie = adminCookie();
		// The nano time makes it unlikely that the boundary text occurs inside the uploaded data.
		String boundary = "----layers" + System.nanoTime();
		HttpURLConnection con = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		// With redirects off, a redirect such as one to a login page comes back as its own status
		// and is not followed.
		con.setInstanceFollowRedirects(false);
		con.setDoOutput(true);
		con.setRequestProperty("Cookie", cookie);
		con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = con.getOutputStream();
		// Params are read in name, value pairs. An odd trailing name has no value and is skipped
		// by the i + 1 bound.
		for (int i = 0; i + 1 < params.length; i += 2) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n"
					+ params[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		// The file part comes after every plain field, and the closing boundary adds the trailing
		// two dashes.
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
				+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		out.write(data);
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		int status = con.getResponseCode();
		// The status goes in front of the body, as in "200 {...}", so callers can assert both with
		// a single string.
		return status + " " + new String(read(con), "UTF-8");
	}

	/** The bytes that GET path answers, in a session of its own logged in as the administrator. */
	protected static byte[] download(String path) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		con.setRequestProperty("Cookie", adminCookie());
		con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		return read(con);
	}

	private static byte[] read(HttpURLConnection con) throws Exception {
		// At status 400 or above the error stream is read instead, so error bodies are returned
		// and no IOException is thrown. A null stream gives an empty array.
		InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			// read answers -1 at end of stream, which ends the loop. With a non-empty buffer it
			// never answers 0.
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
		}
		return buf.toByteArray();
	}

	/** The session cookie of a new login as the administrator. */
	private static String adminCookie() throws Exception {
		// The credentials travel in the query string of a GET to checkValid.
		HttpURLConnection login = (HttpURLConnection) new URL(baseUrl() + "/login/login!checkValid.action?loginName="
				+ ADMIN + "&password=" + ADMIN_PASSWORD).openConnection();
		login.setInstanceFollowRedirects(false);
		login.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		// getResponseCode sends the request, which the header fields below depend on.
		login.getResponseCode();
		StringBuilder cookie = new StringBuilder();
		for (Map.Entry<String, List<String>> h : login.getHeaderFields().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(h.getKey())) {
				for (String c : h.getValue()) {
					// Keeps only the name=value part of each Set-Cookie and joins them with "; ".
					// For example, "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc".
					cookie.append(cookie.length() > 0 ? "; " : "").append(c.split(";")[0]);
				}
			}
		}
		return cookie.toString();
	}

	/**
	 * Created lazily in serve and never stopped. Every path registered by any test shares it.
	 */
	private static com.sun.net.httpserver.HttpServer files;

	/**
	 * Serves body at path on a small HTTP server of this machine (a stand-in for an outside map server) and
	 * answers its address.
	 */
	protected static synchronized String serve(String path, final byte[] body) throws Exception {
		// Port 0 lets the system pick a free port. The method is synchronized, so concurrent first
		// calls cannot start two servers.
		if (files == null) {
			files = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			files.start();
		}
		// HttpServer.createContext throws IllegalArgumentException if the path is already
		// registered. Each path can therefore be served only once per JVM.
		files.createContext(path, new com.sun.net.httpserver.HttpHandler() {
			public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
				// A length of 0 tells HttpServer to use chunked encoding, so an empty body is
				// still sent correctly.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		return "http://127.0.0.1:" + files.getAddress().getPort() + path;
	}
}
