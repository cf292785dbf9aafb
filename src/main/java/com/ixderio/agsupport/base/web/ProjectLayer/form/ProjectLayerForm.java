/*
 * Holds one node of a recursive tree. Each node has an id, a name, a checked flag and a list of
 * child nodes of the same type, so this one class covers every level.
 */
package com.ixderio.agsupport.base.web.ProjectLayer.form;

import java.util.List;

/**
 * 项目图层树节点(项目、数据集、图层三级)
 */
public class ProjectLayerForm {

	private Long id;// 节点主键
	private String itemName;// 节点名称
	/**
	 * A primitive boolean, so it is false until setChecked(true) is called.
	 */
	private boolean checked;// 是否选中
	private List<ProjectLayerForm> layerList;// 下级节点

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Returns the stored list itself, which is null until setLayerList runs. A node built without
	 * children therefore reports null rather than an empty list.
	 */
	public List<ProjectLayerForm> getLayerList() {
		return layerList;
	}

	public void setLayerList(List<ProjectLayerForm> layerList) {
		this.layerList = layerList;
	}
}
