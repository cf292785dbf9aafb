/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client;

/**
 * A UDDI inquiry failed.
 */
public class UDDIException extends Exception {

	private static final long serialVersionUID = 1L;

	public UDDIException(String message) {
		super(message);
	}

	public UDDIException(Throwable cause) {
		super(cause);
	}
}
