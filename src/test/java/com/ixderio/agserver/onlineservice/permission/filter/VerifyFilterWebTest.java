package com.ixderio.agserver.onlineservice.permission.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderio.agserver.onlineservice.AgServerWebSupport;

import org.junit.Test;

/**
 * The permission check in front of the application's own services (/verify/*, FILTERTYPE of data.xml): a
 * capabilities request passes on, others are judged by source and registered address.
 */
public class VerifyFilterWebTest extends AgServerWebSupport {

	@Test
	public void passesCapabilitiesAndRefusesUnknownSourcesAndAddresses() throws Exception {
		String path = "/verify/" + unique("v") + "/geoserver/wms";
		Reply caps = get(path + "?request=GetCapabilities");
		assertFalse(caps.body, caps.body.contains("ServiceExceptionReport"));
		assertEquals("passed on to the application, which has nothing there", 404, caps.status);

		Reply stranger = get(path + "?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads&token=" + unique("nobody"));
		assertTrue(stranger.body, stranger.body.contains("ERROR F1"));

		Reply unregistered = get(path + "?SERVICE=WMS&REQUEST=GetMap&LAYERS=roads&token=" + TOKEN);
		assertTrue(unregistered.body, unregistered.body.contains("ERROR F2"));

		// a request with a body (read by the check through PackRequestWrapper) is judged the same way
		Reply posted = post(path + "?token=" + TOKEN, "SERVICE", "WMS", "REQUEST", "GetMap", "LAYERS", "roads");
		assertTrue(posted.body, posted.body.contains("ERROR F2"));
	}
}
