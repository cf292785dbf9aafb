/*
 * Carries one work group's fields between the web layer and the OmGroup entity, plus display-only
 * companions: the owning org name, the parent group name and the decoded type and status labels.
 * Every accessor is a plain read or write of one field, with no validation, defaulting or
 * conversion, so any value, null included, is stored as given.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 工作组表单（对应实体 OmGroup）
 */
public class OmGroupForm extends BaseForm {

	/**
	 * Serial version kept at 1; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 工作组ID */
	private Long groupId;
	/** 工作组代码 */
	private String groupCode;
	/** 工作组名称 */
	private String groupName;
	/** 工作组类型 */
	private String groupType;
	/** 层级 */
	private Integer groupLevel;
	/** 工作组序列 */
	private String groupSeq;
	/** 上级工作组ID */
	private Long parentGroupId;
	/** 所属组织ID */
	private Long orgId;
	/** 是否叶子节点 */
	private String isLeaf;
	/** 直属子组数 */
	private Integer subCount;
	/** 状态 */
	private String status;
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
	/** 所属组织名称 */
	private String orgName;
	/** 上级工作组名称 */
	private String parentGroupName;
	/** 工作组类型显示值 */
	private String groupTypeValue;
	/** 状态显示值 */
	private String statusValue;

	/**
	 * Boxed, so null is a possible value, unlike a primitive long.
	 */
	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * Integer rather than int: an unset level reads back as null, not 0, so callers doing
	 * arithmetic must check first.
	 */
	public Integer getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(Integer groupLevel) {
		this.groupLevel = groupLevel;
	}

	public String getGroupSeq() {
		return groupSeq;
	}

	public void setGroupSeq(String groupSeq) {
		this.groupSeq = groupSeq;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	/**
	 * Only the parent's ID is stored; parentGroupName is a separate field and this setter does not
	 * keep it in step.
	 */
	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	/**
	 * A String flag, not a boolean; the form neither checks nor normalises the value it receives.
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
	 * Stores the caller's Date instance itself, not a copy, so later changes to that Date show
	 * through this form.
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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getParentGroupName() {
		return parentGroupName;
	}

	public void setParentGroupName(String parentGroupName) {
		this.parentGroupName = parentGroupName;
	}

	public String getGroupTypeValue() {
		return groupTypeValue;
	}

	/**
	 * Label field only; setting it leaves groupType untouched, and the reverse.
	 */
	public void setGroupTypeValue(String groupTypeValue) {
		this.groupTypeValue = groupTypeValue;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
}
