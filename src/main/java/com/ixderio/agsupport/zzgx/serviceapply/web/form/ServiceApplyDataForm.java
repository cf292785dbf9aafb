/*
 * Groups the names of requested services under one providing organisation and one service type.
 * serviceNames starts as an empty list, and addServiceName appends to it, keeping order and
 * duplicates.
 */
package com.ixderio.agsupport.zzgx.serviceapply.web.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请内容的一组：同一提供机构、同一服务类型下所申请的服务名称（见ServiceApplyDataFormUtil）。
 */
public class ServiceApplyDataForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 提供服务的机构ID */
	private String serviceOrgId;

	/** 提供服务的机构名称 */
	private String serviceOrgName;

	/** 服务类型 */
	private String serviceType;

	/** 所申请服务的名称 */
	private List<String> serviceNames = new ArrayList<String>();

	public String getServiceOrgId() {
		return serviceOrgId;
	}

	public void setServiceOrgId(String serviceOrgId) {
		this.serviceOrgId = serviceOrgId;
	}

	public String getServiceOrgName() {
		return serviceOrgName;
	}

	public void setServiceOrgName(String serviceOrgName) {
		this.serviceOrgName = serviceOrgName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Returns the live list, so changes made by the caller show in the form.
	 */
	public List<String> getServiceNames() {
		return serviceNames;
	}

	/**
	 * Replaces the list object itself; after setServiceNames(null), addServiceName throws
	 * NullPointerException.
	 */
	public void setServiceNames(List<String> serviceNames) {
		this.serviceNames = serviceNames;
	}

	/**
	 * 加入一个服务名称
	 * @param serviceName
	 */
	public void addServiceName(String serviceName) {
		serviceNames.add(serviceName);
	}
}
