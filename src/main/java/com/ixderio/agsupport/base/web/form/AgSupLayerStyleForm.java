/*
 * Keeps style settings for one project layer id as bean properties on BaseForm: ids, names, type
 * strings, a grouping field with a value, an expression and an active flag. It does nothing beyond
 * get and set.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupLayerStyle 的表单（表现层对象）
 */
public class AgSupLayerStyleForm extends BaseForm {

	private String fieldValue;
	private Long styleId;
	/**
	 * styleName is stored apart from styleId, and nothing keeps the two in agreement.
	 */
	private String styleName;
	private String type;
	private String symbolType;
	private Long projectLayerId;
	private Long id;
	private String groupField;
	private Long annoId;
	/**
	 * The expression is stored as raw text; it is neither parsed nor checked here.
	 */
	private String expression;
	/**
	 * isActive is a String, not a Boolean, so any text or null is accepted. Its getter makes the
	 * bean property name isActive.
	 */
	private String isActive;

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public Long getStyleId() {
		return styleId;
	}

	public void setStyleId(Long styleId) {
		this.styleId = styleId;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSymbolType() {
		return symbolType;
	}

	public void setSymbolType(String symbolType) {
		this.symbolType = symbolType;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupField() {
		return groupField;
	}

	public void setGroupField(String groupField) {
		this.groupField = groupField;
	}

	public Long getAnnoId() {
		return annoId;
	}

	public void setAnnoId(Long annoId) {
		this.annoId = annoId;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}
