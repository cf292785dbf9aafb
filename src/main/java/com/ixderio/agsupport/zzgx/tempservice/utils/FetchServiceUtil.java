/*
 * Asks the UDDI inquiry service for its whole service tree, using % as the name pattern, and
 * flattens the returned JSON into a list of AgSupTempServiceForm rows. It walks businessData, then
 * each business's serviceData, then each service's bindingData, and emits one row per binding,
 * tagged with the business name as parent node and isClassify "0". Businesses named Oracle Service
 * Registry, in any letter case, are skipped.
 */
package com.ixderio.agsupport.zzgx.tempservice.utils;

import com.ixderio.agsupport.zzgx.tempservice.web.form.AgSupTempServiceForm;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import uddi.InquiryServiceImpl;

public class FetchServiceUtil {

    /**
     * 抓取所有服务信息，放到集合。 包装到AgSupTempServiceForm实体中。
     */
    public static List<AgSupTempServiceForm> FetchServiceMsg() throws Exception{
    	InquiryServiceImpl imp=new InquiryServiceImpl();		
		String jsonData=imp.findServiceTreeData("%");
		List<AgSupTempServiceForm> list=new ArrayList<AgSupTempServiceForm>();
		JSONObject jsonObject=JSONObject.fromObject(jsonData);
		
		JSONArray jsonArray=jsonObject.getJSONArray("businessData");
		for(int i=0;i<jsonArray.size();i++){
			JSONObject business=jsonArray.getJSONObject(i);
			// The test searches the whole serialized business, so the text serviceData appearing
			// anywhere in it lets the business through, not only a key of that name.
			if(business.toString().indexOf("serviceData")!=-1){
				String bigKind=business.getString("Name");
            	if(bigKind.equalsIgnoreCase("Oracle Service Registry")){
            		continue;
            	}
            	JSONArray services=business.getJSONArray("serviceData");
            	
            	for(int j=0;j<services.size();j++){
            		JSONObject service=services.getJSONObject(j);
            		String serviceName=service.getString("Name");
            		JSONArray bindings=service.getJSONArray("bindingData");
            		
            		// Example: a service with two bindings gives two rows with the same
            		// serviceName and parent node but different serviceKey and proxyUrl; a service
            		// with no bindings gives none.
            		for(int k=0;k<bindings.size();k++){
            			JSONObject binding=bindings.getJSONObject(k);
            			String serviceKey=binding.getString("BindingKey");
            			String proxyUrl=binding.getString("AccessPoint");
            			AgSupTempServiceForm agSupTempServiceForm=new AgSupTempServiceForm();
            			agSupTempServiceForm.setServiceKey(serviceKey);
            			agSupTempServiceForm.setServiceName(serviceName);
            			agSupTempServiceForm.setProxyUrl(proxyUrl);
            			agSupTempServiceForm.setParentNode(bigKind);
            			agSupTempServiceForm.setIsClassify("0");
            			list.add(agSupTempServiceForm);
            		}
            	}
			}
		}
		return list;
    }
    
    public static void main(String[] args) throws Exception {
		List<AgSupTempServiceForm> list =  FetchServiceMsg();
		System.out.println(list);
	}

}
