/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * A business found by find_business: its key and names.
 */
public class BusinessInfo {

	private String businessKey;

	private NameArrayList nameArrayList = new NameArrayList();

	public BusinessInfo(String businessKey) {
		this.businessKey = businessKey;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public NameArrayList getNameArrayList() {
		return nameArrayList;
	}
}
