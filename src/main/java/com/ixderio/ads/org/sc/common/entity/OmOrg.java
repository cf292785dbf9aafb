/*
 * Maps one row of OM_ORG as a mutable Hibernate entity, cached with read-write locking and keyed
 * by a SEQ_OM_ORG value. The row holds an org's parent org id, level, dotted sequence string,
 * contact details and director ids. Every link, including parentOrgId, directorPosId and
 * directorUserId, is a raw Long column, so loading an org loads no related row and nothing
 * cascades. The tree fields orgLevel, orgSeq, isLeaf and subCount are separate columns that this
 * class never recomputes, so code that moves or adds orgs keeps them in step.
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
 * 组织机构（表 OM_ORG，主键取自序列 SEQ_OM_ORG）
 */
@Entity
@Table(name = "OM_ORG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OmOrg implements Serializable {

	/**
	 * Set explicitly so serialized orgs stay readable after compatible changes such as adding a
	 * field.
	 */
	private static final long serialVersionUID = 1L;

	/** 组织ID */
	@Id
	@Column(name = "ORG_ID")
	@SequenceGenerator(name = "SEQ_OM_ORG", sequenceName = "SEQ_OM_ORG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OM_ORG")
	private Long orgId;
	/** 组织代码 */
	@Column(name = "ORG_CODE")
	private String orgCode;
	/** 组织名称 */
	@Column(name = "ORG_NAME")
	private String orgName;
	/** 组织类型 */
	@Column(name = "ORG_TYPE")
	private String orgType;
	/** 组织层级 */
	@Column(name = "ORG_LEVEL")
	private Integer orgLevel;
	/** 组织等级 */
	@Column(name = "ORG_GRADE")
	private String orgGrade;
	/** 上级组织ID */
	@Column(name = "PARENT_ORG_ID")
	private Long parentOrgId;
	/** 组织序列，形如 .1.5. */
	@Column(name = "ORG_SEQ")
	private String orgSeq;
	/** 组织地址 */
	@Column(name = "ORG_ADDR")
	private String orgAddr;
	/** 邮编 */
	@Column(name = "ZIP_CODE")
	private String zipCode;
	/** 主管岗位ID */
	@Column(name = "DIRECTOR_POS_ID")
	private Long directorPosId;
	/** 主管人员ID */
	@Column(name = "DIRECTOR_USER_ID")
	private Long directorUserId;
	/** 联系人 */
	@Column(name = "LINK_MAN")
	private String linkMan;
	/** 联系电话 */
	@Column(name = "LINK_TEL")
	private String linkTel;
	/** 电子邮件 */
	@Column(name = "EMAIL")
	private String email;
	/** 网址 */
	@Column(name = "WEB_URL")
	private String webUrl;
	/** 状态 */
	@Column(name = "STATUS")
	private String status;
	/** 所属地区 */
	@Column(name = "AREA")
	private String area;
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
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 是否叶子节点 1是 0否 */
	@Column(name = "IS_LEAF")
	private String isLeaf;
	/** 直属子组织数 */
	@Column(name = "SUB_COUNT")
	private Integer subCount;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	/**
	 * An Integer, null when unset, and unboxing a null throws NullPointerException. It is not
	 * computed from parentOrgId or orgSeq.
	 */
	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}

	public String getOrgGrade() {
		return orgGrade;
	}

	public void setOrgGrade(String orgGrade) {
		this.orgGrade = orgGrade;
	}

	public Long getParentOrgId() {
		return parentOrgId;
	}

	/**
	 * Only this column changes. The orgSeq and orgLevel of this org, and the leaf flag and child
	 * count of the old and new parents, are left as they were.
	 */
	public void setParentOrgId(Long parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	/**
	 * The class does no parsing or check of the dotted form, so a null or differently shaped value
	 * is returned unchanged.
	 */
	public String getOrgSeq() {
		return orgSeq;
	}

	public void setOrgSeq(String orgSeq) {
		this.orgSeq = orgSeq;
	}

	public String getOrgAddr() {
		return orgAddr;
	}

	public void setOrgAddr(String orgAddr) {
		this.orgAddr = orgAddr;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * A raw id; the class does not check that the position or user belongs to this org.
	 */
	public Long getDirectorPosId() {
		return directorPosId;
	}

	public void setDirectorPosId(Long directorPosId) {
		this.directorPosId = directorPosId;
	}

	public Long getDirectorUserId() {
		return directorUserId;
	}

	public void setDirectorUserId(Long directorUserId) {
		this.directorUserId = directorUserId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	/**
	 * This field, email and webUrl are plain text with no format validation here.
	 */
	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	/**
	 * Free text; the class defines no allowed values.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Returns the entity's own Date object. Mutating it changes the stored time at the next flush
	 * without calling setCreateTime.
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

	/**
	 * An Integer that may be null, so code that sorts by it must handle null itself.
	 */
	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	/**
	 * Not tied to subCount: a row may be marked as a leaf while subCount is above zero if callers
	 * set the two apart.
	 */
	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
