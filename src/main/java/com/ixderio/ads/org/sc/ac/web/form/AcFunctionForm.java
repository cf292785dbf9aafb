/*
 * Form bean for a function that holds both its stored attributes (code, name, type, URL, module,
 * menu and active flags, sort number, remark) and display text (module path, application name,
 * menu names, type display value). Each is reached through a plain getter and setter.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 功能表单（对应实体 AcFunction）
 */
public class AcFunctionForm extends BaseForm {

	/**
	 * Fixed serialization version for the class.
	 */
	private static final long serialVersionUID = 1L;

	/** 功能ID */
	private Long funcId;
	/** 功能代码 */
	private String funcCode;
	/** 功能名称 */
	private String funcName;
	/** 功能类型 */
	private String funcType;
	/** 功能URL */
	private String funcUrl;
	/** 所属模块ID */
	private Long moduleId;
	/** 是否菜单 */
	private String isMenu;
	/** 是否有效 */
	private String isActive;
	/** 排序号 */
	private Integer sortNo;
	/** 备注 */
	private String remark;
	/** 所属模块路径 */
	private String moduleName;
	/** 所属应用名称 */
	private String appName;
	/** 关联菜单名称 */
	private String menuNames;
	/** 功能类型显示值 */
	private String funcTypeValue;

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncType() {
		return funcType;
	}

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	public String getFuncUrl() {
		return funcUrl;
	}

	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	public Long getModuleId() {
		return moduleId;
	}

	/**
	 * Mirrors the entity's moduleId, which AcModlServiceImpl reads to find a function's module.
	 */
	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public String getIsMenu() {
		return isMenu;
	}

	/**
	 * isMenu and isActive are String flags rather than booleans.
	 */
	public void setIsMenu(String isMenu) {
		this.isMenu = isMenu;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getModuleName() {
		return moduleName;
	}

	/**
	 * moduleName holds the module path as text, alongside the numeric moduleId.
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * menuNames is one String, so several menu names must be joined into it rather than kept as a
	 * list.
	 */
	public String getMenuNames() {
		return menuNames;
	}

	public void setMenuNames(String menuNames) {
		this.menuNames = menuNames;
	}

	public String getFuncTypeValue() {
		return funcTypeValue;
	}

	/**
	 * funcTypeValue is separate from funcType, so the raw type code can stay unchanged while
	 * display text is set.
	 */
	public void setFuncTypeValue(String funcTypeValue) {
		this.funcTypeValue = funcTypeValue;
	}
}
