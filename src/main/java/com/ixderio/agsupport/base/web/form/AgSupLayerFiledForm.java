/*
 * Carries the settings of one attribute field of a layer as a plain bean, with a getter and setter
 * per property and no checks of its own.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**<pre>
 * 图层属性Form（用于配置图层的端显、编辑等）
 *</pre>
 */
public class AgSupLayerFiledForm extends BaseForm {
	private String uploadField;
	private String defaultGroup;
	public String getDefaultGroup() {
		return defaultGroup;
	}
	public void setDefaultGroup(String defaultGroup) {
		this.defaultGroup = defaultGroup;
	}
	public String getUploadField() {
		return uploadField;
	}
	public void setUploadField(String uploadField) {
		this.uploadField = uploadField;
	}
	/**
	 * Every property, id included, stays null until its setter is called, since none has an
	 * initial value.
	 */
	private Long id;
	/**
	 * projectLayerId and layerMisId are two separate ids; the form does not relate or check one
	 * against the other.
	 */
	private Long projectLayerId;
	private String owner;
	private String fieldName;
	private String fieldNameCn;
	private String fieldType;
	/**
	 * fieldSize is text rather than a number, so it is kept as given and any parsing is left to
	 * whoever reads it.
	 */
	private String fieldSize;
	/**
	 * The switches from viewInResult to nullable are Strings, not booleans. Any text passes
	 * through unchanged and an unset switch reads as null, so callers must agree on the values.
	 */
	private String viewInResult;
	private String viewInTitle;
	private String editable;
	private String isGroupField;
	private String viewInBlurquery;
	private String nullable;
	/**
	 * sequence is a Long, so a missing value is null rather than 0.
	 */
	private Long sequence;
	private Long layerMisId;
	private String remark;
	private String pictureField;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProjectLayerId() {
		return projectLayerId;
	}
	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldNameCn() {
		return fieldNameCn;
	}
	public void setFieldNameCn(String fieldNameCn) {
		this.fieldNameCn = fieldNameCn;
	}
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public String getFieldSize() {
		return fieldSize;
	}
	public void setFieldSize(String fieldSize) {
		this.fieldSize = fieldSize;
	}
	public String getViewInResult() {
		return viewInResult;
	}
	public void setViewInResult(String viewInResult) {
		this.viewInResult = viewInResult;
	}
	public String getViewInTitle() {
		return viewInTitle;
	}
	public void setViewInTitle(String viewInTitle) {
		this.viewInTitle = viewInTitle;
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
	public String getViewInBlurquery() {
		return viewInBlurquery;
	}
	public void setViewInBlurquery(String viewInBlurquery) {
		this.viewInBlurquery = viewInBlurquery;
	}
	public String getNullable() {
		return nullable;
	}
	public void setNullable(String nullable) {
		this.nullable = nullable;
	}
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	public Long getLayerMisId() {
		return layerMisId;
	}
	public void setLayerMisId(Long layerMisId) {
		this.layerMisId = layerMisId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPictureField() {
		return pictureField;
	}
	public void setPictureField(String pictureField) {
		this.pictureField = pictureField;
	}
	
}
