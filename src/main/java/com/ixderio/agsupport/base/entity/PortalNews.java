/*
 * Maps one PORTAL_NEWS row to a Hibernate entity cached read-write: title, author, text content, a
 * submit time, a news type string and an image URL. Apart from id, submitTime is its only field
 * that is not a string.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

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
 * PORTAL_NEWS 表对应的实体
 */
@Entity
@Table(name = "PORTAL_NEWS")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PortalNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Taken from SEQ_PORTAL_NEWS on insert, with one sequence call per row because allocationSize
	 * is 1. It is null before the entity is saved.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_PORTAL_NEWS", sequenceName = "SEQ_PORTAL_NEWS", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PORTAL_NEWS")
	private Long id;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "AUTHOR")
	private String author;
	@Column(name = "CONTENT")
	private String content;
	/**
	 * The setter and getter pass the same Date instance through, so a caller that changes that
	 * object afterwards also changes the entity's value.
	 */
	@Column(name = "SUBMIT_TIME")
	private Date submitTime;
	/**
	 * News type is free text; nothing here restricts its values.
	 */
	@Column(name = "NEWS_TYPE")
	private String newsType;
	@Column(name = "IMAGE_URL")
	private String imageUrl;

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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
