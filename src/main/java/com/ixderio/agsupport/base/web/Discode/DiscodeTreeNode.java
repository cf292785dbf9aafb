/*
 * Holds one node of a discode tree: the code and its id, a level, an organisation id, an extent, a
 * center point, a parent id and a manage flag. Children are kept in a list on the node itself,
 * which overrides the base class accessors, so a subtree is reached by following getChildren from
 * any node.
 */
package com.ixderio.agsupport.base.web.Discode;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

import java.util.List;

public class DiscodeTreeNode extends BaseTreeNode<DiscodeTreeNode> {
	/**
	 * The accessor pair isCanManager/setCanManager exposes this field as the bean property
	 * canManager, not isCanManager.
	 */
	private boolean isCanManager;
	
	private Long level;
	private Long discodeId;
	private String discode;
	private Long orgId;
	private String extent;
	private String centerPoint;
	private Long parentId;

	/**
	 * Protected so subclasses can fill it directly; it stays null until setChildren is called, so
	 * code walking the tree must allow for null.
	 */
	protected List<DiscodeTreeNode> children;

	@Override
	public List<DiscodeTreeNode> getChildren() {
		return children;
	}

	@Override
	public void setChildren(List<DiscodeTreeNode> children) {
		this.children = children;
	}

	public boolean isCanManager() {
		return isCanManager;
	}

	public void setCanManager(boolean isCanManager) {
		this.isCanManager = isCanManager;
	}

	public Long getLevel() {
		return level;
	}

	public void setLevel(Long level) {
		this.level = level;
	}

	public Long getDiscodeId() {
		return discodeId;
	}

	public void setDiscodeId(Long discodeId) {
		this.discodeId = discodeId;
	}

	public String getDiscode() {
		return discode;
	}

	public void setDiscode(String discode) {
		this.discode = discode;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public String getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(String centerPoint) {
		this.centerPoint = centerPoint;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

}
