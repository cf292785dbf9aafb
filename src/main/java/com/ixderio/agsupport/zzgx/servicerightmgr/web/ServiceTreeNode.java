/*
 * Serializable node bean for the permission tree, with one set of fields shared by both node
 * kinds: the org fields apply to org nodes, and serviceName applies to service nodes. Fields that
 * do not apply stay null. Unlike the directory tree beans, the id here is a String and the level
 * is a Long.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.web;

import java.io.Serializable;

/**
 * 服务权限树（ExtJS树）的节点：第一层为提供服务的机构，第二层为其服务。
 */
public class ServiceTreeNode implements Serializable {

	/**
	 * A fixed serial version keeps stored or transferred nodes compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 节点ID（机构ID或服务ID） */
	private String id;
	/** 节点显示文字 */
	private String text;
	/** 机构ID（机构节点） */
	private Long orgId;
	/** 机构名称（机构节点） */
	private String orgName;
	/** 服务名称（服务节点） */
	private String serviceName;
	/** 节点层级 */
	private Long level;
	/** 是否叶子节点 */
	private boolean leaf;
	/** 节点图标样式 */
	private String iconCls;

	public String getId() {
		return id;
	}

	/**
	 * Takes a String, so a numeric org or service id must be turned into text before it is set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public Long getLevel() {
		return level;
	}

	/**
	 * Level is a Long here but a String in ServiceTreeForm, so a level cannot be assigned directly
	 * from one bean to the other.
	 */
	public void setLevel(Long level) {
		this.level = level;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

}
