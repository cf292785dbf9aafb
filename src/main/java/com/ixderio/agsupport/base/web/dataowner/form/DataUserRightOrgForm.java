/*
 * One directory row in the data permission tree grid, adding an ID, a directory ID and name, and
 * an item type to the shared leaf, expanded and icon properties.
 */
package com.ixderio.agsupport.base.web.dataowner.form;

/**
 * 数据权限树表格中的目录（机构）行。
 */
public class DataUserRightOrgForm extends TreeGridForm {

	/**
	 * A fixed version, so serialized instances stay readable while the class changes compatibly.
	 */
	private static final long serialVersionUID = 1L;

	/** 节点ID */
	private String id;
	/** 目录ID */
	private Long dataId;
	/** 目录名称 */
	private String dataName;
	/** 节点类型 */
	private String itemType;

	/**
	 * The row ID is a String kept apart from the numeric dataId, so rows of different item types
	 * can carry IDs that are not plain numbers.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
}
