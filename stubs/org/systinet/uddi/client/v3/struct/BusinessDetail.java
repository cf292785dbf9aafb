/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * The answer of get_businessDetail.
 */
public class BusinessDetail {

	private BusinessEntityArrayList businessEntityArrayList;

	/**
	 * @param businessEntityArrayList the businesses; null when none
	 */
	public BusinessDetail(BusinessEntityArrayList businessEntityArrayList) {
		this.businessEntityArrayList = businessEntityArrayList;
	}

	/**
	 * null when no business matched the keys
	 */
	public BusinessEntityArrayList getBusinessEntityArrayList() {
		return businessEntityArrayList;
	}
}
