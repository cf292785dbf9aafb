/*
 * Name-content pair attached to a layer tree node. The no-argument constructor leaves both fields
 * null, to be filled through the setters.
 */
package com.ixderio.agcom.spatial.bean;

/**
 * 图层树节点的附加数据（名称-值对）
 */
public class AgLayerTreeUserData {
	private String name;
	private String content;

	public AgLayerTreeUserData() {
	}

	public AgLayerTreeUserData(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
