/*
 * Maps one row of AG_SUP_LAYER_URL_PARAM: a parameter name and value, a split string, a table
 * name, and the IDs of a url, a mis record and a datasource. The provider reads and writes the
 * fields directly, and the ID comes from a sequence, one value per insert.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_LAYER_URL_PARAM 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_URL_PARAM")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerUrlParam implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_URL_PARAM", sequenceName = "SEQ_AG_SUP_LAYER_URL_PARAM", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_URL_PARAM")
	private Long id;
	@Column(name = "PARAM_NAME")
	private String paramName;
	@Column(name = "PARAM_VALUE")
	private String paramValue;
	/**
	 * misTable, datasourceId, urlId and misId are stored exactly as given; none of them is an
	 * association, so related rows are neither loaded nor deleted together with this one.
	 */
	@Column(name = "MIS_TABLE")
	private String misTable;
	@Column(name = "DATASOURCE_ID")
	private Long datasourceId;
	@Column(name = "URL_ID")
	private Long urlId;
	/**
	 * Kept only as text; this class never applies it to paramValue, so any splitting of the value
	 * is up to the caller.
	 */
	@Column(name = "PARAM_SPLIT")
	private String paramSplit;
	@Column(name = "MIS_ID")
	private Long misId;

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
