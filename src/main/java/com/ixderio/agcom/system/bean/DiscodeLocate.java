/*
 * Groups settings read together: a level range given by startLevel and endLevel, table and field
 * names as strings, and a DataSource reference. It has plain accessors only and does not check
 * that startLevel is at most endLevel.
 */
package com.ixderio.agcom.system.bean;

/**
 * 行政区划定位设置：定位图层、字段及级别范围
 */
public class DiscodeLocate {
	private Long id;
	/**
	 * Boxed Longs, so either end of the range can be null.
	 */
	private Long startLevel;
	private Long endLevel;
	private String shapeTable;
	private String shapeField;
	private String misField;
	/**
	 * With no import present, DataSource resolves to the type in this same package, not to
	 * javax.sql.DataSource.
	 */
	private DataSource ds;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(Long startLevel) {
		this.startLevel = startLevel;
	}

	public Long getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(Long endLevel) {
		this.endLevel = endLevel;
	}

	public String getShapeTable() {
		return shapeTable;
	}

	public void setShapeTable(String shapeTable) {
		this.shapeTable = shapeTable;
	}

	public String getShapeField() {
		return shapeField;
	}

	public void setShapeField(String shapeField) {
		this.shapeField = shapeField;
	}

	public String getMisField() {
		return misField;
	}

	public void setMisField(String misField) {
		this.misField = misField;
	}

	public DataSource getDs() {
		return ds;
	}

	public void setDs(DataSource ds) {
		this.ds = ds;
	}
}
