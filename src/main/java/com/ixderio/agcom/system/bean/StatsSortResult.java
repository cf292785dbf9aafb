/*
 * Holds one result item as three strings, color, name and value, with plain accessors; the value
 * stays text, so any numeric use needs parsing by the caller.
 */
package com.ixderio.agcom.system.bean;

/**
 * 统计分类的结果项：名称、值和颜色
 */
public class StatsSortResult {
	private String color;
	private String name;
	private String value;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
