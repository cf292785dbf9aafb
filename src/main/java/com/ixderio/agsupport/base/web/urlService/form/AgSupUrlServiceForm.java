package com.ixderio.agsupport.base.web.urlService.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * URL服务表单
 */
public class AgSupUrlServiceForm extends BaseForm {

	private Long id;// 主键
	private Long userId;// 用户
	private Long appId;// 应用
	private String serviceName;// 服务名称
	private String serviceUrl;// 服务地址
	private Long isaction;// 是否启用(1:启用,0:停用)
	private String windowstyle;// 窗口样式

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public Long getIsaction() {
		return isaction;
	}

	public void setIsaction(Long isaction) {
		this.isaction = isaction;
	}

	public String getWindowstyle() {
		return windowstyle;
	}

	public void setWindowstyle(String windowstyle) {
		this.windowstyle = windowstyle;
	}
}
