/*
 * Holds a project layer id, a data source id, a table name, two field lists and a few usage
 * settings as bean properties on BaseForm. The getters and setters only pass values through.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupLayerMis 的表单（表现层对象）
 */
public class AgSupLayerMisForm extends BaseForm {

	private Long datasourceId;
	private String misTable;
	private Long projectLayerId;
	private Long id;
	/**
	 * layerFields and misTableFields are single Strings. Nothing here splits them or checks that
	 * they correspond.
	 */
	private String layerFields;
	private String misTableFields;
	private String relationName;
	/**
	 * misTableEditable and isUsedField are String flags, so any text is accepted. The getter
	 * getIsUsedField makes the bean property name isUsedField.
	 */
	private String misTableEditable;
	private String remark;
	private String isUsedField;
	/**
	 * usedField and usedFieldValue are set independently of isUsedField. A value may be present
	 * while the flag says otherwise, and the form does not object.
	 */
	private String usedField;
	private String usedFieldValue;

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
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

	public String getLayerFields() {
		return layerFields;
	}

	public void setLayerFields(String layerFields) {
		this.layerFields = layerFields;
	}

	public String getMisTableFields() {
		return misTableFields;
	}

	public void setMisTableFields(String misTableFields) {
		this.misTableFields = misTableFields;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public String getMisTableEditable() {
		return misTableEditable;
	}

	public void setMisTableEditable(String misTableEditable) {
		this.misTableEditable = misTableEditable;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsUsedField() {
		return isUsedField;
	}

	public void setIsUsedField(String isUsedField) {
		this.isUsedField = isUsedField;
	}

	public String getUsedField() {
		return usedField;
	}

	public void setUsedField(String usedField) {
		this.usedField = usedField;
	}

	public String getUsedFieldValue() {
		return usedFieldValue;
	}

	public void setUsedFieldValue(String usedFieldValue) {
		this.usedFieldValue = usedFieldValue;
	}

}
