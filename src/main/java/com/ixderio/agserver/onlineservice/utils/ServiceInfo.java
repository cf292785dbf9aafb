/*
 * Carries one WSDL parse: the caller sets the service bean, and ComponentBuilder reads its WSDL
 * location, sets the endpoint and appends operations in binding order. getOperations returns the
 * live list.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.entity.AgServiceBean;

import java.util.ArrayList;
import java.util.List;

/**** 
 * ServiceInfo
 * <p>Description: 解析WSDL时的服务信息：所解析的服务对象、服务地址及其操作集合</p>
 */
public class ServiceInfo {

	/** 所要解析的服务对象，WSDL地址取自其wsdllocation */
	private AgServiceBean serviceBean;

	/** 服务访问地址（soap:address） */
	private String endpoint;

	/** 解析得到的操作集合 */
	private List<OperationInfo> operations = new ArrayList<OperationInfo>();

	public AgServiceBean getServiceBean() {
		return serviceBean;
	}

	public void setServiceBean(AgServiceBean serviceBean) {
		this.serviceBean = serviceBean;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public List<OperationInfo> getOperations() {
		return operations;
	}

	public void addOperation(OperationInfo operation) {
		// Appends without checking for duplicates, so the same operation name can appear twice.
		operations.add(operation);
	}
}
