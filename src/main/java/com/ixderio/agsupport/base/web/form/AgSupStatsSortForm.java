/*
 * Carries one sort entry of a statistics definition as private fields with plain getters and
 * setters, extending BaseForm; values are stored and returned unchanged with no checks, so unset
 * ones read as null.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupStatsSortForm extends BaseForm {

	private Long id;

	private Long statsId;

	private String sortName;

	private String sortFieldName;
	
	private String sortValueField;

	/**
	 * misTable, misExtendField, datasourceId and layerExtendField are independent values; setting
	 * one never touches another, so callers must fill each one they need.
	 */
	private String misTable;
	
	private String misExtendField;
	
	private Long datasourceId;
	
	private String layerExtendField;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getStatsId() {
		return statsId;
	}

	public void setStatsId(Long statsId) {
		this.statsId = statsId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortFieldName() {
		return sortFieldName;
	}

	public void setSortFieldName(String sortFieldName) {
		this.sortFieldName = sortFieldName;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
	}

	public String getMisExtendField() {
		return misExtendField;
	}

	public void setMisExtendField(String misExtendField) {
		this.misExtendField = misExtendField;
	}

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public String getLayerExtendField() {
		return layerExtendField;
	}

	public void setLayerExtendField(String layerExtendField) {
		this.layerExtendField = layerExtendField;
	}

	public String getSortValueField() {
		return sortValueField;
	}

	/**
	 * Accessors for sortValueField sit last in the class even though the field is declared third.
	 */
	public void setSortValueField(String sortValueField) {
		this.sortValueField = sortValueField;
	}
	
}
