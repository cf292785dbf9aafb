/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * A binding template: the access point of a business service.
 */
public class BindingTemplate {

	private String bindingKey;

	private AccessPoint accessPoint;

	public BindingTemplate(String bindingKey, AccessPoint accessPoint) {
		this.bindingKey = bindingKey;
		this.accessPoint = accessPoint;
	}

	public String getBindingKey() {
		return bindingKey;
	}

	public AccessPoint getAccessPoint() {
		return accessPoint;
	}
}
