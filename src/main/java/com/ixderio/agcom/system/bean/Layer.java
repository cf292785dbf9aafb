/*
 * Holds one layer's id, name, table name, type and state as a mutable bean, through accessors
 * only, with state and type kept as free strings.
 */
package com.ixderio.agcom.system.bean;

/**
 * 图层基本信息
 */
public class Layer {
	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long id;
	private String layerName;
	private String layerTable;
	private String layerType;
	private String state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getLayerType() {
		return layerType;
	}

	public void setLayerType(String layerType) {
		this.layerType = layerType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
