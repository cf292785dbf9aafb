/*
 * Holds one feature returned by a spatial query: its object ID and annotation value as strings, a
 * raw map of attribute values, its geometry and a label. It has plain accessors and no validation.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.Map;

/**
 * 空间查询结果中的一个要素：编号、属性值、图形和标注
 */
public class AgFeature {
	private AgGeometry geometry;
	private String objectid;
	private String annoValue;
	/**
	 * A raw Map, so its keys and values are untyped and callers must cast what they read.
	 */
	private Map values;
	private String label;

	public AgGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(AgGeometry geometry) {
		this.geometry = geometry;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getAnnoValue() {
		return annoValue;
	}

	public void setAnnoValue(String annoValue) {
		this.annoValue = annoValue;
	}

	public Map getValues() {
		return values;
	}

	public void setValues(Map values) {
		this.values = values;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
