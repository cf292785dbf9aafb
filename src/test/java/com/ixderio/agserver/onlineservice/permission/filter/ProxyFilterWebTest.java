package com.ixderio.agserver.onlineservice.permission.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;
import com.ixderio.agserver.onlineservice.OgcStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;

/**
 * The map-service proxy (/proxy/*): a service registered through the wizard gets a proxy address; a request to
 * it from a known source with the right is forwarded to the real map server, others are refused.
 */
public class ProxyFilterWebTest extends AgServerWebSupport {

	@Before
	public void login() throws Exception {
		loginAsAdmin();
	}

	@Test
	public void forwardsPermittedRequestToTheMapServer() throws Exception {
		Registered svc = registerWms("/geoserver/" + unique("p") + "/wms");
		grantAdmin(svc.id);
		reload();

		int before = OgcStandIn.get().mapRequests.get();
		Reply map = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads&BBOX=113,22,114,23");
		assertEquals(map.toString(), 200, map.status);
		// Cutting base() off the real URL leaves its path, so the body must start "MAP
		// /geoserver/p.../wms", which shows the proxy forwarded to the registered path and not to
		// its own.
		assertTrue(map.body, map.body.startsWith("MAP " + svc.realUrl.substring(OgcStandIn.get().base().length())));
		assertTrue(map.body, map.body.contains("REQUEST=GetMap&LAYERS=roads"));
		assertEquals(before + 1, OgcStandIn.get().mapRequests.get());
	}

	/** A capabilities request passes on to the map server without a service check. */
	@Test
	public void forwardsGetCapabilities() throws Exception {
		Registered svc = registerWms("/geoserver/" + unique("c") + "/wms");
		// No grant and no reload precede this call, so it passes only because capabilities
		// requests skip the service check.
		Reply caps = proxyGet(svc, "service=WMS&request=GetCapabilities");
		assertEquals(caps.toString(), 200, caps.status);
		assertTrue(caps.body, caps.body.contains("<Name>roads</Name>"));
		assertEquals("an answer that cannot be relayed", 502, proxyGet(svc, "service=WMS&request=GetCapabilities&charset=nope").status);
	}

	/** A request with a body (a POST of a map client) reaches the map server with that body. */
	@Test
	public void forwardsTheBodyOfAPost() throws Exception {
		final byte[] caps = get(OgcStandIn.get().base() + "/geoserver/wms?request=GetCapabilities").body.getBytes("UTF-8");
		// A one-element array, because the anonymous handler cannot assign a local variable of the
		// test.
		final String[] posted = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = ex.getRequestBody();
				for (int n; (n = in.read()) >= 0;)
					body.write(n);
				// Only non-empty bodies are kept, so a later GET for capabilities does not
				// overwrite the posted body.
				if (body.size() > 0)
					posted[0] = body.toString("UTF-8");
				// String.valueOf turns a missing query into "null", so contains() does not throw
				// on a plain POST.
				byte[] reply = String.valueOf(ex.getRequestURI().getQuery()).contains("GetCapabilities") ? caps : "MAP".getBytes("UTF-8");
				ex.sendResponseHeaders(200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		server.start();
		try {
			// The wizard's save returns the new proxy address in tileUrl and the record id, which
			// are read out next.
			Reply saved = post("/ag-service-manager!wmsSave.action", "tileUrl", "http://127.0.0.1:" + server.getAddress().getPort()
					+ "/geoserver/post/wms", "layerName", "Roads", "layerTable", "roads", "owner", ORG_ID, "serverName", unique("wms"), "datasetId", "1001");
			String proxyUrl = field(saved.body, "tileUrl");
			grantAdmin(field(saved.body, "id"));
			reload();
			// The path from "/proxy/" on is called with the token in the query and the map
			// parameters only in the form body.
			Reply map = post(proxyUrl.substring(proxyUrl.indexOf("/proxy/")) + "?token=" + TOKEN, "SERVICE", "WMS", "REQUEST", "GetMap", "LAYERS", "roads");
			assertEquals(map.toString(), "MAP", map.body);
			// The throwaway server must have received the form fields in the order they were
			// posted.
			assertEquals("SERVICE=WMS&REQUEST=GetMap&LAYERS=roads", posted[0]);
		} finally {
			// Stopped in finally, so its port is freed even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void refusesWhatThePermissionRulesRefuse() throws Exception {
		Registered svc = registerWms("/geoserver/" + unique("r") + "/wms");
		int before = OgcStandIn.get().mapRequests.get();

		// an address not registered
		String path = svc.proxyUrl.substring(svc.proxyUrl.indexOf("/proxy/"));
		// An extra unique segment after a registered path makes the address unknown to the proxy,
		// so it answers F2.
		Reply unknown = get(path + "/" + unique("x") + "?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads&token=" + TOKEN);
		assertTrue(unknown.body, unknown.body.contains("ERROR F2"));

		// known, but the user has no right on it
		reload();
		Reply noRight = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads");
		assertTrue(noRight.body, noRight.body.contains("ERROR F0"));

		// a source that is not registered
		Reply stranger = get(path + "?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads&token=" + unique("nobody"));
		assertTrue(stranger.body, stranger.body.contains("ERROR F1"));

		// granted, then the service is stopped (monitor state of AG_SUP_LAYER.SERVER_STATE)
		grantAdmin(svc.id);
		reload();
		// The state change answers with a 302 redirect; state 0 leads to F6 and state 2 to F5,
		// while state 1 at the end lets the call through.
		Reply stopped = post("/ag-service-manager!alterServiceState.action", "ids", svc.id, "server_state", "0");
		assertTrue(stopped.toString(), stopped.status == 302);
		Reply f6 = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads");
		assertTrue(f6.body, f6.body.contains("ERROR F6"));
		post("/ag-service-manager!alterServiceState.action", "ids", svc.id, "server_state", "2");
		Reply f5 = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads");
		assertTrue(f5.body, f5.body.contains("ERROR F5"));

		// Every refused call above must have stopped at the proxy, so the counter is still where
		// it started.
		assertEquals("nothing refused reached the map server", before, OgcStandIn.get().mapRequests.get());

		post("/ag-service-manager!alterServiceState.action", "ids", svc.id, "server_state", "1");
		Reply running = proxyGet(svc, "SERVICE=WMS&REQUEST=GetMap&LAYERS=roads");
		assertTrue(running.body, running.body.startsWith("MAP "));
	}
}
