/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi;

/**
 * A request structure holds an invalid value (thrown by check()).
 */
public class InvalidParameterException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidParameterException(String message) {
		super(message);
	}
}
