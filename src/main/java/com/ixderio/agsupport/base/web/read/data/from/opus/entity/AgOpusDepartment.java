/*
 * Serializable bean for a department row read from OPUS: its id, the id of the organization it
 * belongs to, and a full and a short name.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.entity;

import java.io.Serializable;

/**
 * OPUS 部门（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusDepartment implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 部门ID */
	private Long id;
	/** 所属机构ID */
	private Long orgId;
	/** 部门全称 */
	private String fullName;
	/** 部门简称 */
	private String shortName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * orgId is boxed and may be null, and it is not checked against any organization.
	 */
	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
