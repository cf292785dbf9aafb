/*
 * Carries one function entry between the web layer and other code as a plain bean. It holds
 * display data (name, icon, URL, description), a code and a type, an open setting, a common value,
 * and related project ids and names. Each accessor only reads or writes its own field, so any
 * parsing, defaulting or validation happens outside this class.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupSeniorFunction 的表单（表现层对象）
 */
public class AgSupSeniorFunctionForm extends BaseForm {

	private String funcIcon;
	private Long id;
	/**
	 * proIds and proNames are each a single String, so several projects must be packed into one
	 * value by callers; this class never splits them or checks that the two line up.
	 */
	private String proIds;
	private String proNames;
	private String funcName;
	/**
	 * isChecked, funcOpen and funcType are Strings rather than Booleans or enums, so the set of
	 * allowed values is decided outside this class.
	 */
	private String isChecked;
	private String funcCode;
	private String funcType;
	private String funcUrl;
	private String funcDesc;
	private String funcOpen;
	/**
	 * funcCommon is the only numeric attribute besides id, and as a boxed Long it may be null.
	 */
	private Long funcCommon;
	private String remark;

	public String getFuncIcon() {
		return funcIcon;
	}

	public void setFuncIcon(String funcIcon) {
		this.funcIcon = funcIcon;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProIds() {
		return proIds;
	}

	public void setProIds(String proIds) {
		this.proIds = proIds;
	}

	public String getProNames() {
		return proNames;
	}

	public void setProNames(String proNames) {
		this.proNames = proNames;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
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

	public String getFuncDesc() {
		return funcDesc;
	}

	public void setFuncDesc(String funcDesc) {
		this.funcDesc = funcDesc;
	}

	public String getFuncOpen() {
		return funcOpen;
	}

	public void setFuncOpen(String funcOpen) {
		this.funcOpen = funcOpen;
	}

	public Long getFuncCommon() {
		return funcCommon;
	}

	public void setFuncCommon(Long funcCommon) {
		this.funcCommon = funcCommon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
