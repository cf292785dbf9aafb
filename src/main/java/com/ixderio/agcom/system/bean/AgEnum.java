/*
 * Value and display-text pair for one enumerated field entry. The two-argument constructor sets
 * both fields; the empty one leaves them null.
 */
package com.ixderio.agcom.system.bean;

/**
 * 字段枚举项：字段值及其显示名
 */
public class AgEnum {
	private String value;
	private String text;

	public AgEnum() {
	}

	public AgEnum(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
