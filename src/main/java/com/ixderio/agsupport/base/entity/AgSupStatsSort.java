/*
 * JPA entity for table AG_SUP_STATS_SORT; each row names one sort of a statistics setup, which
 * statsId refers to. A row gives the field it sorts on, the field holding its values, a table,
 * extend field and data source id, and a layer extend field. Ids come from SEQ_AG_SUP_STATS_SORT,
 * one per insert, and rows are cached read-write in the second-level cache.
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
@Table( name="AG_SUP_STATS_SORT")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsSort implements Serializable {
	
	@Id
	@Column (name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_SORT", sequenceName = "SEQ_AG_SUP_STATS_SORT",allocationSize = 1)
	@GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_STATS_SORT")
	private Long  id;
	
	// A plain Long reference, not a @ManyToOne, so JPA neither checks it nor cascades anything
	// when the referenced row changes or goes away.
	private Long statsId;
	private String sortName;
	private String sortFieldName;
	
	private String sortValueField;
	
	private String misTable;
	private String misExtendField;
	// Spelled datasourceId here, while AgSupStatsProject uses dsId and AgSupRelationLayer uses
	// dataSourceId; with no @Column, each maps to a column derived from its own field name.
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
	// Accessors for sortValueField come last, but it is mapped like the other fields, since field
	// access does not depend on accessor order.
	public String getSortValueField() {
		return sortValueField;
	}
	public void setSortValueField(String sortValueField) {
		this.sortValueField = sortValueField;
	}

	
}
