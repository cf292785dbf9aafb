/*
 * Maps rows of AG_SUP_DATA_EXTENT to a cached Hibernate entity holding an extent string and a
 * disname value, keyed by a sequence id.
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
 * AG_SUP_DATA_EXTENT 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_DATA_EXTENT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDataExtent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from SEQ_AG_SUP_DATA_EXTENT on persist, with one value per insert because allocationSize
	 * is 1; null before that.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_DATA_EXTENT", sequenceName = "SEQ_AG_SUP_DATA_EXTENT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DATA_EXTENT")
	private Long id;
	/**
	 * The extent is stored as one string with the default column length. This class does not parse
	 * it, so its format is fixed only by the code that writes and reads it.
	 */
	@Column(name = "EXTENT")
	private String extent;
	@Column(name = "DISNAME")
	private String disname;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public String getDisname() {
		return disname;
	}

	public void setDisname(String disname) {
		this.disname = disname;
	}

}
