/*
 * Carries the values of one statistics project as plain private fields, each read and written only
 * through its own getter and setter, with BaseForm as the parent type. No accessor validates,
 * trims or converts, so a field never set reads back as null and whatever a caller stores comes
 * back unchanged.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupStatsProjectForm extends BaseForm {

	private Long id;

	private String statsName;

	/**
	 * statsType and statsWay are Long while the other descriptive values are String, so only
	 * numbers or null fit here.
	 */
	private Long statsType;

	private Long statsWay;

	private String statsDesc;
	
	private String layerShowField;

	/**
	 * A single String despite the plural name; no splitting happens in this class, so any list
	 * format is up to the code that reads it.
	 */
	private String layerShapeCids;
	
	private String layerSiftField;
	
	private String tableName;
	
	private Long dsId;
	
	private String remark;
	
	private String statsUnit;
	
	private String statsSortAlias;
	
	/**
	 * Kept as a String rather than a boolean; nothing here maps its text to true or false.
	 */
	private String isChecked;

	/**
	 * proIds and proNames are separate Strings; nothing here keeps them in step, so setting one
	 * leaves the other as it was.
	 */
	private String proIds;

	private String proNames;
	
	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatsName() {
		return statsName;
	}

	public void setStatsName(String statsName) {
		this.statsName = statsName;
	}

	public Long getStatsType() {
		return statsType;
	}

	public void setStatsType(Long statsType) {
		this.statsType = statsType;
	}

	public Long getStatsWay() {
		return statsWay;
	}

	public void setStatsWay(Long statsWay) {
		this.statsWay = statsWay;
	}

	public String getStatsDesc() {
		return statsDesc;
	}

	public void setStatsDesc(String statsDesc) {
		this.statsDesc = statsDesc;
	}

	public String getLayerShowField() {
		return layerShowField;
	}

	public void setLayerShowField(String layerShowField) {
		this.layerShowField = layerShowField;
	}

	public String getLayerShapeCids() {
		return layerShapeCids;
	}

	public void setLayerShapeCids(String layerShapeCids) {
		this.layerShapeCids = layerShapeCids;
	}

	public String getLayerSiftField() {
		return layerSiftField;
	}

	public void setLayerSiftField(String layerSiftField) {
		this.layerSiftField = layerSiftField;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Long getDsId() {
		return dsId;
	}

	public void setDsId(Long dsId) {
		this.dsId = dsId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatsUnit() {
		return statsUnit;
	}

	public void setStatsUnit(String statsUnit) {
		this.statsUnit = statsUnit;
	}

	public String getStatsSortAlias() {
		return statsSortAlias;
	}

	public void setStatsSortAlias(String statsSortAlias) {
		this.statsSortAlias = statsSortAlias;
	}

	public String getProIds() {
		return proIds;
	}

	public void setProIds(String proIds) {
		this.proIds = proIds;
	}

	public String getProNames() {
		return proNames;
	}

	public void setProNames(String proNames) {
		this.proNames = proNames;
	}

	
}
