/*
 * One node, a directory or a layer, of the use right tree, built from the tree JSON sent by the
 * page. It records whether the node is granted and which positions and persons hold it, and nests
 * further nodes through children.
 */
package com.ixderio.agsupport.base.web.datauseright.form;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用权授权树中的一个节点（目录或图层），由前台树的 JSON 生成。
 */
public class LayerDataForm {

	/** 目录或图层ID */
	private Long id;
	/** 名称 */
	private String name;
	/** 是否已授权 */
	private boolean checked;
	/** 已授权的岗位[人员] */
	private String orgUser;
	/** 下级节点 */
	private List<LayerDataForm> children;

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

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Kept as a single display string rather than a list, so it cannot be split back into IDs
	 * here.
	 */
	public String getOrgUser() {
		return orgUser;
	}

	public void setOrgUser(String orgUser) {
		this.orgUser = orgUser;
	}

	/**
	 * Null for a node that has never had a child added or set.
	 */
	public List<LayerDataForm> getChildren() {
		return children;
	}

	public void setChildren(List<LayerDataForm> children) {
		this.children = children;
	}

	/**
	 * 在下级节点末尾加入一个节点，没有下级列表时先建一个。
	 */
	public void addChildren(LayerDataForm child) {
		// The list is created lazily, so a leaf that never gets a child keeps children null.
		if (children == null) {
			children = new ArrayList<LayerDataForm>();
		}
		// After setChildren, the stored list is the caller's own, so adding here also changes that
		// list, and fails if it cannot be modified.
		children.add(child);
	}

}
