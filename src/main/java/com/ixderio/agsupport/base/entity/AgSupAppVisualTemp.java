/*
 * Maps rows of AG_SUP_APP_VISUAL_TEMP to a cached Hibernate entity with a name, a code and an
 * infoId.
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
 * AG_SUP_APP_VISUAL_TEMP 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_APP_VISUAL_TEMP")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupAppVisualTemp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated from SEQ_AG_SUP_APP_VISUAL_TEMP when the entity is persisted, fetching one value
	 * per insert; null beforehand.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_APP_VISUAL_TEMP", sequenceName = "SEQ_AG_SUP_APP_VISUAL_TEMP", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_APP_VISUAL_TEMP")
	private Long id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "CODE")
	private String code;
	/**
	 * INFO_ID is mapped as a bare Long column, not as an association. Loading this entity
	 * therefore never loads another row, and nothing here checks that the referenced id exists.
	 */
	@Column(name = "INFO_ID")
	private Long infoId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns null when the column is NULL, since the field is a Long wrapper.
	 */
	public Long getInfoId() {
		return infoId;
	}

	public void setInfoId(Long infoId) {
		this.infoId = infoId;
	}

}
