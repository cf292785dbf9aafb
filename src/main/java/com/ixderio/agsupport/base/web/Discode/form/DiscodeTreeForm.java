/*
 * Adds a child list and a selection flag to the inherited fields; nesting lists of the same type
 * builds the tree.
 */
package com.ixderio.agsupport.base.web.Discode.form;

import java.util.List;

/**
 * 行政区划树中的一个区划：区划字段来自 AgSupDiscodeForm，另带下级区划和选中状态。
 */
public class DiscodeTreeForm extends AgSupDiscodeForm {

	/** 下级区划 */
	private List<DiscodeTreeForm> childDiscode;
	/** 是否选中 */
	private boolean checked;

	public List<DiscodeTreeForm> getChildDiscode() {
		return childDiscode;
	}

	public void setChildDiscode(List<DiscodeTreeForm> childDiscode) {
		this.childDiscode = childDiscode;
	}

	/**
	 * Introspector recognizes is-prefixed getters for boolean properties. Because checked is
	 * primitive, it keeps its current value (false by default) when ReflectBeans writes null.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
