/*
 * Form bean carrying an application's ID, code, name, type, URL, server ID, active flag, sort
 * number and remark between the service and web layers, with one plain getter and setter per
 * field.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 应用表单（对应实体 AcApplication）
 */
public class AcApplicationForm extends BaseForm {

	/**
	 * Fixed serialization version for the class.
	 */
	private static final long serialVersionUID = 1L;

	/** 应用ID */
	private Long appId;
	/** 应用代码 */
	private String appCode;
	/** 应用名称 */
	private String appName;
	/** 应用类型 */
	private String appType;
	/** 应用URL */
	private String appUrl;
	/** 应用服务器ID */
	private Long servId;
	/** 是否有效 */
	private String isActive;
	/** 排序号 */
	private Integer sortNo;
	/** 备注 */
	private String remark;

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public Long getServId() {
		return servId;
	}

	/**
	 * Holds a Long server ID only; the server's own fields travel separately in AcServerForm.
	 */
	public void setServId(Long servId) {
		this.servId = servId;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * The active flag is a String, not a boolean, so callers compare text values.
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	/**
	 * sortNo is an Integer and may be null when not set.
	 */
	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
