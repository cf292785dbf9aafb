package com.ixderio.agserver.onlineservice;

import static org.junit.Assert.assertTrue;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agserver.onlineservice.permission.task.DBDetectTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the agserver tests share: services registered through the running application against the map server
 * of {@link OgcStandIn}, and the application's database (the one proxyConfig.xml names) for what an administrator
 * would do outside these jobs.
 */
public abstract class AgServerWebSupport extends WebAppTestSupport {

	/** The seeded organisation (owner of the registered services). */
	public static final String ORG_ID = "1";

	/** A request source of agserver-seed.sql (AG_SERVER_PROXY_TOKEN), acting as the administrator. */
	public static final String TOKEN = "127.0.0.1";

	/** A registered service: its id, its name and the proxy address the application gave it. */
	public static class Registered {
		public String id;
		public String name;
		public String proxyUrl;
		public String realUrl;
	}

	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	/** The value of a row of the two-column tables the JSPs print (&lt;tr&gt;&lt;th&gt;name&lt;/th&gt;&lt;td&gt;value&lt;/td&gt;). */
	protected static String field(String html, String name) {
		Matcher m = Pattern.compile("<th>" + Pattern.quote(name) + "</th><td>([^<]*)</td>").matcher(html);
		return m.find() ? m.group(1) : null;
	}

	/** The cells of the first table row holding text. */
	protected static String rowWith(String html, String text) {
		Matcher m = Pattern.compile("<tr>((?:(?!</tr>).)*" + Pattern.quote(text) + "(?:(?!</tr>).)*)</tr>", Pattern.DOTALL).matcher(html);
		return m.find() ? m.group(1) : null;
	}

	/** Registers a WMS service (the last step of the wizard) for the layer "roads" of the map server. */
	protected Registered registerWms(String path) throws Exception {
		Registered r = new Registered();
		r.name = unique("wms");
		r.realUrl = OgcStandIn.get().base() + path;
		Reply saved = post("/ag-service-manager!wmsSave.action", "tileUrl", r.realUrl, "layerName", "Roads", "layerTable",
				"roads", "owner", ORG_ID, "serverName", r.name, "datasetId", "1001");
		r.id = field(saved.body, "id");
		r.proxyUrl = field(saved.body, "tileUrl");
		assertTrue(saved.body, r.id != null && r.proxyUrl.contains("/proxy/"));
		return r;
	}

	/** Gives the administrator the right to use the service (AG_SUP_USER_LAYER). */
	protected static void grantAdmin(String layerId) throws Exception {
		jdbc().update("insert into AG_SUP_USER_LAYER (ID, LAYER_ID, USER_ID) values (SEQ_AG_SUP_USER_LAYER.NEXTVAL, ?, "
				+ "(select USER_ID from OM_USER where LOGIN_NAME = 'admin'))", Long.valueOf(layerId));
	}

	/**
	 * Runs the reload tasks of the proxy permission check and of the monitor once instead of waiting for their timers
	 * (a minute after start, then every JOBTIME seconds): they reload what the database marked as changed in
	 * AG_SERVER_JOB since their last run.
	 */
	protected static void reload() throws Exception {
		new DBDetectTask("test").run();
		new com.ixderio.agserver.onlineservice.monitor.task.DBDetectTask("test").run();
	}

	/**
	 * Registers a WMS service and calls it through the proxy: once before the administrator has the right (refused,
	 * logged as a failure), then ok times with the right (forwarded, logged as successes).
	 */
	protected Registered usedService(int ok) throws Exception {
		Registered svc = registerWms("/geoserver/" + unique("u") + "/wms");
		reload();
		String refused = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body;
		assertTrue(refused, refused.contains("ERROR F0"));
		grantAdmin(svc.id);
		reload();
		for (int i = 0; i < ok; i++) {
			String map = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads").body;
			assertTrue(map, map.startsWith("MAP "));
		}
		return svc;
	}

	/** A request to the proxy from the seeded request source, as a map client sends it. */
	protected Reply proxyGet(Registered r, String query) throws Exception {
		String path = r.proxyUrl.substring(r.proxyUrl.indexOf("/proxy/"));
		return get(path + "?" + query + "&token=" + TOKEN);
	}
}
