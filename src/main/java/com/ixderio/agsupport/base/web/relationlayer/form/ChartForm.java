/*
 * One chart point: a category label and its value, both kept as Strings, so no number parsing or
 * formatting happens here.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

/**
 * 图表数据项
 */
public class ChartForm {

	private String category;// 分类
	private String data;// 数值

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
