/*
 * Represents one node of a recursive tree. The item list holds child nodes of the same type,
 * userdata attaches AgLayerTreeUserData entries, and the other properties are display flags,
 * mostly strings. Nothing here builds or walks the tree, so callers assemble it by filling item
 * lists from the top down.
 */
package com.ixderio.agcom.system.bean;

import com.ixderio.agcom.spatial.bean.AgLayerTreeUserData;
import java.util.List;

/**
 * 资源目录图层树节点
 */
public class DirLayerTree {
	/**
	 * Child nodes. This is null unless set, so a leaf can carry null rather than an empty list.
	 */
	private List<DirLayerTree> item;
	private String id;
	private String text;
	private String child;
	private String checked;
	private List<AgLayerTreeUserData> userdata;
	/**
	 * Primitive boolean, so unlike the string flags it defaults to false and cannot be null.
	 */
	private boolean disabled;
	private String open;

	public List<DirLayerTree> getItem() {
		return item;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getItem.
	 */
	public void setItem(List<DirLayerTree> item) {
		this.item = item;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public List<AgLayerTreeUserData> getUserdata() {
		return userdata;
	}

	public void setUserdata(List<AgLayerTreeUserData> userdata) {
		this.userdata = userdata;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}
}
