/*
 * Maps rows of AG_SUP_STATS_SORT_TERM onto a bean that Hibernate loads, caches read-write when
 * enabled, and saves on flush. Each row holds a sortId with a name, fieldName, fieldType,
 * compareType and defaultValue. All non-key values pass through the accessors unchecked.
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
 * AG_SUP_STATS_SORT_TERM 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_STATS_SORT_TERM")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupStatsSortTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_STATS_SORT_TERM on first persist, one sequence value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_STATS_SORT_TERM", sequenceName = "SEQ_AG_SUP_STATS_SORT_TERM", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_STATS_SORT_TERM")
	private Long id;
	/**
	 * A bare number for the owning row; there is no mapped relation, so no join happens.
	 */
	@Column(name = "SORT_ID")
	private Long sortId;
	@Column(name = "NAME")
	private String name;
	/**
	 * fieldType and compareType are free text here; no enum or check limits which values get
	 * stored.
	 */
	@Column(name = "FIELD_TYPE")
	private String fieldType;
	@Column(name = "COMPARE_TYPE")
	private String compareType;
	/**
	 * Kept as a String whatever the fieldType says, so a caller must convert it to the matching
	 * type itself.
	 */
	@Column(name = "DEFAULT_VALUE")
	private String defaultValue;
	@Column(name = "FIELD_NAME")
	private String fieldName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSortId() {
		return sortId;
	}

	public void setSortId(Long sortId) {
		this.sortId = sortId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

}
