/*
 * Tree node whose children are nodes of this same type; it adds a checked flag that defaults to
 * false.
 */
package com.ixderio.ads.fw.common.extmodel.base;

/**
 * 带复选框的Ext树节点.
 */
@SuppressWarnings("serial")
public class LinkCheckTreeNode extends BaseTreeNode<LinkCheckTreeNode> {

	/** 是否选中 */
	protected boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
