/*
 * Records one per-user grant or revocation of one function as a plain bean with pass-through
 * accessors. Module and application IDs travel with funcId, and nothing here keeps them in line
 * with it.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户功能统一授权表单（对应实体 AcUserFunc）
 */
public class AcUserFuncForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long ufId;
	/** 用户ID */
	private Long userId;
	/** 功能ID */
	private Long funcId;
	/** 1 授权，0 撤销 */
	private String authType;
	/** 模块ID */
	private Long moduleId;
	/** 应用ID */
	private Long appId;

	public Long getUfId() {
		return ufId;
	}

	public void setUfId(Long ufId) {
		this.ufId = ufId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getAuthType() {
		return authType;
	}

	/**
	 * Accepts any string, not only the two listed codes; a null leaves the decision unset.
	 */
	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}
}
