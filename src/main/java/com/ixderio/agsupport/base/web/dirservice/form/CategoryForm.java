/*
 * Holds one catalogue category name with its record count, both as strings.
 */
package com.ixderio.agsupport.base.web.dirservice.form;

/**
 * 目录服务分类(分类名与记录数)
 */
public class CategoryForm {

	private String text;// 分类名称
	private String count;// 记录数

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * CategoryListParser fills this with the count attribute, or "0" when the attribute is
	 * missing, so it is never null for parsed entries.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
