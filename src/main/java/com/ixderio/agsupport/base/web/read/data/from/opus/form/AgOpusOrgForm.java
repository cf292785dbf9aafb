/*
 * Leaf level of the tree built from AgOpusAreaOrgForm and AgOpusSortOrgForm: one organization's
 * id, full name, two short names and a leaf flag, with no behaviour beyond get/set.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import java.io.Serializable;

/**
 * OPUS 机构表单（从 OPUS 系统数据库按 SQL 读取的数据）
 */
public class AgOpusOrgForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 机构ID */
	private Long id;
	/** 机构名称 */
	private String orgName;
	/** 简称一 */
	private String shortNameFirst;
	/** 简称二 */
	private String shortNameSecond;
	/** 是否叶子 */
	private String isLeaf;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The two short names are independent fields; neither is derived from orgName or from the
	 * other.
	 */
	public String getShortNameFirst() {
		return shortNameFirst;
	}

	public void setShortNameFirst(String shortNameFirst) {
		this.shortNameFirst = shortNameFirst;
	}

	public String getShortNameSecond() {
		return shortNameSecond;
	}

	public void setShortNameSecond(String shortNameSecond) {
		this.shortNameSecond = shortNameSecond;
	}

	/**
	 * The leaf flag is a String, so tests must compare text, and null means it was never set.
	 */
	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}
}
