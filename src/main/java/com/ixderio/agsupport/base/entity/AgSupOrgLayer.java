/*
 * Records whether one organisation may use one layer, as a row of AG_SUP_ORG_LAYER that pairs two
 * bare Long ids with a power code. Each insert takes one value from its own sequence.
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
@Table(name = "AG_SUP_ORG_LAYER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupOrgLayer implements Serializable {
	
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_ORG_LAYER", sequenceName = "SEQ_AG_SUP_ORG_LAYER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_ORG_LAYER")
	private Long id;
	/**
	 * Neither id is an association, so Hibernate does not load, check or cascade to the
	 * organisation or the layer.
	 */
	private Long orgId;
	private Long layerId;
	/**
	 * The code is a String, so checks must compare against the text "0" or "1". This class accepts
	 * any value, including null.
	 */
	private String powerCode;//0：无权限 ；1：有权限
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getOrgId() {
		return orgId;
	}
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
	public Long getLayerId() {
		return layerId;
	}
	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}
	public String getPowerCode() {
		return powerCode;
	}
	public void setPowerCode(String powerCode) {
		this.powerCode = powerCode;
	}
	 
	 
	
	
	
}
