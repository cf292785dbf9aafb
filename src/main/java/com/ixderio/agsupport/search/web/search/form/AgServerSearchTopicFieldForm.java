/*
 * Form bean for one field of a search topic. searchTopicId links it to the parent topic, whose set
 * holds these forms. It carries the field's two names plus a group of string-valued settings and
 * an ordering value.
 */
package com.ixderio.agsupport.search.web.search.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgServerSearchTopicFieldForm extends BaseForm {

	private Long searchTopicFieldId;
	/**
	 * Id of the owning AgServerSearchTopicForm, the same value that form exposes through
	 * getSearchTopicId.
	 */
	private Long searchTopicId;
	private String fieldEnName;
	private String fieldChName;
	/**
	 * The flags and type settings below are kept as plain strings and are never checked in this
	 * class, so any value the caller binds is stored as given.
	 */
	private String isSearchField;
	private String storeType;
	private String indexType;
	private String isView;
	private String classType;
	private String className;
	/**
	 * Held as a String, so comparing or sorting on it is text-based: "10" comes before "9".
	 */
	private String orderNumber;
	

	public Long getSearchTopicFieldId() {
		return searchTopicFieldId;
	}

	public void setSearchTopicFieldId(Long searchTopicFieldId) {
		this.searchTopicFieldId = searchTopicFieldId;
	}

	public Long getSearchTopicId() {
		return searchTopicId;
	}

	public void setSearchTopicId(Long searchTopicId) {
		this.searchTopicId = searchTopicId;
	}

	public String getFieldEnName() {
		return fieldEnName;
	}

	public void setFieldEnName(String fieldEnName) {
		this.fieldEnName = fieldEnName;
	}

	public String getFieldChName() {
		return fieldChName;
	}

	public void setFieldChName(String fieldChName) {
		this.fieldChName = fieldChName;
	}

	public String getIsSearchField() {
		return isSearchField;
	}

	public void setIsSearchField(String isSearchField) {
		this.isSearchField = isSearchField;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public String getIsView() {
		return isView;
	}

	public void setIsView(String isView) {
		this.isView = isView;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

}
