package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 应用代码DTO
 */
@XmlType(name = "AppCode", namespace = "http://agcom.ixderio.com")
public class AppCodeDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	// 应用代码
	private String appCode;
	// 应用事件编码前缀
	private String appEventCode;
	// 应用名称
	private String appName;
	// 备注
	private String remark;

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
