/*
 * Holds the values of one dataset record for the presentation layer as plain bean properties on
 * BaseForm. Every getter returns exactly what its setter last stored, and nothing is checked or
 * converted.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupDataset 的表单（表现层对象）
 */
public class AgSupDatasetForm extends BaseForm {

	/**
	 * The ids, owner and sequence are Long wrappers. null stands for not set, so callers must
	 * check before unboxing.
	 */
	private Long datasourceId;
	private Long gdbDatasetId;
	private Long id;
	private Long owner;
	/**
	 * Name fields such as datasetName and datasetNameCn are independent strings, and nothing here
	 * keeps them in step.
	 */
	private String datasetName;
	private String sourceName;
	private String orgName;
	/**
	 * The flag is a free String, so any value is accepted, including null.
	 */
	private String manualAddFlag;
	private String datasetNameCn;
	private String suffix;
	private String coordinate;
	private Long sequence;
	/**
	 * scale and year are held as text, not numbers, so a value such as one with a leading zero is
	 * kept exactly as given.
	 */
	private String scale;
	private String year;
	/**
	 * sameDatasourceId is a separate Long from datasourceId, and the two are set independently.
	 */
	private Long sameDatasourceId;

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public Long getGdbDatasetId() {
		return gdbDatasetId;
	}

	public void setGdbDatasetId(Long gdbDatasetId) {
		this.gdbDatasetId = gdbDatasetId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOwner() {
		return owner;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public String getDatasetName() {
		return datasetName;
	}

	public void setDatasetName(String datasetName) {
		this.datasetName = datasetName;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getManualAddFlag() {
		return manualAddFlag;
	}

	public void setManualAddFlag(String manualAddFlag) {
		this.manualAddFlag = manualAddFlag;
	}

	public String getDatasetNameCn() {
		return datasetNameCn;
	}

	public void setDatasetNameCn(String datasetNameCn) {
		this.datasetNameCn = datasetNameCn;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public Long getSameDatasourceId() {
		return sameDatasourceId;
	}

	public void setSameDatasourceId(Long sameDatasourceId) {
		this.sameDatasourceId = sameDatasourceId;
	}

}
