package com.ixderio.agsupport.common.extmodel;

/**
 * 默认不带勾选框的树节点（设置 checked 后显示勾选框）
 */
public class ExtNoCheckTreeNode extends ExtNotLeafNode<ExtNoCheckTreeNode> {

	private static final long serialVersionUID = 1L;
}
