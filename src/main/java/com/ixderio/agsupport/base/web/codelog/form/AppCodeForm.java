/*
 * Holds one application-code record as a BaseForm bean: id, app code, app name, app event code and
 * remark. All are null until set.
 */
package com.ixderio.agsupport.base.web.codelog.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 应用编码表单：应用编码、名称、应用事件编码前缀和备注。
 */
public class AppCodeForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 应用编码 */
	private String appCode;
	/** 应用名称 */
	private String appName;
	/** 应用事件编码 */
	private String appEventCode;
	/** 备注 */
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	/**
	 * No check here relates appEventCode to appCode or to the event codes that use it.
	 */
	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
