/*
 * Serializable label and value pair for one drop-down option. Both fields stay null with the
 * no-arg constructor. getBlankItem builds a new instance on each call, so callers may change what
 * it returns.
 */
package com.ixderio.ads.fw.common.extmodel;

import java.io.Serializable;

/**
 * Ext下拉框选项：显示文字与取值.
 */
@SuppressWarnings("serial")
public class BasicCombo implements Serializable {

	/** 显示文字 */
	private String label;

	/** 取值 */
	private String value;

	public BasicCombo() {
	}

	public BasicCombo(String label, String value) {
		this.label = label;
		this.value = value;
	}

	/**
	 * 空白选项（显示文字与取值均为空串），用于“不选”。
	 */
	public static BasicCombo getBlankItem() {
		return new BasicCombo("", "");
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
