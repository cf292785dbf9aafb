/*
 * Holds one entry read from authorisation data: an organisation and a service type and, when a
 * single service is meant, that service's id and name.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.web.form;

import java.io.Serializable;

/**
 * 从授权数据（JSON）中解析出的一项：机构下某服务类型（目录）或其中的某个服务。
 */
public class ServiceAuthorizedJSonForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 机构ID */
	private String orgId;
	/** 机构名称 */
	private String orgName;
	/** 服务类型（目录ID） */
	private String serviceType;
	/** 服务ID；只授权整个目录时为null */
	private Long serviceId;
	/** 服务名称 */
	private String serviceName;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Long rather than long, so null can mark a whole-type entry; check for null before unboxing.
	 */
	public Long getServiceId() {
		return serviceId;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

}
