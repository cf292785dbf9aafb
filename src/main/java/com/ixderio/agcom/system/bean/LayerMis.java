/*
 * Links one layer entry to another table. It records the projectLayerId, field lists on both
 * sides, the table name, a relation name, edit and usage flags, and a DataSource reference. All
 * values except dataSource are strings, and the class only stores and returns them.
 */
package com.ixderio.agcom.system.bean;

/**
 * 图层关联的业务（MIS）表设置
 */
public class LayerMis {
	/**
	 * Unlike Layer, the ids here are Strings.
	 */
	private String id;
	private String projectLayerId;
	/**
	 * Field lists are single strings, so callers decide any separator format; nothing here parses
	 * them.
	 */
	private String layerFields;
	private String misTable;
	private String misTableFields;
	private String relationName;
	/**
	 * The flag is stored as a String, and no set of allowed values is checked.
	 */
	private String misTableEditable;
	private String remark;
	private String isUserField;
	/**
	 * usedField and usedFieldValue are stored independently, so one can be set without the other.
	 */
	private String usedField;
	private String usedFieldValue;
	/**
	 * Held by reference and shared with whoever passed it in; this is the same-package DataSource
	 * type, not javax.sql.
	 */
	private DataSource dataSource;
	private String projectLayerAlias;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(String projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	public String getLayerFields() {
		return layerFields;
	}

	public void setLayerFields(String layerFields) {
		this.layerFields = layerFields;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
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

	public String getIsUserField() {
		return isUserField;
	}

	public void setIsUserField(String isUserField) {
		this.isUserField = isUserField;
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

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public String getProjectLayerAlias() {
		return projectLayerAlias;
	}

	public void setProjectLayerAlias(String projectLayerAlias) {
		this.projectLayerAlias = projectLayerAlias;
	}
}
