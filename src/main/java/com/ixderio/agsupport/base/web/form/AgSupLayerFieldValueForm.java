/*
 * Holds a field and its value, a checked state and several type strings for one relation id, as
 * bean properties on BaseForm with no logic of their own.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupLayerFieldValue 的表单（表现层对象）
 */
public class AgSupLayerFieldValueForm extends BaseForm {

	private String value;
	private String field;
	/**
	 * checked is a Boolean wrapper, so it has three states: true, false and null. JavaBeans tools
	 * read it through getChecked, because the is prefix applies only to a primitive boolean.
	 */
	private Boolean checked;
	private Long relationId;
	private String type;
	private String tabType;
	private String setType;
	private Long id;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Long getRelationId() {
		return relationId;
	}

	public void setRelationId(Long relationId) {
		this.relationId = relationId;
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
