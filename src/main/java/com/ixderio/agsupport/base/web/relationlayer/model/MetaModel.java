/*
 * Plain holder for the metadata of one database column: its name, type name, size, decimal digits,
 * nullability and remarks, set and read only through getters and setters.
 */
package com.ixderio.agsupport.base.web.relationlayer.model;

/**
 * 数据库字段元数据
 */
public class MetaModel {

	private String columnName;// 字段名
	private String typeName;// 字段类型
	/**
	 * Held as a primitive int, so a size that was never set reads as 0, not null.
	 */
	private int columnSize;// 字段长度
	private int decimalDigits;// 小数位数
	/**
	 * Held as a primitive boolean, so the column counts as not nullable until it is set.
	 */
	private boolean nullable;// 可空
	private String remarks;// 描述

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getColumnSize() {
		return columnSize;
	}

	public void setColumnSize(int columnSize) {
		this.columnSize = columnSize;
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
