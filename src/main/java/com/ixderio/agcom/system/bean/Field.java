/*
 * Describes one configurable field: its name, alias, type, display order and several option
 * properties stored as strings, plus a String-to-String map held in fieldEnum. It has accessors
 * only, and callers decide how the option strings are read.
 */
package com.ixderio.agcom.system.bean;

import java.util.Map;

/**
 * 图层字段设置
 */
public class Field {
	private Long id;
	private String owner;
	private String fieldType;
	private String fieldName;
	private String fieldAlias;
	/**
	 * Integer rather than int, so an unset order is null; sorting by this value must handle null.
	 */
	private Integer fieldOrder;
	/**
	 * This and the following option properties are strings, not booleans, so the class imposes no
	 * fixed set of values and returns whatever token the caller stored.
	 */
	private String showInResult;
	private String showInTitle;
	private String editable;
	private String isGroupField;
	private String nullable;
	private String uploadable;
	private String searchable;
	private String picturefield;
	/**
	 * The map is stored and returned by reference, so a caller that mutates the returned map
	 * changes this Field's state.
	 */
	private Map<String,String> fieldEnum;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldAlias() {
		return fieldAlias;
	}

	public void setFieldAlias(String fieldAlias) {
		this.fieldAlias = fieldAlias;
	}

	public Integer getFieldOrder() {
		return fieldOrder;
	}

	public void setFieldOrder(Integer fieldOrder) {
		this.fieldOrder = fieldOrder;
	}

	public String getShowInResult() {
		return showInResult;
	}

	public void setShowInResult(String showInResult) {
		this.showInResult = showInResult;
	}

	public String getShowInTitle() {
		return showInTitle;
	}

	public void setShowInTitle(String showInTitle) {
		this.showInTitle = showInTitle;
	}

	public String getEditable() {
		return editable;
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

	public String getIsGroupField() {
		return isGroupField;
	}

	public void setIsGroupField(String isGroupField) {
		this.isGroupField = isGroupField;
	}

	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	public String getUploadable() {
		return uploadable;
	}

	public void setUploadable(String uploadable) {
		this.uploadable = uploadable;
	}

	public String getSearchable() {
		return searchable;
	}

	public void setSearchable(String searchable) {
		this.searchable = searchable;
	}

	public String getPicturefield() {
		return picturefield;
	}

	public void setPicturefield(String picturefield) {
		this.picturefield = picturefield;
	}

	public Map<String,String> getFieldEnum() {
		return fieldEnum;
	}

	/**
	 * There is no defensive copy and no null check, so passing null leaves getFieldEnum returning
	 * null.
	 */
	public void setFieldEnum(Map<String,String> fieldEnum) {
		this.fieldEnum = fieldEnum;
	}
}
