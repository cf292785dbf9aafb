/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * A business entity with its names and services (the answer of get_businessDetail).
 */
public class BusinessEntity {

	private String businessKey;

	private NameArrayList nameArrayList = new NameArrayList();

	private BusinessServiceArrayList businessServiceArrayList;

	public BusinessEntity(String businessKey) {
		this.businessKey = businessKey;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public NameArrayList getNameArrayList() {
		return nameArrayList;
	}

	/**
	 * null when the business has no services
	 */
	public BusinessServiceArrayList getBusinessServiceArrayList() {
		return businessServiceArrayList;
	}

	public void addBusinessService(BusinessService businessService) {
		if (businessServiceArrayList == null) {
			businessServiceArrayList = new BusinessServiceArrayList();
		}
		businessServiceArrayList.add(businessService);
	}
}
