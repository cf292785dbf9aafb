/*
 * Holds one function record with its open switch as eleven independent string properties, each
 * read and written through a plain getter/setter pair. No method validates, converts or
 * cross-checks values, so every field starts as null and keeps whatever string a caller or mapper
 * sets.
 */
package com.ixderio.agcom.system.bean;

/**
 * 高级功能及其开关
 */
public class SeniorFunction {
	/**
	 * The identifier is typed as String, so any numeric key has to be converted by the caller.
	 */
	private String funcId;
	private String funcCode;
	private String funcName;
	private String funcTyle;
	private String funcUrl;
	private String funcIcon;
	private String funcDesc;
	/**
	 * funcOpen and isOpen are separate fields with no shared logic; setting one leaves the other
	 * unchanged, so code reading the switch must pick the field its source actually fills.
	 */
	private String funcOpen;
	private String funcCommon;
	private String remark;
	private String isOpen;

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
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

	public String getFuncTyle() {
		return funcTyle;
	}

	public void setFuncTyle(String funcTyle) {
		this.funcTyle = funcTyle;
	}

	public String getFuncUrl() {
		return funcUrl;
	}

	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	public String getFuncIcon() {
		return funcIcon;
	}

	public void setFuncIcon(String funcIcon) {
		this.funcIcon = funcIcon;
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

	public String getFuncCommon() {
		return funcCommon;
	}

	public void setFuncCommon(String funcCommon) {
		this.funcCommon = funcCommon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
}
