/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3;

import javax.xml.soap.SOAPException;

import org.systinet.uddi.client.UDDIException;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;

/**
 * The UDDI v3 inquiry API (the two calls this program makes).
 */
public interface UDDI_Inquiry_PortType {

	BusinessList find_business(Find_business body) throws UDDIException, SOAPException;

	BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException, SOAPException;
}
