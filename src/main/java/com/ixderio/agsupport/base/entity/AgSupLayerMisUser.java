/*
 * Maps one row of AG_SUP_LAYER_MIS_USER, which pairs a misId with a userId and an optional alias.
 * The row's ID is drawn from a sequence on insert, and the provider accesses the fields directly.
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
 * AG_SUP_LAYER_MIS_USER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_MIS_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerMisUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_MIS_USER", sequenceName = "SEQ_AG_SUP_LAYER_MIS_USER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_MIS_USER")
	private Long id;
	/**
	 * misId and userId are plain numbers, not associations, and this mapping declares no unique
	 * constraint on the pair, so a repeated pair simply becomes another row with its own ID.
	 */
	@Column(name = "MIS_ID")
	private Long misId;
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "ALIAS")
	private String alias;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMisId() {
		return misId;
	}

	public void setMisId(Long misId) {
		this.misId = misId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

}
