/*
 * Serializable web-layer twin of the temporary service entity: the same seven properties with the
 * same names and types, but no mapping annotations or length limits. Nothing here checks values,
 * so a proxy URL over 500 characters, or an isClassify outside the documented codes, passes
 * through the form unchanged.
 */
package com.ixderio.agsupport.zzgx.tempservice.web.form;

import java.io.Serializable;

/**
 * 临时服务的表单，属性与实体AgSupTempService同名。
 */
public class AgSupTempServiceForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null for a row that has not been saved yet.
	 */
	private Long id;
	/** UDDI绑定键 */
	private String serviceKey;
	/** 服务名称 */
	private String serviceName;
	/** 服务访问地址 */
	private String proxyUrl;
	/** 所属业务实体（大类） */
	private String parentNode;
	/** 是否已归类：0 否，1 是 */
	private String isClassify;
	/** 关联的元数据ID */
	private Long metadataId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public String getParentNode() {
		return parentNode;
	}

	public void setParentNode(String parentNode) {
		this.parentNode = parentNode;
	}

	public String getIsClassify() {
		return isClassify;
	}

	/**
	 * A String, so compare it as text against "0" or "1".
	 */
	public void setIsClassify(String isClassify) {
		this.isClassify = isClassify;
	}

	public Long getMetadataId() {
		return metadataId;
	}

	public void setMetadataId(Long metadataId) {
		this.metadataId = metadataId;
	}

}
