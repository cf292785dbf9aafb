/*
 * Holds one parameter of a layer-linked URL: its name, the field its value comes from, the
 * business table and data source, the owning URL id, a separator and a business-layer id. All
 * fields are boxed numbers or Strings that start null. There is no logic beyond accessors.
 */
package com.ixderio.agsupport.base.web.UrlAssociation.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 图层关联URL参数表单
 */
public class AgSupLayerUrlParamForm extends BaseForm {

	private Long id;// 主键
	private String paramName;// 参数名
	private String paramValue;// 参数值(字段)
	private String misTable;// 业务表
	/**
	 * datasourceId is a Long and stays null until set.
	 */
	private Long datasourceId;// 数据源
	private Long urlId;// 所属URL
	/**
	 * paramSplit is stored as given. This class never applies it to split or join values.
	 */
	private String paramSplit;// 参数分隔符
	private Long misId;// 业务图层

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getMisTable() {
		return misTable;
	}

	public void setMisTable(String misTable) {
		this.misTable = misTable;
	}

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public Long getUrlId() {
		return urlId;
	}

	public void setUrlId(Long urlId) {
		this.urlId = urlId;
	}

	public String getParamSplit() {
		return paramSplit;
	}

	public void setParamSplit(String paramSplit) {
		this.paramSplit = paramSplit;
	}

	public Long getMisId() {
		return misId;
	}

	public void setMisId(Long misId) {
		this.misId = misId;
	}
}
