/*
 * Holds one directory type entry: a Long id, a display name, a numeric itemType and a dependId,
 * all nullable and set through plain accessors.
 */
package com.ixderio.agcom.system.bean;

/**
 * 资源目录类型
 */
public class DirType {
	private Long id;
	private String itemName;
	private Long itemType;
	/**
	 * Another id kept as a bare Long; no DirType object is resolved from it here.
	 */
	private Long dependId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public Long getItemType() {
		return itemType;
	}

	public void setItemType(Long itemType) {
		this.itemType = itemType;
	}

	public Long getDependId() {
		return dependId;
	}

	public void setDependId(Long dependId) {
		this.dependId = dependId;
	}
}
