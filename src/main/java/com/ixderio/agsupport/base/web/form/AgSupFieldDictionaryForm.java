/*
 * Carries one enumcode and enumvalue pair for a field, with the field given both by Long id and by
 * name. The bean only stores and returns these values.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupFieldDictionary 的表单（表现层对象）
 */
public class AgSupFieldDictionaryForm extends BaseForm {

	/**
	 * fieldId and fieldName are set separately, and nothing here ties them together.
	 */
	private Long fieldId;
	private String fieldName;
	private Long id;
	private String enumcode;
	private String enumvalue;

	public Long getFieldId() {
		return fieldId;
	}

	public void setFieldId(Long fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEnumcode() {
		return enumcode;
	}

	public void setEnumcode(String enumcode) {
		this.enumcode = enumcode;
	}

	public String getEnumvalue() {
		return enumvalue;
	}

	public void setEnumvalue(String enumvalue) {
		this.enumvalue = enumvalue;
	}

}
