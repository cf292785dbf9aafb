package com.ixderio.ads.fw.test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import java.util.Collections;

import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the real application once per test run (embedded Jetty on src/main/webapp with the real
 * web.xml, on a free port, with the fresh in-memory H2 database of jdbc.properties) and calls it over HTTP as its
 * front end does. Each test instance has its own cookie store, so its own session.
 */
public abstract class WebAppTestSupport {

	/** The seeded administrator of db/org-seed.sql. */
	public static final String ADMIN = "admin";
	public static final String ADMIN_PASSWORD = "admin";

	private static Server server;
	private static String baseUrl;

	private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	/** The answer of one request. */
	public static class Reply {
		public final int status;
		public final String body;
		public final String location;

		Reply(int status, String body, String location) {
			this.status = status;
			this.body = body;
			this.location = location;
		}

		public String toString() {
			return status + " " + body;
		}
	}

	protected static synchronized String baseUrl() throws Exception {
		if (server == null) {
			server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			connector.setPort(0);
			server.addConnector(connector);
			// https for the CAS server stand-in, with the keystore the build generates (pom.xml), which is also the
			// trust store of the CAS client's ticket validation; the CAS client filter's settings follow the ports.
			System.setProperty("javax.net.ssl.trustStore", "target/cas-keystore.p12");
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
			SslContextFactory.Server ssl = new SslContextFactory.Server();
			ssl.setKeyStorePath("target/cas-keystore.p12");
			ssl.setKeyStorePassword("changeit");
			ServerConnector https = new ServerConnector(server, ssl);
			https.setHost("127.0.0.1");
			server.addConnector(https);
			connector.open();
			https.open();
			System.setProperty("jetty.http.port", "" + connector.getLocalPort());
			System.setProperty("cas.https.port", "" + https.getLocalPort());
			WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
			webapp.setParentLoaderPriority(true);
			webapp.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
					new MetaInfConfiguration(), new FragmentConfiguration(), new JettyWebXmlConfiguration() });
			// JSP support without annotation scanning.
			webapp.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts2-core-[^/]*\\.jar$");
			webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
			webapp.setThrowUnavailableOnStartupException(true);
			server.setHandler(webapp);
			server.start();
			baseUrl = "http://127.0.0.1:" + connector.getLocalPort();
			// The setting webservice.url (config.properties) names port 8080 of jetty:run; here it follows the free port.
			WebsConstantsUtil.WEBSERVICE_URL = baseUrl + "/services/";
			// The seeded Oracle data sources name port 1521 of jetty:run's Oracle server stand-in; here it listens at
			// the free port oracle.port (pom.xml).
			jdbc().update("UPDATE AG_SUP_DATASOURCE SET PORT = ? WHERE PORT = '1521'", System.getProperty("oracle.port"));
		}
		return baseUrl;
	}

	/** The running application's servlet context. */
	protected static ServletContext servletContext() throws Exception {
		baseUrl();
		return ((WebAppContext) server.getHandler()).getServletContext();
	}

	/** A name no other test uses. */
	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/** The running application's database. */
	protected static JdbcTemplate jdbc() throws Exception {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext()).getBean("jdbcTemplate", JdbcTemplate.class);
	}

	/** The first column of the first row that sql (with its parameters) finds in the application's database, or null. */
	protected static String queryString(String sql, Object... args) throws Exception {
		return jdbc().query(sql, args, new ResultSetExtractor<String>() {
			public String extractData(ResultSet rs) throws SQLException {
				return rs.next() ? rs.getString(1) : null;
			}
		});
	}

	/** The value of field name in the JSON object (without nested objects) that holds text, or null. */
	protected static String field(String json, String text, String name) {
		Matcher m = Pattern.compile("\\{[^{}]*" + Pattern.quote(text) + "[^{}]*\\}").matcher(json);
		if (!m.find()) {
			return null;
		}
		Matcher f = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"?([^\",}]*)").matcher(m.group());
		return f.find() ? f.group(1) : null;
	}

	/** The id of the first JSON object (without nested objects) that holds text and has an id, or null. */
	protected static String idOf(String json, String text) {
		Matcher m = Pattern.compile("\\{[^{}]*" + Pattern.quote(text) + "[^{}]*\\}").matcher(json);
		while (m.find()) {
			Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"?(\\d+)").matcher(m.group());
			if (id.find()) {
				return id.group(1);
			}
		}
		return null;
	}

	/** GET path (with its query), or a whole address, in this test's session. */
	protected Reply get(String path) throws Exception {
		return request("GET", path, null);
	}

	/** POST path, or a whole address, with form parameters given as name, value, name, value, ... */
	protected Reply post(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return request("POST", path, body.toString());
	}

	/** Logs this test's session in as the seeded administrator. */
	protected Reply loginAsAdmin() throws Exception {
		return post("/login/login!checkValid.action", "loginName", ADMIN, "password", ADMIN_PASSWORD);
	}

	/**
	 * Opens entry (a CAS entry point), which leads to the CAS server stand-in, and signs in there as the administrator
	 * with password; returns the stand-in's answer (a redirect back to entry with a service ticket, or its form again).
	 */
	protected Reply casSignIn(String entry, String password) throws Exception {
		String login = get(entry).location;
		String service = URLDecoder.decode(login.substring(login.indexOf("service=") + 8), "UTF-8");
		return post(login.substring(0, login.indexOf('?')), "service", service, "username", ADMIN, "password", password);
	}

	private Reply request(String method, String path, String body) throws Exception {
		URL url = new URL(path.startsWith("http") ? path : baseUrl() + path);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setInstanceFollowRedirects(false);
		con.setRequestMethod(method);
		con.setRequestProperty("X-Requested-With", "XMLHttpRequest");
		List<HttpCookie> sent = cookies.getCookieStore().get(url.toURI());
		StringBuilder cookie = new StringBuilder();
		for (HttpCookie c : sent)
			cookie.append(cookie.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
		if (cookie.length() > 0)
			con.setRequestProperty("Cookie", cookie.toString());
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		int status = con.getResponseCode();
		cookies.put(URI.create(url.getProtocol() + "://" + url.getAuthority()), con.getHeaderFields());
		InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			in.close();
		}
		return new Reply(status, buf.toString("UTF-8"), con.getHeaderField("Location"));
	}
}
