/*
 * Maps one row of OM_GROUP, a group with a parent group id, an owning org id, a level and a
 * sequence string, as a mutable Hibernate entity. It is cached with read-write locking and keyed
 * by a SEQ_OM_GROUP value. The parent and org links are raw Long columns, so no association is
 * loaded or cascaded. The level, sequence, leaf flag and child count are stored exactly as callers
 * set them, and nothing here recomputes them when the parent changes. Audit fields are likewise
 * only held, not filled in automatically.
 */
package com.ixderio.ads.org.sc.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 工作组（表 OM_GROUP，主键取自序列 SEQ_OM_GROUP）
 */
@Entity
@Table(name = "OM_GROUP")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmGroup implements Serializable {

	/**
	 * An explicit value so Java serialization of a group does not depend on a computed class id;
	 * compatible field additions still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 工作组ID */
	@Id
	@Column(name = "GROUP_ID")
	@SequenceGenerator(name = "SEQ_OM_GROUP", sequenceName = "SEQ_OM_GROUP", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_GROUP")
	private Long groupId;
	/** 工作组代码 */
	@Column(name = "GROUP_CODE")
	private String groupCode;
	/** 工作组名称 */
	@Column(name = "GROUP_NAME")
	private String groupName;
	/** 工作组类型 */
	@Column(name = "GROUP_TYPE")
	private String groupType;
	/** 层级 */
	@Column(name = "GROUP_LEVEL")
	private Integer groupLevel;
	/** 工作组序列 */
	@Column(name = "GROUP_SEQ")
	private String groupSeq;
	/** 上级工作组ID */
	@Column(name = "PARENT_GROUP_ID")
	private Long parentGroupId;
	/** 所属组织ID */
	@Column(name = "ORG_ID")
	private Long orgId;
	/** 是否叶子节点 */
	@Column(name = "IS_LEAF")
	private String isLeaf;
	/** 直属子组数 */
	@Column(name = "SUB_COUNT")
	private Integer subCount;
	/** 状态 */
	@Column(name = "STATUS")
	private String status;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 创建人 */
	@Column(name = "CREATOR")
	private String creator;
	/** 创建时间 */
	@Column(name = "CREATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	/** 修改人 */
	@Column(name = "UPDATOR")
	private String updator;
	/** 修改时间 */
	@Column(name = "UPDATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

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
	 * An Integer that is null when unset. It is not derived from parentGroupId, so moving a group
	 * needs the caller to set the level again.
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
	 * Changes only this column. The group's level and sequence, and the leaf flags and child
	 * counts of the old and new parents, stay as they were until callers update them.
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

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * The child count as last written; unboxing a null into an int throws NullPointerException.
	 */
	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	/**
	 * Free text with no check here; it holds whatever callers store.
	 */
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

	/**
	 * Returns the Date object the entity holds, so mutating it changes the entity without a setter
	 * call.
	 */
	public Date getCreateTime() {
		return createTime;
	}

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
}
