/*
 * Top level of an area, organization-sort, organization tree. Each instance carries an area's id
 * and name plus its list of AgOpusSortOrgForm, and each of those holds its own AgOpusOrgForm list.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import java.io.Serializable;
import java.util.List;

/**
 * OPUS 区域及其组织分类（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusAreaOrgForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 区域ID */
	private Long areaId;
	/** 区域名称 */
	private String areaName;
	/** 区域下的组织分类 */
	private List<AgOpusSortOrgForm> sortOrgFormList;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * Returns the list object itself, or null if it was never set. Callers must check for null,
	 * and edits to the returned list change this form.
	 */
	public List<AgOpusSortOrgForm> getSortOrgFormList() {
		return sortOrgFormList;
	}

	public void setSortOrgFormList(List<AgOpusSortOrgForm> sortOrgFormList) {
		this.sortOrgFormList = sortOrgFormList;
	}
}
