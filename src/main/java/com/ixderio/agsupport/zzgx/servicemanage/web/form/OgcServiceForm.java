/*
 * Web-layer twin of the OGC service entity, with the same eight property names and types but no
 * persistence annotations. Because it carries no length limits, the entity's column sizes (for
 * example 100 for the name and 500 for the address) hold only if the caller keeps values within
 * them. It has no logic beyond getters and setters.
 */
package com.ixderio.agsupport.zzgx.servicemanage.web.form;

import java.io.Serializable;

/**
 * OGC服务的表单（见OgcServiceConvertor）。
 */
public class OgcServiceForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mirrors the entity's id; it is null for a service that has not been saved yet.
	 */
	private Long id;
	/** 服务名称 */
	private String name;
	/** 服务中文名称 */
	private String name_chinese;
	/** 发布者 */
	private String publisher;
	/** 服务地址 */
	private String service_address;
	/** 服务类型（WMS、WFS、WCS...） */
	private String service_type;
	/** 服务状态 */
	private String state;
	/** 数据类型 */
	private String data_type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_chinese() {
		return name_chinese;
	}

	public void setName_chinese(String name_chinese) {
		this.name_chinese = name_chinese;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getService_address() {
		return service_address;
	}

	public void setService_address(String service_address) {
		this.service_address = service_address;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

}
