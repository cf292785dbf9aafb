/*
 * Groups service names into one entry per pair of service org id and service type, then fills in
 * organisation names from a list of OrgDTO. Call addResult for every row before calling
 * setOrgName, because setOrgName only names entries that already exist.
 */
package com.ixderio.agsupport.zzgx.serviceapply.web.form;

import com.ixderio.agsupport.webservice.dto.OrgDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Title: ServiceApplyDataFormUtil
 * @Description: 服务申请数据的组装工具：相同企业、相同服务分类的服务名称归并到同一条数据，并根据企业列表设置企业名称
 */
public class ServiceApplyDataFormUtil {
	private List<ServiceApplyDataForm> result = new ArrayList<ServiceApplyDataForm>();

	public List<ServiceApplyDataForm> getResult() {
		return result;
	}
	
	public void addResult(String serviceOrgId, String serviceType, String serviceName) {
		for(ServiceApplyDataForm o : result){
			String entryOrgId = o.getServiceOrgId();
			String entryType = o.getServiceType();
			// For example, ("1","A","x"), ("1","A","y") and ("2","A","z") produce two entries,
			// with the first holding x and y. A null serviceOrgId or serviceType throws here.
			if(serviceOrgId.equals(entryOrgId) && serviceType.equals(entryType)){
				o.addServiceName(serviceName);
				return;
			}
		}
		ServiceApplyDataForm entry = new ServiceApplyDataForm();
		entry.setServiceOrgId(serviceOrgId);
		entry.setServiceType(serviceType);
		entry.addServiceName(serviceName);
		result.add(entry);
	}

	public void setOrgName(List<OrgDTO> orgdto) {
		if(orgdto != null && orgdto.size() > 0){
			//获取表里的orgid，在orgdto里找到第一个对应的orgname
			for(ServiceApplyDataForm entry : result){
				String orgId = entry.getServiceOrgId();
				for(OrgDTO o : orgdto){
					Long oid = o.getId();
					// The first OrgDTO whose id matches as a string wins. Entries with no match
					// keep a null name.
					if(orgId.equals(oid.toString())){
						entry.setServiceOrgName(o.getOrgName());
						break;
					}
				}
			}
		}
	}
}
