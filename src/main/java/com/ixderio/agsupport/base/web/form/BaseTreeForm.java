/*
 * Serializable bean with the minimum a tree node needs: an id, display text and a leaf flag.
 */
package com.ixderio.agsupport.base.web.form;

/**
 * Ext树节点表单的基类：节点id、显示文字、是否叶子节点。
 * @param <T> 节点所对应的数据类型
 */
public class BaseTreeForm<T> implements java.io.Serializable {

	/**
	 * leaf is a boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean leaf;
	private String id;
	private String text;

	public Boolean getLeaf() {
		return leaf;
	}

	public void setLeaf(Boolean leaf) {
		this.leaf = leaf;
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

}
