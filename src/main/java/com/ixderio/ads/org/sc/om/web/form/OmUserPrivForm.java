/*
 * Represents one node of a privilege tree, reusing the tree behaviour of BaseTreeNode typed on
 * itself; node carries the request's expanded-node ID, while the remaining fields describe the
 * node being returned.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

/**
 * 权限树节点：角色节点（可展开列出角色的功能）或功能节点（叶子）。node 为 Ext TreeLoader 传入的被展开节点的ID。
 */
public class OmUserPrivForm extends BaseTreeNode<OmUserPrivForm> {

	private static final long serialVersionUID = 1L;

	/** 被展开节点的ID（请求参数） */
	private String node;
	/** 节点类型：ROLE 或 FUNC */
	private String nodeType;
	/** 角色ID */
	private Long roleId;
	/** 角色代码 */
	private String roleCode;
	/** 功能ID */
	private Long funcId;
	/** 功能代码 */
	private String funcCode;
	/** 是否直接拥有（直接拥有的角色可删除，继承的不可） */
	private boolean direct;

	/**
	 * Kept as the raw String sent with the request, not parsed to a number.
	 */
	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getFuncCode() {
		return funcCode;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	/**
	 * Primitive boolean, so it is false unless set; the is-prefixed getter gives the bean property
	 * name direct.
	 */
	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}
}
