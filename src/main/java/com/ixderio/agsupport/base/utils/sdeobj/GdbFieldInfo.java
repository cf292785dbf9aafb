/*
 * Carries one field's properties as a plain bean: the owning class id, field and alias names,
 * model name, default domain name, a string and a numeric default value, and three Long flags.
 * Each getter returns its field unchanged and each setter only assigns it, with no validation, so
 * any value, null included, can be stored.
 */
package com.ixderio.agsupport.base.utils.sdeobj;

/**
 * sde字段属性
 * 
 */
public class GdbFieldInfo {
	private Long classId;
	private String fieldName;
	/**
	 * Capitalised unlike its siblings; the accessors still expose it under the lower-case property
	 * name aliasName.
	 */
	private String AliasName;
	private String modelName;
	private String defaultDomainName;
	private String defaultValueString;
	private Long defaultValueNumber;
	private Long isRequired;
	private Long isSubTypeFixed;
	private Long isEditable;

	public Long getClassId() {
		return classId;
	}

	public void setClassId(Long classId) {
		this.classId = classId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getAliasName() {
		return AliasName;
	}

	/**
	 * The parameter differs in case from the field, so no this qualifier is needed.
	 */
	public void setAliasName(String aliasName) {
		AliasName = aliasName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getDefaultDomainName() {
		return defaultDomainName;
	}

	public void setDefaultDomainName(String defaultDomainName) {
		this.defaultDomainName = defaultDomainName;
	}

	public String getDefaultValueString() {
		return defaultValueString;
	}

	public void setDefaultValueString(String defaultValueString) {
		this.defaultValueString = defaultValueString;
	}

	public Long getDefaultValueNumber() {
		return defaultValueNumber;
	}

	public void setDefaultValueNumber(Long defaultValueNumber) {
		this.defaultValueNumber = defaultValueNumber;
	}

	public Long getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(Long isRequired) {
		this.isRequired = isRequired;
	}

	public Long getIsSubTypeFixed() {
		return isSubTypeFixed;
	}

	public void setIsSubTypeFixed(Long isSubTypeFixed) {
		this.isSubTypeFixed = isSubTypeFixed;
	}

	public Long getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(Long isEditable) {
		this.isEditable = isEditable;
	}
}
