/*
 * Maps one row of AG_SUP_LAYER_LEGEND, which ties a url and a value to a layer by the layer's ID
 * and table name. The provider sets the fields directly and assigns the ID from a sequence on
 * insert.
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
 * AG_SUP_LAYER_LEGEND 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_LEGEND")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerLegend implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One SEQ_AG_SUP_LAYER_LEGEND value is fetched per insert (allocationSize 1), and the ID stays
	 * null until then.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_LEGEND", sequenceName = "SEQ_AG_SUP_LAYER_LEGEND", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_LEGEND")
	private Long id;
	/**
	 * A plain Long, not an association, so null here is stored as SQL NULL and no layer row is
	 * loaded with the legend.
	 */
	@Column(name = "LAYER_ID")
	private Long layerId;
	@Column(name = "LAYER_TABLE")
	private String layerTable;
	@Column(name = "URL")
	private String url;
	@Column(name = "VALUE")
	private String value;
	/**
	 * Held as a string, so any ordering on it is textual: "10" sorts before "2".
	 */
	@Column(name = "SEQUENCE")
	private String sequence;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

}
