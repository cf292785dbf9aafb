/*
 * Maps a PORTAL_SERVICE_HOT_LINE row to a Hibernate entity with read-write caching. Each row pairs
 * a contact way with its contact content, both stored as plain strings.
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
 * PORTAL_SERVICE_HOT_LINE 表对应的实体
 */
@Entity
@Table(name = "PORTAL_SERVICE_HOT_LINE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PortalServiceHotLine implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_PORTAL_SERVICE_HOT_LINE at insert time, one sequence value per row since
	 * allocationSize is 1. It stays null on an unsaved instance.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_PORTAL_SERVICE_HOT_LINE", sequenceName = "SEQ_PORTAL_SERVICE_HOT_LINE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PORTAL_SERVICE_HOT_LINE")
	private Long id;
	/**
	 * contactWay and contactContent map to CONTACT_WAY and CONTACT_CONTENT; no format is enforced
	 * for either.
	 */
	@Column(name = "CONTACT_WAY")
	private String contactWay;
	@Column(name = "CONTACT_CONTENT")
	private String contactContent;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContactWay() {
		return contactWay;
	}

	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}

	public String getContactContent() {
		return contactContent;
	}

	public void setContactContent(String contactContent) {
		this.contactContent = contactContent;
	}

}
