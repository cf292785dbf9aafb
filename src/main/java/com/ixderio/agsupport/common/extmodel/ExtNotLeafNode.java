package com.ixderio.agsupport.common.extmodel;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

/**
 * 组织、岗位、用户、目录、图层等业务树的节点：除 Ext 树节点的属性外，带节点类型及业务ID、名称。
 * checked 为 null 时不显示勾选框。
 * @param <T> 子节点类型
 */
public class ExtNotLeafNode<T> extends BaseTreeNode<T> {

	private static final long serialVersionUID = 1L;

	/** 是否勾选，null 时不显示勾选框 */
	protected Boolean checked;
	/** 业务节点ID */
	protected String nodeId;
	/** 业务节点名称 */
	protected String nodeName;
	/** 节点类型：ORG、POSITION、USER 等 */
	protected String orgType;
	/** 岗位ID */
	protected String posId;
	/** 岗位名称 */
	protected String posName;
	/** 所属（上级）对象ID */
	protected String dependId;
	/** 目录类型 */
	protected String dirType;
	/** 图层类型 */
	protected String layerType;
	/** 层级 */
	protected String level;

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getDependId() {
		return dependId;
	}

	public void setDependId(String dependId) {
		this.dependId = dependId;
	}

	public String getDirType() {
		return dirType;
	}

	public void setDirType(String dirType) {
		this.dirType = dirType;
	}

	public String getLayerType() {
		return layerType;
	}

	public void setLayerType(String layerType) {
		this.layerType = layerType;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
