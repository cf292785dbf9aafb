/*
 * One entry of a layer drop-down that joins a layer with a dataset and a datasource. Each of the
 * three carries a Long id and a display name; the layer also carries its table name and the
 * datasource its user name.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 图层下拉信息(图层、数据集、数据源)
 */
public class LayerComboBoxForm extends BaseForm {

	/**
	 * The ids are Long, so null means unset, and unboxing an unset id throws NullPointerException.
	 */
	private Long layerId;// 图层
	private String layerName;// 图层名称
	private String layerTable;// 图层表名
	private Long datasetId;// 数据集
	private String datasetName;// 数据集名称
	private Long datasourceId;// 数据源
	private String datasourceName;// 数据源名称
	private String userName;// 数据源用户名

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	/**
	 * The layer's table name is plain text, independent of layerName.
	 */
	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public Long getDatasetId() {
		return datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public String getDatasetName() {
		return datasetName;
	}

	public void setDatasetName(String datasetName) {
		this.datasetName = datasetName;
	}

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public String getDatasourceName() {
		return datasourceName;
	}

	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	/**
	 * The datasource's account name, set independently of datasourceId and datasourceName.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
