/*
 * Maps each row of AG_SUP_ROAD_PATH onto a mutable bean: Hibernate fills the fields from the named
 * columns on load and writes them back on flush. When its second-level cache is enabled, Hibernate
 * also keeps loaded instances there under the read-write strategy. The key comes from a database
 * sequence. Every other field has a getter and setter that pass the value straight through with no
 * checks, so nulls and any numbers reach the columns unchanged.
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
 * AG_SUP_ROAD_PATH 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_ROAD_PATH")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupRoadPath implements Serializable {

	/**
	 * Fixed at 1 so serialized copies stay readable after compatible edits to the class; it has no
	 * part in the database mapping.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null on a new object until Hibernate persists it and takes a value from
	 * SEQ_AG_SUP_ROAD_PATH. With allocationSize 1 there is one sequence call per insert and no
	 * block of ids reserved in memory, so the database sequence is expected to step by 1.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_ROAD_PATH", sequenceName = "SEQ_AG_SUP_ROAD_PATH", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_ROAD_PATH")
	private Long id;
	/**
	 * Kept as a bare number rather than a mapped relation, so Hibernate performs no join or
	 * existence check for it.
	 */
	@Column(name = "DS_ID")
	private Long dsId;
	/**
	 * Table and field names are held as plain text; nothing in this class checks that they name an
	 * existing table or column.
	 */
	@Column(name = "ROAD_TABLE")
	private String roadTable;
	@Column(name = "ROAD_NAME_FIELD")
	private String roadNameField;
	@Column(name = "ROAD_WIDTH_FIELD")
	private String roadWidthField;
	/**
	 * Wrapper types on the numeric columns let an empty column load as null instead of 0.
	 */
	@Column(name = "MIN_ROAD_WIDTH")
	private Long minRoadWidth;
	@Column(name = "CHUIDIAN_PACE")
	private Long chuidianPace;
	@Column(name = "SEARCH_REC_PACE")
	private Long searchRecPace;
	@Column(name = "NAME")
	private String name;
	@Column(name = "LOADSTART")
	private Long loadstart;
	@Column(name = "TYPE")
	private String type;
	@Column(name = "URL")
	private String url;
	@Column(name = "LAYER_ID")
	private Long layerId;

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

	/**
	 * Returns null for an empty column, so unboxing the result to long without a check throws a
	 * NullPointerException.
	 */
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

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

}
