package com.ixderio.agserver.onlineservice.permission.extend;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The request wrapper of VerifyFilter: the body of a request can be read twice (once by the check, once by what
 * the request is passed on to).
 */
public class PackRequestWrapperTest {

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[7];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toString("UTF-8");
	}

	@Test
	public void bodyCanBeReadTwice() throws Exception {
		String body = "<GetFeature service=\"WFS\"><Query typeName=\"topp:states\"/></GetFeature>中文";
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/verify/x/wfs");
		request.setContent(body.getBytes("UTF-8"));
		PackRequestWrapper wrapper = new PackRequestWrapper(request);
		assertEquals(body, read(wrapper.getInputStream()));
		assertEquals(body, read(wrapper.getInputStream()));
	}
}
