/*
 * One choice in a database-table drop-down: a Long id, the table name and a disabled mark.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

/**
 * 数据库表下拉项
 */
public class TableForm {

	private Long id;// 序号
	private String name;// 表名
	private boolean disabled;// 已使用

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A primitive boolean, so it is false until set; the bean property is named disabled.
	 */
	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
