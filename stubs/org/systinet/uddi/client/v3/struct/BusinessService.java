/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

/**
 * A business service with its names and binding templates.
 */
public class BusinessService {

	private String serviceKey;

	private NameArrayList nameArrayList = new NameArrayList();

	private BindingTemplateArrayList bindingTemplateArrayList;

	public BusinessService(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public NameArrayList getNameArrayList() {
		return nameArrayList;
	}

	/**
	 * null when the service has no binding templates
	 */
	public BindingTemplateArrayList getBindingTemplateArrayList() {
		return bindingTemplateArrayList;
	}

	public void addBindingTemplate(BindingTemplate bindingTemplate) {
		if (bindingTemplateArrayList == null) {
			bindingTemplateArrayList = new BindingTemplateArrayList();
		}
		bindingTemplateArrayList.add(bindingTemplate);
	}
}
