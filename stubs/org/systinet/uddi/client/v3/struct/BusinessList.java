/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * The answer of find_business.
 */
public class BusinessList {

	private BusinessInfoArrayList businessInfoArrayList;

	/**
	 * @param businessInfoArrayList the businesses found; null when none
	 */
	public BusinessList(BusinessInfoArrayList businessInfoArrayList) {
		this.businessInfoArrayList = businessInfoArrayList;
	}

	/**
	 * null when nothing was found
	 */
	public BusinessInfoArrayList getBusinessInfoArrayList() {
		return businessInfoArrayList;
	}
}
