/*
 * Maps one row of AG_SUP_MAP_LAYER, a link row that ties a map ID to a layer ID; the row's own ID
 * comes from a sequence when it is inserted.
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
 * AG_SUP_MAP_LAYER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_MAP_LAYER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupMapLayer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_MAP_LAYER", sequenceName = "SEQ_AG_SUP_MAP_LAYER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_MAP_LAYER")
	private Long id;
	/**
	 * Stored as raw IDs, not associations: a query for a map's layers has to match on these
	 * columns itself, and nothing here stops the same pair from appearing twice.
	 */
	@Column(name = "MAP_ID")
	private Long mapId;
	@Column(name = "LAYER_ID")
	private Long layerId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMapId() {
		return mapId;
	}

	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

}
