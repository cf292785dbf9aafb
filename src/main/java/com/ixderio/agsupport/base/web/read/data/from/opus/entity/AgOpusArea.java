/*
 * Serializable bean for a row read from OPUS: an area id and name, optionally with an organization
 * sort id and name when areas are read by sort.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.entity;

import java.io.Serializable;

/**
 * OPUS 区域（按区域读取组织分类时也带分类ID和名称）（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusArea implements Serializable {

	/**
	 * serialVersionUID is fixed at 1L, so serialized copies stay readable after field changes only
	 * as far as Java's compatible-change rules allow.
	 */
	private static final long serialVersionUID = 1L;

	/** 区域ID */
	private Long id;
	/** 区域名称 */
	private String name;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
