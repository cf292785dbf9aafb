/*
 * Maps one row of the MAP_CORRECT table to a JPA entity that Hibernate keeps in its second-level
 * cache with read-write concurrency. Its title, contact, content, position and remark match the
 * fields of MapCorrectDTO, while status and opinion exist only on this entity.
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
 * MAP_CORRECT 表对应的实体
 */
@Entity
@Table(name = "MAP_CORRECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MapCorrect implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_MAP_CORRECT on insert. allocationSize 1 makes Hibernate ask the sequence
	 * once for each new row instead of handing out a preallocated block, and the field stays null
	 * until the entity is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_MAP_CORRECT", sequenceName = "SEQ_MAP_CORRECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MAP_CORRECT")
	private Long id;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "CONTACT")
	private String contact;
	@Column(name = "CONTENT")
	private String content;
	@Column(name = "POSITION")
	private String position;
	/**
	 * Status and opinion are plain strings; nothing in this class limits them to a set of values.
	 */
	@Column(name = "STATUS")
	private String status;
	@Column(name = "REMARK")
	private String remark;
	@Column(name = "OPINION")
	private String opinion;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

}
