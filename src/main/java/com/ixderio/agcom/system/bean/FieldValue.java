/*
 * Holds one field-value setting: a field name, a value, three type strings and a Long relationId,
 * through accessors only and with no checks on any value.
 */
package com.ixderio.agcom.system.bean;

/**
 * 字段值设置
 */
public class FieldValue {
	private Long id;
	/**
	 * Kept as a bare Long id, not an object, so resolving it is up to the caller; it is null when
	 * unset.
	 */
	private Long relationId;
	private String field;
	private String value;
	private String type;
	private String tabType;
	private String setType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRelationId() {
		return relationId;
	}

	public void setRelationId(Long relationId) {
		this.relationId = relationId;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTabType() {
		return tabType;
	}

	public void setTabType(String tabType) {
		this.tabType = tabType;
	}

	public String getSetType() {
		return setType;
	}

	public void setSetType(String setType) {
		this.setType = setType;
	}
}
