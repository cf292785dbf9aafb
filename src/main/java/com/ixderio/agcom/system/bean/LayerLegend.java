/*
 * Holds one legend entry for a layer: a layer id and table name, a sequence, a url and a value,
 * through plain accessors.
 */
package com.ixderio.agcom.system.bean;

/**
 * 图层图例
 */
public class LayerLegend {
	private Long id;
	/**
	 * layerId is a String here while Layer.id is a Long, so matching the two needs a conversion.
	 */
	private String layerId;
	private String layerTable;
	/**
	 * Stored as a String, so ordering by it is textual unless the caller parses it; "10" sorts
	 * before "9".
	 */
	private String sequence;
	private String url;
	private String value;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
