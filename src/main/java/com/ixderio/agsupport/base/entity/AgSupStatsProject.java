/*
 * JPA entity for table AG_SUP_STATS_PROJECT describing one statistics setup. It holds a name,
 * numeric type and way codes, a description and unit, the layer fields used for showing and
 * filtering, a shape id string, a source table with its data source id, a remark and a sort alias.
 * Ids come from SEQ_AG_SUP_STATS_PROJECT, one per insert, and field-level @Id gives Hibernate
 * field access. Rows are cached read-write in the second-level cache.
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

@Entity
@Table( name="AG_SUP_STATS_PROJECT")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsProject implements Serializable {

	@Id
	@Column (name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_PROJECT", sequenceName = "SEQ_AG_SUP_STATS_PROJECT",allocationSize = 1)
	@GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_STATS_PROJECT")
	private Long id;

	private String statsName;
	// Numeric code whose meanings are not defined in this class; statsWay is handled the same way.
	private Long statsType;
	private Long statsWay;
	private String statsDesc;
	// Stored as a single String; any splitting into several field names is up to callers, as with
	// layerSiftField.
	private String layerShowField;

	// Stored as one String; any splitting is done by callers.
	private String layerShapeCids;
	
	private String layerSiftField;
	
	private String tableName;

	// A bare Long with no JPA relation, so loading a project does not load a data source row.
	private Long dsId;

	private String remark;

	private String statsUnit;

	/**
	 * 保存在前端的字段statsName别名
	 */
	private String statsSortAlias;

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

	// Only stores the alias; the front-end use named in the field comment happens outside this
	// class.
	public void setStatsSortAlias(String statsSortAlias) {
		this.statsSortAlias = statsSortAlias;
	}
}
