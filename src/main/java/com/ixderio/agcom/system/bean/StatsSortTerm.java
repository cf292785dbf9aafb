/*
 * Describes one condition of a StatsSort as seven string properties with plain accessors, none of
 * them validated.
 */
package com.ixderio.agcom.system.bean;

/**
 * 统计分类的条件项
 */
public class StatsSortTerm {
	private String termId;
	private String name;
	/**
	 * fieldType, compareType and enumValue are free strings; no enum or check limits their values
	 * here, so a reader must handle any text, including null.
	 */
	private String fieldType;
	private String compareType;
	/**
	 * Kept as text whatever fieldType says; converting it to the field's type is left to the
	 * reader.
	 */
	private String defaultValue;
	private String fieldName;
	private String enumValue;

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getEnumValue() {
		return enumValue;
	}

	public void setEnumValue(String enumValue) {
		this.enumValue = enumValue;
	}
}
