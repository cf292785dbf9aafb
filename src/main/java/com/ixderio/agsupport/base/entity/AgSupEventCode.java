/*
 * Maps rows of AG_SUP_EVENT_CODE to a cached Hibernate entity holding an event name, an event
 * code, an app event code and a remark.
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
 * AG_SUP_EVENT_CODE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_EVENT_CODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupEventCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Taken from SEQ_AG_SUP_EVENT_CODE when the entity is persisted, with one sequence call per
	 * row under allocationSize 1; null before that.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_EVENT_CODE", sequenceName = "SEQ_AG_SUP_EVENT_CODE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_EVENT_CODE")
	private Long id;
	@Column(name = "EVENT_NAME")
	private String eventName;
	/**
	 * No unique constraint is declared on EVENT_CODE here, so duplicates are rejected only if the
	 * table itself forbids them.
	 */
	@Column(name = "EVENT_CODE")
	private String eventCode;
	/**
	 * APP_EVENT_CODE is plain text with no declared association, so rows are linked by this value
	 * only through explicit queries.
	 */
	@Column(name = "APP_EVENT_CODE")
	private String appEventCode;
	@Column(name = "REMARK")
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
