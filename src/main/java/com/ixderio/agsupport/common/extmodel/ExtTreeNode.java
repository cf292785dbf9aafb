package com.ixderio.agsupport.common.extmodel;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

/**
 * Ext 树节点，带菜单代码
 */
public class ExtTreeNode extends BaseTreeNode<ExtTreeNode> {

	private static final long serialVersionUID = 1L;

	/** 菜单代码 */
	private String menuCode;

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
}
