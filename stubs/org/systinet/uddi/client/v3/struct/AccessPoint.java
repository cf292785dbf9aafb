/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * The network address of a binding template and how it is used (useType, e.g. endPoint, wsdlDeployment).
 */
public class AccessPoint {

	private String value;

	private String useType;

	public AccessPoint(String value, String useType) {
		this.value = value;
		this.useType = useType;
	}

	public String getValue() {
		return value;
	}

	public String getUseType() {
		return useType;
	}
}
