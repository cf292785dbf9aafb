/*
 * Maps rows of AG_SUP_STATS_BETWEEN_COLOR onto a bean that Hibernate loads, caches read-write when
 * enabled, and saves on flush. Each row ties a statsId to a minvalue–maxvalue pair, a color and a
 * markUrl. The accessors do no checking.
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
 * AG_SUP_STATS_BETWEEN_COLOR 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_STATS_BETWEEN_COLOR")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsBetweenColor implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_STATS_BETWEEN_COLOR on first persist, one sequence call per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_BETWEEN_COLOR", sequenceName = "SEQ_AG_SUP_STATS_BETWEEN_COLOR", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_STATS_BETWEEN_COLOR")
	private Long id;
	/**
	 * A bare number naming the parent row. Nothing stops several rows sharing it, and no mapped
	 * relation loads that parent.
	 */
	@Column(name = "STATS_ID")
	private Long statsId;
	/**
	 * The bounds are Strings, so they order as text unless parsed: as text, "9" sorts after "10".
	 * Nothing here checks that minvalue is below maxvalue.
	 */
	@Column(name = "MAXVALUE")
	private String maxvalue;
	@Column(name = "MINVALUE")
	private String minvalue;
	@Column(name = "COLOR")
	private String color;
	@Column(name = "MARK_URL")
	private String markUrl;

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

	public String getMaxvalue() {
		return maxvalue;
	}

	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}

	public String getMinvalue() {
		return minvalue;
	}

	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

}
