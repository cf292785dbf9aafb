/*
 * Plain bean of the properties Ext components share: id, display text, CSS class and icon class,
 * all null until set. The fields are protected, so subclasses use them directly.
 */
package com.ixderio.ads.fw.common.extmodel.base;

import java.io.Serializable;

/**
 * Ext组件的基本属性：Id、显示文字、样式及图标样式.
 */
@SuppressWarnings("serial")
public class ExtElement implements Serializable {

	/** Id */
	protected String id;

	/** 显示文字 */
	protected String text;

	/** 样式 */
	protected String cls;

	/** 图标样式 */
	protected String iconCls;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
}
