/*
 * Adds parent id, treeNo, level, realId, flag and orgId to BaseTreeForm for a node typed by T. All
 * accessors store and return values unchanged.
 */
package com.ixderio.agsupport.base.web.form;

public class SimpleTreeForm<T> extends BaseTreeForm<T> {

	private Long parentId;

	private String treeNo;

	/**
	 * level is a String, not a number, so comparing levels needs parsing by the caller.
	 */
	private String level;
	
	/**
	 * realId is a String while parentId and orgId are Long; nothing here converts between them.
	 */
	private String realId;
    private String flag;
    private Long orgId;
    




	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getTreeNo() {
		return treeNo;
	}

	public void setTreeNo(String treeNo) {
		this.treeNo = treeNo;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRealId() {
		return realId;
	}

	public void setRealId(String realId) {
		this.realId = realId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

}
