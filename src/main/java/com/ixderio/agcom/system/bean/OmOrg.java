/*
 * Holds one organization node: id, code, name, type, grade, a numeric level, a parentOrgId and an
 * orgSeq string. It has plain accessors only and neither builds the hierarchy nor checks that
 * levels agree with parents.
 */
package com.ixderio.agcom.system.bean;

/**
 * 组织机构
 */
public class OmOrg {
	private Long orgId;
	private String orgCode;
	private String orgName;
	private String orgType;
	/**
	 * Integer, so it can be null, and no range is enforced.
	 */
	private Integer orgLevel;
	private String orgGrade;
	/**
	 * Held as a Long id, not an object, so resolving the parent is up to callers.
	 */
	private Long parentOrgId;
	private String orgSeq;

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

	public void setParentOrgId(Long parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	public String getOrgSeq() {
		return orgSeq;
	}

	public void setOrgSeq(String orgSeq) {
		this.orgSeq = orgSeq;
	}
}
