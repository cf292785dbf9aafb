/*
 * Holds the properties of one checkbox tree node, which are written out as a node object for the
 * ExtJS tree. DirTreeForm and LayerTreeForm extend it and override getText, so the label a node
 * shows can come from a subclass field rather than from text. The three boolean flags are
 * primitives and read as false until they are set.
 */
package com.ixderio.agsupport.base.web.dataauthorized.form;

/**
 * 带复选框的树节点（ExtJS 树的 JSON 节点），目录、图层和专题节点共用。
 */
public class CheckTreeForm {

	/** 节点ID */
	private String id;
	/** 显示文字 */
	private String text;
	/** 节点样式 */
	private String cls;
	/** 图标样式 */
	private String iconCls;
	/** 节点层级 */
	private String level;
	/** 节点类型 */
	private String itemType;
	/** 是否叶子节点 */
	private boolean leaf;
	/** 是否展开 */
	private boolean expanded;
	/** 是否选中 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns only the explicitly set label. Subclasses call this through super and fall back to
	 * their own name when it is null, so setting any text here overrides their derived label.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * A node is neither a leaf, expanded nor checked unless a setter says so, because the fields
	 * are primitive booleans that start at false.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
