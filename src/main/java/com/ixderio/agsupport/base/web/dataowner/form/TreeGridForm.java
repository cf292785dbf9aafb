/*
 * Holds the leaf, expanded and icon properties shared by every row of the data permission tree
 * grid. It is Serializable so that subclasses such as DataUserRightOrgForm can be serialized; the
 * flags default to false.
 */
package com.ixderio.agsupport.base.web.dataowner.form;

import java.io.Serializable;

/**
 * 数据权限树表格（ExtJS TreeGrid）中一行共有的节点属性。
 */
public class TreeGridForm implements Serializable {

	/**
	 * Subclasses declare their own serialVersionUID; this one covers only the fields declared
	 * here.
	 */
	private static final long serialVersionUID = 1L;

	/** 是否叶子节点 */
	private boolean leaf;
	/** 是否展开 */
	private boolean expanded;
	/** 图标样式 */
	private String iconCls;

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

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
}
