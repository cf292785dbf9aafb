/*
 * Middle level of the area tree: one organization sort with its own id and name, a second sort id
 * and name, a short name, and the list of AgOpusOrgForm organizations under it.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import java.io.Serializable;
import java.util.List;

/**
 * OPUS 组织分类及其下机构（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusSortOrgForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 分类ID */
	private Long id;
	/** 分类名称 */
	private String name;
	/** 组织分类ID */
	private Long bwbOrgSortId;
	/** 组织分类名称 */
	private String orgSortName;
	/** 分类简称 */
	private String shortName;
	/** 分类下的机构 */
	private List<AgOpusOrgForm> orgFormList;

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

	/**
	 * Held separately from id; nothing here requires the two ids to match.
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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Returns the list itself, not a copy, and null when it was never set.
	 */
	public List<AgOpusOrgForm> getOrgFormList() {
		return orgFormList;
	}

	public void setOrgFormList(List<AgOpusOrgForm> orgFormList) {
		this.orgFormList = orgFormList;
	}
}
