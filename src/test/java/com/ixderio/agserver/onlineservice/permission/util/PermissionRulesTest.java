/*
 * Checks the static helpers and singletons the proxy's permission check uses, with no running
 * application. Only the layer-reading test needs a server, and it uses OgcStandIn on loopback.
 * Addresses are encoded by the registry's UrlPrivaryUtil and decoded by this package's
 * UrlPrivaryUtil, and the two are checked against each other.
 */
package com.ixderio.agserver.onlineservice.permission.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.OgcStandIn;

import org.junit.Test;

/**
 * The rules the proxy permission check rests on: IP judging, the proxy addresses that hide a service's host
 * (URL privileges), matching a request against registered addresses, and reading the layers of a service.
 */
public class PermissionRulesTest {

	@Test
	public void ipJudging() {
		// Surrounding spaces are trimmed and a ":81" port suffix is ignored; a part of 999 is out
		// of range and fails.
		assertTrue(IPJudge.isIp(" 203.0.113.209:81 "));
		assertFalse(IPJudge.isIp("10.0.0.999"));
		assertTrue(IPJudge.isIp("255.1.1.1"));
		assertTrue(IPJudge.isIp("10.1.255.1"));
		assertFalse(IPJudge.isIp("map.example"));
		assertFalse(IPJudge.isIp(null));
		// isNIp fails on the three-part "10.1.2".
		assertTrue(IPJudge.isNIp("10.1.2.3"));
		assertFalse(IPJudge.isNIp("10.1.2"));
		// ipPart keeps the first n dotted parts after trimming and dropping the port; a host name
		// comes back unchanged.
		assertEquals("203.0.113", IPJudge.ipPart(" 203.0.113.209:81 ", 3));
		assertEquals("203", IPJudge.ipPart("203.0.113.209", 1));
		assertEquals("map.example", IPJudge.ipPart("map.example", 2));
		assertEquals("1.2.3.4", IPJudge.delSpace("  1.2.3.4 "));
	}

	@Test
	public void proxyAddressesHideTheHostAndAreReadBackAtRootAndUnderAContext() {
		String real = "http://127.0.0.1:9090/geoserver/ws/wms";
		// Two classes share the name UrlPrivaryUtil: this one from the utils package encodes, and
		// the same-package proxy one decodes.
		com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil registry = com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil.getUpu();
		UrlPrivaryUtil proxy = UrlPrivaryUtil.getInstance();
		// Both a proxy at the root and one under a context path must round-trip.
		for (String base : new String[] { "http://localhost:8080/proxy", "http://localhost:8080/agsupport/proxy" }) {
			String hidden = registry.getEnPrivaryUrl(real, base);
			// The host and port are replaced by a segment right after the base, while the service
			// path is kept, so "9090" must not appear.
			assertTrue(hidden, hidden.startsWith(base + "/") && hidden.endsWith("/geoserver/ws/wms") && !hidden.contains("9090"));
			// what the proxy forwards to, and the host it rewrites in its answers
			assertEquals(real + "?REQUEST=GetMap", proxy.getDePrivaryUrl(hidden + "?REQUEST=GetMap", "url"));
			assertEquals("http://127.0.0.1:9090", proxy.getDePrivaryUrl(hidden, "uri"));
			// what the registry's pages decode
			assertEquals(real, registry.getDePrivaryUrl(hidden));
			assertEquals("http://127.0.0.1:9090", registry.getDePrivaryUrl(hidden, "uri"));
		}
		// A segment that does not decode to a host yields an empty string rather than an
		// exception.
		assertEquals("a segment that is not a hidden host", "", proxy.getDePrivaryUrl("http://localhost:8080/proxy/zz/geoserver/wms", "url"));
		// getPurl drops scheme and host and keeps everything from "proxy" on; null yields "".
		assertEquals("proxy/abc/geoserver/wms", proxy.getPurl("http://localhost:8080/proxy/abc/geoserver/wms"));
		assertEquals("", proxy.getPurl(null));
		// For this address the result stops just before the "12" segment, keeping the trailing
		// slash.
		assertEquals("http://host/a/", proxy.getPrivaryUrl("http://host/a/12/b"));
	}

	@Test
	public void requestsMatchRegisteredAddressesAnywhere() {
		RegexChk chk = RegexChk.getInstance();
		String key = "proxy/abc/geoserver/wms";
		// Wrapping the key in (.*)(key)(.*) lets it match anywhere in the request, including a
		// "layer@key" form.
		assertTrue(chk.startCheck("(.*)(" + key + ")(.*)", "proxy/abc/geoserver/wms?service=wms&request=getmap"));
		assertTrue(chk.startCheck("(.*)(roads@" + key + ")(.*)", "roads@proxy/abc/geoserver/wms"));
		assertFalse(chk.startCheck("(.*)(" + key + ")(.*)", "proxy/abd/geoserver/wms"));
		// "[" is an invalid expression; startCheck answers false instead of throwing.
		assertFalse("a broken expression matches nothing", chk.startCheck("(.*)(" + "[" + ")(.*)", "["));
		assertFalse(chk.startCheck("(.*)", null));
	}

	@Test
	public void layersOfAServiceFromItsCapabilities() throws Exception {
		String base = OgcStandIn.get().base();
		// The type is matched in any case ("WMS", "wfs"), and an address works with or without a
		// request parameter; wcs, null and an unreachable port 1 all yield "".
		assertEquals("roads", ParseLayers.getLayers(base + "/geoserver/wms", "WMS"));
		assertEquals("topp:states", ParseLayers.getLayers(base + "/geoserver/wfs?request=GetCapabilities", "wfs"));
		assertEquals("", ParseLayers.getLayers(base + "/geoserver/wcs", "wcs"));
		assertEquals("", ParseLayers.getLayers(null, "wms"));
		assertEquals("no service there", "", ParseLayers.getLayers("http://127.0.0.1:1/wms", "wms"));
	}
}
