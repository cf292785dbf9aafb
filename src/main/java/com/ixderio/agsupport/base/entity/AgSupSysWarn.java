/*
 * Maps rows of AG_SUP_SYS_WARN onto a bean that Hibernate loads, caches read-write when enabled,
 * and saves on flush. Each row records a clientIp, userId, info, memo, warnTime and warnType. The
 * accessors store values unchanged.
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
 * AG_SUP_SYS_WARN 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_SYS_WARN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupSysWarn implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_SYS_WARN on first persist, one sequence call per row inserted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SYS_WARN", sequenceName = "SEQ_AG_SUP_SYS_WARN", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_SYS_WARN")
	private Long id;
	/**
	 * The address is kept as text exactly as given; nothing here parses it.
	 */
	@Column(name = "CLIENT_IP")
	private String clientIp;
	/**
	 * A String here, while other entities in this package hold user ids as Long. A numeric id has
	 * to be converted before it is set or compared, for example 42L to "42".
	 */
	@Column(name = "USER_ID")
	private String userId;
	@Column(name = "INFO")
	private String info;
	@Column(name = "MEMO")
	private String memo;
	@Column(name = "WARN_TIME")
	private Date warnTime;
	@Column(name = "WARN_TYPE")
	private String warnType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Date getWarnTime() {
		return warnTime;
	}

	public void setWarnTime(Date warnTime) {
		this.warnTime = warnTime;
	}

	public String getWarnType() {
		return warnType;
	}

	public void setWarnType(String warnType) {
		this.warnType = warnType;
	}

}
