/*
 * Hands out a UDDI inquiry port, reusing the one the caller already has and otherwise building a
 * new stub. Because the URL is read through PropertiesUtil, a JVM system property with the same
 * key overrides the value in uddi.properties.
 */
package uddi.common;

import org.systinet.uddi.client.v3.UDDIInquiryStub;
import org.systinet.uddi.client.v3.UDDI_Inquiry_PortType;

import uddi.InquiryServiceImpl;

/**
 * UDDI客户端的公共方法
 */
public class CommonUtil {

	/**
	 * 取查询接口：已有时原样返回，否则按设置 uddi.demos.url.inquiry 所指的查询地址新建
	 * @param inquiry 已有的查询接口，可为null
	 * @return UDDI_Inquiry_PortType
	 */
	public UDDI_Inquiry_PortType getInquiryStub(UDDI_Inquiry_PortType inquiry) {
		if (inquiry != null) {
			return inquiry;
		}
		// When neither a system property nor the properties file sets the key, the classpath value
		// given here is used.
		String url = PropertiesUtil.getProperty(InquiryServiceImpl.URL_INQUIRY, "classpath:uddi/registry.xml");
		return UDDIInquiryStub.getInstance(url);
	}
}
