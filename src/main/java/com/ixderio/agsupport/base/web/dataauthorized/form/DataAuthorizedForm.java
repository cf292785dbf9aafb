/*
 * Carries the query for loading the data authorization tree: which item was clicked, which
 * directory it belongs to, which dataset to locate, and whether leaf nodes should come back
 * checked.
 */
package com.ixderio.agsupport.base.web.dataauthorized.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 数据授权树的查询条件：点击的目录项、目录、定位的数据集和叶子节点是否选中。
 */
public class DataAuthorizedForm extends BaseForm {

	/** 点击的目录项ID，-1 为根目录 */
	private Long itemId;
	/** 目录（数据集）ID */
	private Long dirId;
	/** 定位的数据集ID */
	private Long searchDatasetId;
	/** 叶子节点是否选中 */
	private boolean checked;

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

	public Long getSearchDatasetId() {
		return searchDatasetId;
	}

	public void setSearchDatasetId(Long searchDatasetId) {
		this.searchDatasetId = searchDatasetId;
	}

	/**
	 * This is a primitive, so a request that does not supply it gives false rather than null.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
