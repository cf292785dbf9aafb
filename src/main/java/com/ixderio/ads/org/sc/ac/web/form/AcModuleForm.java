/*
 * Carries one module of the module tree between the web layer and entity AcModule as a plain bean.
 * Each field is read and written only through its own getter and setter, with no checks, defaults
 * or derived values, so each field stays null until it is set. A module's place in the tree is
 * spread over the parent ID, the level and the sequence string. Nothing here keeps these three
 * consistent, so a caller that moves a module must update all of them.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 模块表单（对应实体 AcModule）
 */
public class AcModuleForm extends BaseForm {

	/**
	 * Kept at 1 across field changes, so older serialized forms still load; fields missing from
	 * the stream come back null instead of failing.
	 */
	private static final long serialVersionUID = 1L;

	/** 模块ID */
	private Long moduleId;
	/** 模块代码 */
	private String moduleCode;
	/** 模块名称 */
	private String moduleName;
	/** 上级模块ID */
	private Long parentModuleId;
	/** 模块层级 */
	private Integer moduleLevel;
	/** 模块序列 */
	private String moduleSeq;
	/** 应用ID */
	private Long appId;
	/** 是否叶子节点 */
	private String isLeaf;
	/** 下级模块与功能数 */
	private Integer subCount;
	/** 排序号 */
	private Integer sortNo;
	/** 备注 */
	private String remark;
	/** 上级模块名称 */
	private String parentModuleName;

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public Long getParentModuleId() {
		return parentModuleId;
	}

	public void setParentModuleId(Long parentModuleId) {
		this.parentModuleId = parentModuleId;
	}

	public Integer getModuleLevel() {
		return moduleLevel;
	}

	public void setModuleLevel(Integer moduleLevel) {
		this.moduleLevel = moduleLevel;
	}

	public String getModuleSeq() {
		return moduleSeq;
	}

	public void setModuleSeq(String moduleSeq) {
		this.moduleSeq = moduleSeq;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	/**
	 * Stores the leaf flag as a string code exactly as given; nothing here checks it against
	 * subCount.
	 */
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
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

	public String getParentModuleName() {
		return parentModuleName;
	}

	public void setParentModuleName(String parentModuleName) {
		this.parentModuleName = parentModuleName;
	}
}
