/*
 * Pairs a field name with a map of Style objects keyed by string, plus an id, through plain
 * accessors that hand back the stored map reference.
 */
package com.ixderio.agcom.system.bean;

import java.util.Map;

/**
 * 按字段值分类的图层样式
 */
public class FieldStyle {
	private String field;
	private Long id;
	private Map<String,Style> style;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Map<String,Style> getStyle() {
		return style;
	}

	public void setStyle(Map<String,Style> style) {
		this.style = style;
	}
}
