/*
 * Queries a UDDI v3 registry through an inquiry stub and turns the businesses it finds into a
 * single-quoted, JSON-like string of businesses, their services and their binding access points.
 * findServiceTreeData builds a name search, runs it, and passes the result to
 * returnJsonDataFromBusinessList, which fetches each business's full detail one at a time. The
 * inquiry field is shared state: runDemo, findServiceTreeData and findBusiness refresh it through
 * CommonUtil, but returnJsonDataFromBusinessList reads it directly, so one of those must run
 * first. Multiple names are joined with semicolons.
 */
package uddi;

import java.util.Iterator;

import javax.xml.soap.SOAPException;

import org.systinet.uddi.InvalidParameterException;
import org.systinet.uddi.client.UDDIException;
import org.systinet.uddi.client.base.StringArrayList;
import org.systinet.uddi.client.v3.UDDI_Inquiry_PortType;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.BindingTemplateArrayList;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessEntity;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v3.struct.BusinessInfo;
import org.systinet.uddi.client.v3.struct.BusinessInfoArrayList;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.BusinessService;
import org.systinet.uddi.client.v3.struct.BusinessServiceArrayList;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Name;
import org.systinet.uddi.client.v3.struct.NameArrayList;

import uddi.common.CommonUtil;
import uddi.common.PropertiesUtil;
import uddi.common.SystinetDemo;

/**
 * Inquiry UDDI Service Implementation
 */
public class InquiryServiceImpl implements SystinetDemo {

    //用于查询结果最大条数限制
	public static final int MAX_ROWS = PropertiesUtil.getIntProperty("uddi.demos.result.max_rows", 100);
	public static final String URL_INQUIRY = "uddi.demos.url.inquiry";

	/** UDDI inquiry port type */
	private UDDI_Inquiry_PortType inquiry;

	/**
	 * getInquiryStub receives the current stub, and its result replaces the inquiry field.
	 */
	public CommonUtil commonutil= new CommonUtil();

	@Override
	public void runDemo() throws Exception {
		// Under UDDI approximate matching, "%" is a wildcard, so this lists every business, up to
		// MAX_ROWS.
		inquiry = commonutil.getInquiryStub(null);
		findServiceTreeData("%");
	}

    /**
     * The JSON built by runDemo is discarded here.
     */
    public static void main(String args[]) throws Exception {
        SystinetDemo demo = new InquiryServiceImpl();

        demo.runDemo();        
     }
    

	/**
	 * [ 我们的方法] 将关键字与业务实体名称进行匹配， webservice>业务服务名称>访问点>
	 */
	public String findServiceTreeData(String businessName) throws Exception {
		// The stub is refreshed before the query because returnJsonDataFromBusinessList uses this
		// same field for its detail lookups.
		inquiry = commonutil.getInquiryStub(inquiry);

	    Find_business find_business = new Find_business();
		find_business.addName(new Name(businessName));
		// approximateMatch lets % and _ act as wildcards in the name, as UDDI v3 defines.
		find_business.addFindQualifier("approximateMatch");
		// MAX_ROWS caps the result count and falls back to 100 when the property is absent.
		find_business.setMaxRows(new Integer(MAX_ROWS));

		BusinessList businessList = inquiry.find_business(find_business);
		return this.returnJsonDataFromBusinessList(businessList);
	}


	/*
	 * [我们的]使用名称查找业务
	 */
	public String getBusinessKeyFromBusineessName(String _businessName)
			throws Exception {
		Find_business find_business = createFindByName(_businessName);

		BusinessList result = findBusiness(find_business);

		// When several businesses match, only the first key is returned; an empty string means the
		// registry sent back no list.
		if (result.getBusinessInfoArrayList() == null)
			return "";
		else
			return result.getBusinessInfoArrayList().get(0).getBusinessKey();
	 }
	

	/*
	 * [我们的]调用find_business
	 */
	public BusinessList findBusiness(Find_business find_business)
			throws UDDIException, SOAPException {
	    
		// validate parameter values
		try {
			// A check failure is wrapped as a UDDIException, so callers only handle UDDIException
			// and SOAPException.
			find_business.check();
		} catch (InvalidParameterException ipe) {
			System.out.println("Failed!"); 
			throw new UDDIException(ipe);
		}

		inquiry = commonutil.getInquiryStub(inquiry);
		return inquiry.find_business(find_business);
	}

	/*
	 * [我们的]创建查找按名称查找
	 */
	public Find_business createFindByName(String _businessName)
			throws InvalidParameterException {
	    // The request is built the same way as in findServiceTreeData.
	    Find_business find_business = new Find_business();
		find_business.addName(new Name(_businessName));
		find_business.addFindQualifier("approximateMatch");
		find_business.setMaxRows(new Integer(MAX_ROWS));

		return find_business;
	}

	/**
	 * [我们的方法]从NameArrayList中检索商家名称。
	 * 
	 * @param businessInfo
	 */
	public String getBusinessNameFromList(BusinessEntity businessInfo) {
		String businessName = "";

	    NameArrayList businessNameList = businessInfo.getNameArrayList();

		// For example, names "Acme" and "Acme Corp" give "Acme;Acme Corp", and an empty list gives
		// "".
		for (int i = 0; i < businessNameList.size(); i++) {
			//将所有业务名称都添加到业务名称字符串中。
			businessName += businessNameList.get(i).getValue().toString() + ";";
		}
		//删除最后一个分号
		if(businessName.endsWith(";")) businessName = businessName.substring(0,businessName.length()-1);
		
		return businessName;
	}

	/**
	 * [我们的方法]从NameArrayList中检索服务名称。
	 * 
	 * @param serviceInfo
	 */
	public String getServiceNameFromList(BusinessService serviceInfo) {
		String serviceName = "";

	    // Names are joined in the same way as in getBusinessNameFromList.
	    NameArrayList serviceNameList = serviceInfo.getNameArrayList();

		for (int i = 0; i < serviceNameList.size(); i++) {
			//将所有服务名称都添加到服务名称字符串中。
			serviceName += serviceNameList.get(i).getValue().toString() +  ";";
		}
		//去掉最后的分号
		if(serviceName.endsWith(";")) serviceName = serviceName.substring(0,serviceName.length()-1);

		return serviceName;
	}

	private static String escapeJsonValue(String value) {
		if (value == null) return null;
		// Backslashes are escaped before quotes, so the backslash added before a quote is not
		// doubled again; O'Brien becomes O\'Brien.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	
	//将BusinessList转换为JSON字符串返回
	public String returnJsonDataFromBusinessList(BusinessList _businessList) throws Exception {
		StringBuilder jsonBuilder=new StringBuilder();
		jsonBuilder.append("{'businessData':[");

		BusinessInfoArrayList businesInfoArrayList = _businessList.getBusinessInfoArrayList();
		// verify that some data has been returned
		if (businesInfoArrayList == null) {
			// A null list yields "", not an empty businessData array.
			return "";
		}

		Iterator businessInfoIterator = businesInfoArrayList.iterator();
		while (businessInfoIterator.hasNext()) {
			BusinessInfo businessData = (BusinessInfo) businessInfoIterator.next();
			// Each business found costs one extra get_businessDetail call, keyed by that
			// business's key.
			Get_businessDetail get = new Get_businessDetail();
			String businessKey = businessData.getBusinessKey();
			get.setBusinessKeyArrayList(new StringArrayList(businessKey));
		    BusinessDetail bd=	inquiry.get_businessDetail(get);								   
			BusinessEntityArrayList be2 = bd.getBusinessEntityArrayList();

			if (be2 == null)
				continue;
			
			Iterator businessEntityIterator = be2.iterator();
			while (businessEntityIterator.hasNext()) {
				BusinessEntity businessInfo = (BusinessEntity) businessEntityIterator.next();
				if (businessInfo == null) continue;
				
				// The prefix "{'businessData':[" is 17 characters, so the length passes 20 only
				// after an entry is written, and later entries get a leading comma.
				if(jsonBuilder.length()>20){
					jsonBuilder.append(",{'BusinessKey':'" + businessInfo.getBusinessKey() + "','Name':'" + escapeJsonValue(getBusinessNameFromList(businessInfo)) + "'");
				} else {
					jsonBuilder.append("{'BusinessKey':'" + businessInfo.getBusinessKey() + "','Name':'" + escapeJsonValue(getBusinessNameFromList(businessInfo)) + "'");
				}
				
				BusinessServiceArrayList businessServiceList = businessInfo.getBusinessServiceArrayList();
				
				StringBuilder serviceJsonBuilder=new StringBuilder();
				
				// Without a service list, no serviceData key is written; otherwise every service
				// gets a bindingData array, which may be empty.
				if(businessServiceList!=null)	{
					serviceJsonBuilder.append(",'serviceData':[");
					Iterator  serviceInfoIterator = businessServiceList.iterator();
					//将业务服务列表转换为JSON。
					while (serviceInfoIterator.hasNext()) {
						BusinessService serviceInfo = (BusinessService) serviceInfoIterator.next();
						if (serviceInfo == null) continue;
						
						// ",'serviceData':[" is 16 characters, so the same length test puts commas
						// between services only.
						if(serviceJsonBuilder.length()>20){
							serviceJsonBuilder.append(",{'ServiceKey':'" + serviceInfo.getServiceKey() + "','Name':'" + escapeJsonValue(getServiceNameFromList(serviceInfo)) + "'");
						} else {
							serviceJsonBuilder.append("{'ServiceKey':'" + serviceInfo.getServiceKey() + "','Name':'" + escapeJsonValue(getServiceNameFromList(serviceInfo)) + "'");
						}					
						
						StringBuilder bindingJsonBuilder=new StringBuilder();
						bindingJsonBuilder.append(",'bindingData':[");
						BindingTemplateArrayList serviceBinding = serviceInfo.getBindingTemplateArrayList();
						if (serviceBinding != null) {
							
							Iterator bindingIterator = serviceBinding.iterator();
							//将bindingTemplateList转换为JSON。
							while (bindingIterator.hasNext()) {
								BindingTemplate bindingTemplate = (BindingTemplate) bindingIterator.next();

								// ",'bindingData':[" is 16 characters, so only bindings after the
								// first get a leading comma.
								if(bindingJsonBuilder.length()>20){
									bindingJsonBuilder.append(",{'BindingKey':'" + bindingTemplate.getBindingKey() + "','AccessPoint':'" + bindingTemplate.getAccessPoint().getValue()+"','UseType':'"+bindingTemplate.getAccessPoint().getUseType()+"'}");
								} else {
									bindingJsonBuilder.append("{'BindingKey':'" + bindingTemplate.getBindingKey() + "','AccessPoint':'" +  bindingTemplate.getAccessPoint().getValue()+"','UseType':'"+bindingTemplate.getAccessPoint().getUseType()+"'}");
								}	
							}
						}					
						bindingJsonBuilder.append("]");
						// The binding array is added to the service object and closes it.
						serviceJsonBuilder.append(bindingJsonBuilder.toString() + "}");
					}
					serviceJsonBuilder.append("]");
				} 

				// The service part, possibly empty, is appended and then the business object is
				// closed.
				jsonBuilder.append(serviceJsonBuilder.toString()+"}");
			}	
		}
		// If no business detail returns any entities, the result is {'businessData':[]}.
		jsonBuilder.append("]}");
		return jsonBuilder.toString();
	}

}
