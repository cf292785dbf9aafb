/*
 * Mutable bean extending BaseForm that carries one road path setting between the web layer and
 * whatever fills or reads it. It groups three kinds of values: record keys (id, dsId, layerId),
 * the name of a road table with its name and width columns plus numeric thresholds, and
 * descriptive data-source fields such as name, type and url. Every getter returns the stored value
 * and every setter replaces it, with no validation, conversion or defaulting. A field that is
 * never set therefore stays null.
 */
package com.ixderio.agsupport.base.web.roadPath.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class  AgSupRoadPathForm extends BaseForm{

	/**
	 * Wrapper Long, not long, so an unsaved or unbound record keeps id null rather than 0.
	 */
	private Long id;
	private Long dsId;

	/**
	 * Table and column names are stored exactly as given; nothing here checks that they exist.
	 */
	private String roadTable;
	private String roadNameField;
	private String roadWidthField;
	/**
	 * Nullable numeric settings; the form imposes no range on them.
	 */
	private Long minRoadWidth;
	private Long chuidianPace;
	private Long searchRecPace;

	private String name;
	private Long loadstart;
	private String datasourceName;
	private String type;
	private String url;
	private Long layerId;
	private String roadTableName;
	

	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getDatasourceName() {
		return datasourceName;
	}
	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getDsId() {
		return dsId;
	}
	public void setDsId(Long dsId) {
		this.dsId = dsId;
	}
	public String getRoadTable() {
		return roadTable;
	}
	public void setRoadTable(String roadTable) {
		this.roadTable = roadTable;
	}
	public String getRoadNameField() {
		return roadNameField;
	}
	public void setRoadNameField(String roadNameField) {
		this.roadNameField = roadNameField;
	}
	public String getRoadWidthField() {
		return roadWidthField;
	}
	public void setRoadWidthField(String roadWidthField) {
		this.roadWidthField = roadWidthField;
	}
	public Long getMinRoadWidth() {
		return minRoadWidth;
	}
	public void setMinRoadWidth(Long minRoadWidth) {
		this.minRoadWidth = minRoadWidth;
	}
	public Long getChuidianPace() {
		return chuidianPace;
	}
	public void setChuidianPace(Long chuidianPace) {
		this.chuidianPace = chuidianPace;
	}
	public Long getSearchRecPace() {
		return searchRecPace;
	}
	public void setSearchRecPace(Long searchRecPace) {
		this.searchRecPace = searchRecPace;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getLoadstart() {
		return loadstart;
	}
	public void setLoadstart(Long loadstart) {
		this.loadstart = loadstart;
	}
	public Long getLayerId() {
		return layerId;
	}
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
	public String getRoadTableName() {
		return roadTableName;
	}
	public void setRoadTableName(String roadTableName) {
		this.roadTableName = roadTableName;
	}




}
