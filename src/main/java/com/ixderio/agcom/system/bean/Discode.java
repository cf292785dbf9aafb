/*
 * Holds one row of division-code data plus an embedded DiscodeLocate object, through accessors
 * only, with no lookup of parent or locate settings.
 */
package com.ixderio.agcom.system.bean;

/**
 * 行政区划代码
 */
public class Discode {
	private Long id;
	/**
	 * Holds an object reference, not an id, so a filled Discode carries its locate settings
	 * directly; it is null when unset.
	 */
	private DiscodeLocate discodeLocate;
	private String discode;
	private String disname;
	/**
	 * level and parentId are Strings while id is a Long, so comparing parentId with a record's id
	 * needs a conversion by the caller.
	 */
	private String level;
	private String parentId;
	/**
	 * Kept as raw text, with no parsing into coordinates in this class.
	 */
	private String centerPoint;
	private String refValue;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public DiscodeLocate getDiscodeLocate() {
		return discodeLocate;
	}

	public void setDiscodeLocate(DiscodeLocate discodeLocate) {
		this.discodeLocate = discodeLocate;
	}

	public String getDiscode() {
		return discode;
	}

	public void setDiscode(String discode) {
		this.discode = discode;
	}

	public String getDisname() {
		return disname;
	}

	public void setDisname(String disname) {
		this.disname = disname;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(String centerPoint) {
		this.centerPoint = centerPoint;
	}

	public String getRefValue() {
		return refValue;
	}

	public void setRefValue(String refValue) {
		this.refValue = refValue;
	}
}
