/*
 * Holds three string properties for a field statistic: the field to summarise, its display alias
 * and a count.
 */
package com.ixderio.agcom.spatial.bean;

public class AgFieldStats {
	/**
	 * 字段别名
	 */
	private String statsAlias;
	
	public String getStatsAlias() {
		return statsAlias;
	}
	public void setStatsAlias(String statsAlias) {
		this.statsAlias = statsAlias;
	}
	public String getFieldCount() {
		return fieldCount;
	}
	public void setFieldCount(String fieldCount) {
		this.fieldCount = fieldCount;
	}
	/**
	 * Declared after its accessors; like the other fields it is text, so a count must be parsed by
	 * the caller.
	 */
	private String fieldCount;
	/**
	 * 统计字段
	 */
	private String statsField;
	
	public String getStatsField() {
		return statsField;
	}
	public void setStatsField(String statsField) {
		this.statsField = statsField;
	}
}
