/*
 * Serializable bean for an organization sort row read from OPUS. It carries its own id and short
 * name plus bwbOrgSortId and orgSortName.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.entity;

import java.io.Serializable;

/**
 * OPUS 组织分类（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusBwbOrgSort implements Serializable {

	/**
	 * With serialVersionUID fixed at 1L, changed versions of this class are treated as the same
	 * stream class, so field changes must stay within compatible-change rules.
	 */
	private static final long serialVersionUID = 1L;

	/** 分类ID */
	private Long id;
	/** 分类简称 */
	private String shortName;
	/** 组织分类ID */
	private Long bwbOrgSortId;
	/** 组织分类名称 */
	private String orgSortName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * id and bwbOrgSortId are separate fields, and nothing here keeps them equal.
	 */
	public Long getBwbOrgSortId() {
		return bwbOrgSortId;
	}

	public void setBwbOrgSortId(Long bwbOrgSortId) {
		this.bwbOrgSortId = bwbOrgSortId;
	}

	public String getOrgSortName() {
		return orgSortName;
	}

	public void setOrgSortName(String orgSortName) {
		this.orgSortName = orgSortName;
	}
}
