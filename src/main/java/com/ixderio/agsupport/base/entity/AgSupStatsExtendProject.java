/*
 * Maps rows of AG_SUP_STATS_EXTEND_PROJECT, each pairing one projectId with one statsId, onto a
 * bean that Hibernate loads, caches read-write when enabled, and saves on flush.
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
 * AG_SUP_STATS_EXTEND_PROJECT 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_STATS_EXTEND_PROJECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsExtendProject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row's own surrogate key from SEQ_AG_SUP_STATS_EXTEND_PROJECT, so Hibernate identifies
	 * each row by this id, not by the pair below.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_EXTEND_PROJECT", sequenceName = "SEQ_AG_SUP_STATS_EXTEND_PROJECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_STATS_EXTEND_PROJECT")
	private Long id;
	/**
	 * Both link ids are bare numbers with no declared unique constraint, so this mapping lets the
	 * same pair be stored twice.
	 */
	@Column(name = "PROJECT_ID")
	private Long projectId;
	@Column(name = "STATS_ID")
	private Long statsId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getStatsId() {
		return statsId;
	}

	public void setStatsId(Long statsId) {
		this.statsId = statsId;
	}

}
