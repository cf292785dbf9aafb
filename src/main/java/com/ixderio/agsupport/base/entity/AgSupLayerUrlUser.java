/*
 * Maps one row of AG_SUP_LAYER_URL_USER, a link row that pairs a url ID with a user ID; the row's
 * own ID comes from a sequence on insert.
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
 * AG_SUP_LAYER_URL_USER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_LAYER_URL_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerUrlUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_URL_USER", sequenceName = "SEQ_AG_SUP_LAYER_URL_USER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_URL_USER")
	private Long id;
	/**
	 * Both link columns are plain Long values rather than JPA associations, so removing the url or
	 * the user does not touch these rows through this mapping, and the mapping allows null in
	 * either column.
	 */
	@Column(name = "URL_ID")
	private Long urlId;
	@Column(name = "USER_ID")
	private Long userId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUrlId() {
		return urlId;
	}

	public void setUrlId(Long urlId) {
		this.urlId = urlId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
