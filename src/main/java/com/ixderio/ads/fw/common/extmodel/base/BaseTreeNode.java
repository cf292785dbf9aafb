/*
 * Tree node bean that adds leaf, expanded, link and a typed child list to the basic element
 * properties. The type parameter lets a subclass declare its children as its own type. The
 * children list is held as given and is null by default.
 */
package com.ixderio.ads.fw.common.extmodel.base;

import java.util.List;

/**
 * Ext树节点基类.
 * 
 * 叶子、展开状态、链接及子节点列表；子节点列表为空时在输出json时去掉。
 * @param <T> 子节点类型
 */
@SuppressWarnings("serial")
public class BaseTreeNode<T> extends ExtElement implements ITreeNode {

	/** 是否叶子节点 */
	protected boolean leaf;

	/** 是否展开 */
	protected boolean expanded;

	/** 链接地址 */
	protected String href;

	/** 子节点 */
	protected List<T> children;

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

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public List<T> getChildren() {
		return children;
	}

	public void setChildren(List<T> children) {
		this.children = children;
	}
}
