/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.base;

import java.util.ArrayList;

/**
 * A list of strings (keys).
 */
public class StringArrayList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;

	public StringArrayList() {
	}

	public StringArrayList(String value) {
		add(value);
	}
}
