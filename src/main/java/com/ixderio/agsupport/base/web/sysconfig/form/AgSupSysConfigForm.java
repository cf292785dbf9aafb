/*
 * System configuration form with two string settings, the icon upload path and the homepage code,
 * passed between action, service and page through plain getters and setters.
 */
package com.ixderio.agsupport.base.web.sysconfig.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 系统配置表单：图标上传路径和首页编码。
 */
public class AgSupSysConfigForm extends BaseForm {

	/** 图标上传路径 */
	private String uploadPath;
	/** 首页编码 */
	private String homepageCode;

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public String getHomepageCode() {
		return homepageCode;
	}

	public void setHomepageCode(String homepageCode) {
		this.homepageCode = homepageCode;
	}
}
