/*
 * Maps a PORTAL_SERVICE_PROVIDER row, which holds only an id and a name, to a Hibernate entity
 * cached with read-write concurrency.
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
 * PORTAL_SERVICE_PROVIDER 表对应的实体
 */
@Entity
@Table(name = "PORTAL_SERVICE_PROVIDER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PortalServiceProvider implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated from SEQ_PORTAL_SERVICE_PROVIDER with allocationSize 1, so every insert fetches
	 * one sequence value and an unsaved instance has a null id.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_PORTAL_SERVICE_PROVIDER", sequenceName = "SEQ_PORTAL_SERVICE_PROVIDER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PORTAL_SERVICE_PROVIDER")
	private Long id;
	/**
	 * Name is the only data column; nothing in this class prevents duplicates or nulls.
	 */
	@Column(name = "NAME")
	private String name;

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

}
