/*
 * Holds one enumcode with its enumvalue, plus the related field by name and by Long id, as plain
 * bean properties with no logic.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupFieldEnum 的表单（表现层对象）
 */
public class AgSupFieldEnumForm extends BaseForm {

	private Long id;
	private String enumcode;
	private String enumvalue;
	/**
	 * fieldName and fieldId are independent properties; changing one leaves the other as it was.
	 */
	private String fieldName;
	private Long fieldId;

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

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Long getFieldId() {
		return fieldId;
	}

	public void setFieldId(Long fieldId) {
		this.fieldId = fieldId;
	}

}
