/*
 * Holds one role for the web layer as a plain bean over entity AcRole, with pass-through accessors
 * and no validation. roleTypeValue keeps the display text for roleType in a separate field, and
 * setting either one leaves the other unchanged, so code that changes roleType must also refresh
 * roleTypeValue. The creator and updater fields and their times are stored as given; nothing here
 * stamps them.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 角色表单（对应实体 AcRole）
 */
public class AcRoleForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 角色ID */
	private Long roleId;
	/** 角色代码 */
	private String roleCode;
	/** 角色名称 */
	private String roleName;
	/** 角色类型 */
	private String roleType;
	/** 是否有效 */
	private String isActive;
	/** 排序号 */
	private Integer sortNo;
	/** 创建人 */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人 */
	private String updator;
	/** 修改时间 */
	private Date updateTime;
	/** 备注 */
	private String remark;
	/** 角色类型显示值 */
	private String roleTypeValue;

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * Takes the active flag as a string code and accepts any value, so callers compare codes
	 * rather than booleans.
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the caller's Date object, not a copy, so later changes to that object show up here;
	 * the same holds for updateTime.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRoleTypeValue() {
		return roleTypeValue;
	}

	public void setRoleTypeValue(String roleTypeValue) {
		this.roleTypeValue = roleTypeValue;
	}
}
