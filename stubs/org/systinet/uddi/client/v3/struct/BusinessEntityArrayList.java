/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

import java.util.ArrayList;

/**
 * A list of BusinessEntity structures.
 */
public class BusinessEntityArrayList extends ArrayList<BusinessEntity> {

	private static final long serialVersionUID = 1L;
}
