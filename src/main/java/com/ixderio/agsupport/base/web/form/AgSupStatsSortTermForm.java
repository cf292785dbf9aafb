/*
 * Bean for one query term under a sort. It holds the term's display name, the field it applies to,
 * that field's type, how values are compared, and a default value.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupStatsSortTerm 的表单（表现层对象）
 */
public class AgSupStatsSortTermForm extends BaseForm {

	private Long id;
	private Long sortId;
	private String name;
	/**
	 * defaultValue is held as a String whatever fieldType says, so a caller must convert it to
	 * match that type.
	 */
	private String defaultValue;
	private String fieldName;
	private String fieldType;
	/**
	 * compareType and fieldType are unconstrained Strings, and the allowed values are defined
	 * outside this class.
	 */
	private String compareType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSortId() {
		return sortId;
	}

	public void setSortId(Long sortId) {
		this.sortId = sortId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

}
