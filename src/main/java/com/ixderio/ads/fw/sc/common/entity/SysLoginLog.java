/*
 * JPA entity mapped to SYS_LOGIN_LOG that records one login attempt: user name, client IP, login
 * time, a short state value and a message. It is a plain field-and-accessor bean, cached
 * read-write in Hibernate's second-level cache.
 */
package com.ixderio.ads.fw.sc.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 系统登录日志.
 */
@Entity
@Table(name = "SYS_LOGIN_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SysLoginLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the SEQ_SYS_LOGIN_LOG sequence, one value per insert, and stays null until
	 * the entity is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_SYS_LOGIN_LOG", sequenceName = "SEQ_SYS_LOGIN_LOG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SYS_LOGIN_LOG")
	private Long id;

	/** 登录用户名 */
	@Column(name = "USER_NAME", length = 100)
	private String userName;

	/** 客户端IP */
	@Column(name = "CLIENT_IP", length = 50)
	private String clientIp;

	/** 登录时间 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LOGIN_TIME")
	private Date loginTime;

	/** 登录状态（成功/失败） */
	@Column(name = "LOGIN_STATE", length = 10)
	private String loginState;

	/** 登录信息 */
	@Column(name = "LOGIN_MESSAGE", length = 1000)
	private String loginMessage;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	/**
	 * Stored in a TIMESTAMP column, so the time of day is kept along with the date.
	 */
	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * The column holds at most 10 characters, which bounds the state values that can be stored.
	 */
	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	/**
	 * The column length is 1000 characters.
	 */
	public String getLoginMessage() {
		return loginMessage;
	}

	public void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
	}
}
