/*
 * Records one grant of a function to a role as a plain bean with pass-through accessors and a key
 * of its own. Besides roleId and funcId it carries module and application IDs, and nothing here
 * keeps those two in line with the module or application that the function belongs to.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 角色功能表单（对应实体 AcRoleFunc）
 */
public class AcRoleFuncForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long rfId;
	/** 角色ID */
	private Long roleId;
	/** 功能ID */
	private Long funcId;
	/** 模块ID */
	private Long moduleId;
	/** 应用ID */
	private Long appId;

	public Long getRfId() {
		return rfId;
	}

	public void setRfId(Long rfId) {
		this.rfId = rfId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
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
