/*
 * Represents one row of a statistics tree: a name, three counters, and the tree flags a client
 * needs to draw and expand the node. The counters are int, so they start at 0 and are never null;
 * expanded and leaf start as false, giving a collapsed, expandable node until they are set.
 */
package com.ixderio.agserver.onlineservice.web.form;

import java.io.Serializable;

/**
 * 服务调用统计树的一行：调用、成功、失败次数（见AgServiceStatsServiceImpl）。
 */
public class AgServiceStatsForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 统计项名称（服务名、机构名或用户名） */
	private String name;
	/** 调用次数 */
	private int callNumber;
	/** 成功次数 */
	private int successNumber;
	/** 失败次数 */
	private int faileNumber;
	/** 树节点层级（"1"、"2"、"3"） */
	private String level;
	/** 节点类型（SERVICE、ORG、USER），决定展开时的统计方式 */
	private String reqtype;
	/** 树节点图标样式 */
	private String iconCls;
	/** 是否展开 */
	private boolean expanded;
	/** 是否叶子节点 */
	private boolean leaf;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(int callNumber) {
		this.callNumber = callNumber;
	}

	public int getSuccessNumber() {
		return successNumber;
	}

	public void setSuccessNumber(int successNumber) {
		this.successNumber = successNumber;
	}

	public int getFaileNumber() {
		return faileNumber;
	}

	public void setFaileNumber(int faileNumber) {
		this.faileNumber = faileNumber;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getReqtype() {
		return reqtype;
	}

	public void setReqtype(String reqtype) {
		this.reqtype = reqtype;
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

	/**
	 * isLeaf and isExpanded follow the boolean getter convention, so the bean properties are named
	 * leaf and expanded.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

}
