/*
 * Holds the search criteria for the authorization tree grid; the list action fills item,
 * directory, dataset, layer name and the authorized flag before querying.
 */
package com.ixderio.agsupport.base.web.dataowner.form;

public class DataOwnerForm {
	private Long itemId;
	private Long dirId;
	/**
	 * Primitive, so it is false until set.
	 */
	private boolean checked;

	private Long searchDatasetId;
	private String searchLayerName;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getDirId() {
		return dirId;
	}

	public void setDirId(Long dirId) {
		this.dirId = dirId;
	}

	public String getSearchLayerName() {
		return searchLayerName;
	}

	public void setSearchLayerName(String searchLayerName) {
		this.searchLayerName = searchLayerName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Long getSearchDatasetId() {
		return searchDatasetId;
	}

	public void setSearchDatasetId(Long searchDatasetId) {
		this.searchDatasetId = searchDatasetId;
	}

}
