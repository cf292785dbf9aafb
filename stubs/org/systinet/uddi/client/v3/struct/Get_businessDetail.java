/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

import org.systinet.uddi.client.base.StringArrayList;

/**
 * The get_businessDetail request: the keys of the businesses wanted.
 */
public class Get_businessDetail {

	private StringArrayList businessKeyArrayList = new StringArrayList();

	public StringArrayList getBusinessKeyArrayList() {
		return businessKeyArrayList;
	}

	public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) {
		this.businessKeyArrayList = businessKeyArrayList;
	}
}
