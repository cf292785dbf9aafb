/*
 * Maps one WEBLOG row, a visit record with the client IP and two login timestamps, to a Hibernate
 * entity cached read-write. WeblogDTO carries the same three values for the web service.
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
 * WEBLOG 表对应的实体
 */
@Entity
@Table(name = "WEBLOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Weblog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids come from SEQ_WEBLOG, with one sequence call per insert because allocationSize is 1.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_WEBLOG", sequenceName = "SEQ_WEBLOG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WEBLOG")
	private Long id;
	/**
	 * loginTime and loginDate are separate columns. The code does not derive one from the other,
	 * so a caller must set both.
	 */
	@Column(name = "LOGIN_TIME")
	private Date loginTime;
	@Column(name = "IP")
	private String ip;
	@Column(name = "LOGIN_DATE")
	private Date loginDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

}
