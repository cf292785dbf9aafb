/*
 * Maps a PORTAL_PROVINCE_CITY row, a name with its link URL, to a Hibernate entity cached with
 * read-write concurrency.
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
 * PORTAL_PROVINCE_CITY 表对应的实体
 */
@Entity
@Table(name = "PORTAL_PROVINCE_CITY")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PortalProvinceCity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated from SEQ_PORTAL_PROVINCE_CITY. allocationSize 1 means no block of ids is reserved
	 * in memory, so each insert reads the sequence once.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_PORTAL_PROVINCE_CITY", sequenceName = "SEQ_PORTAL_PROVINCE_CITY", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PORTAL_PROVINCE_CITY")
	private Long id;
	@Column(name = "NAME")
	private String name;
	/**
	 * The property is linkUrl while the column is LINK_URL; queries written against the entity use
	 * the property name.
	 */
	@Column(name = "LINK_URL")
	private String linkUrl;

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

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
