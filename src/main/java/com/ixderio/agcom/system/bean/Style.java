/*
 * Describes one layer style as ten string properties with plain accessors: identity, type and
 * symbol, outline settings and fill settings. Sizes and alpha are held as text, so the bean
 * accepts any string and leaves parsing to the reader.
 */
package com.ixderio.agcom.system.bean;

/**
 * 图层样式
 */
public class Style {
	private String id;
	private String name;
	private String type;
	private String symbol;
	/**
	 * The four outline fields are independent; none defaults from another, so an unset one stays
	 * null.
	 */
	private String outlineColor;
	private String outlineStyle;
	private String outlineSize;
	private String outlineArrow;
	private String fillColor;
	/**
	 * Stored as a String, so a value such as 0.5 must be parsed by whoever reads it.
	 */
	private String fillAlpha;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getOutlineColor() {
		return outlineColor;
	}

	public void setOutlineColor(String outlineColor) {
		this.outlineColor = outlineColor;
	}

	public String getOutlineStyle() {
		return outlineStyle;
	}

	public void setOutlineStyle(String outlineStyle) {
		this.outlineStyle = outlineStyle;
	}

	public String getOutlineSize() {
		return outlineSize;
	}

	public void setOutlineSize(String outlineSize) {
		this.outlineSize = outlineSize;
	}

	public String getOutlineArrow() {
		return outlineArrow;
	}

	public void setOutlineArrow(String outlineArrow) {
		this.outlineArrow = outlineArrow;
	}

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public String getFillAlpha() {
		return fillAlpha;
	}

	public void setFillAlpha(String fillAlpha) {
		this.fillAlpha = fillAlpha;
	}
}
