package com.ixderio.agsupport.common.extmodel;

/**
 * 带勾选框的树节点（默认不勾选）
 */
public class ExtCheckTreeNode extends ExtNotLeafNode<ExtCheckTreeNode> {

	private static final long serialVersionUID = 1L;

	public ExtCheckTreeNode() {
		this.checked = Boolean.FALSE;
	}
}
