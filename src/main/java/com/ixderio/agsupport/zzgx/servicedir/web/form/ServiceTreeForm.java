/*
 * Serializable bean holding the properties that every service tree node shares; the directory and
 * authorization nodes extend it and inherit these accessors. Values are not checked: id and level
 * may be null, and leaf and expanded read false until they are set.
 */
package com.ixderio.agsupport.zzgx.servicedir.web.form;

import java.io.Serializable;

/**
 * 服务树（ExtJS树）节点的公共属性。
 */
public class ServiceTreeForm implements Serializable {

	/**
	 * The subclasses shown declare no serial version of their own, so the compiler derives theirs
	 * from their class shape.
	 */
	private static final long serialVersionUID = 1L;

	/** 节点ID */
	private Long id;
	/** 节点显示文字 */
	private String text;
	/** 是否叶子节点 */
	private boolean leaf;
	/** 节点层级 */
	private String level;
	/** 节点图标样式 */
	private String iconCls;
	/** 是否展开 */
	private boolean expanded;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
