/*
 * Maps each row of AG_SUP_USER_PARAMETER to a mutable object holding a userid and a parameter,
 * both as String.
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
 * AG_SUP_USER_PARAMETER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_PARAMETER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on persist from SEQ_AG_SUP_USER_PARAMETER, one value per insert; null before saving.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_PARAMETER", sequenceName = "SEQ_AG_SUP_USER_PARAMETER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_PARAMETER")
	private Long id;
	/**
	 * Typed as String, unlike the Long userId fields of the other entities here, so a lookup must
	 * pass the id as text.
	 */
	@Column(name = "USERID")
	private String userid;
	/**
	 * Stored and returned as one opaque string; nothing here parses or limits its content.
	 */
	@Column(name = "PARAMETER")
	private String parameter;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

}
