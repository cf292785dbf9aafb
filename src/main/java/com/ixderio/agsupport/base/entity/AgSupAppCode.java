/*
 * Maps rows of AG_SUP_APP_CODE to a cached Hibernate entity holding an app name, an app event
 * code, an app code and a remark, keyed by a sequence-generated id.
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
 * AG_SUP_APP_CODE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_APP_CODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupAppCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is taken from SEQ_AG_SUP_APP_CODE when the entity is persisted, with one sequence
	 * call per row because allocationSize is 1. Until then it is null.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_APP_CODE", sequenceName = "SEQ_AG_SUP_APP_CODE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_APP_CODE")
	private Long id;
	@Column(name = "APP_NAME")
	private String appName;
	/**
	 * No JPA association is declared on APP_EVENT_CODE, so any link to rows sharing the same code
	 * must be made in queries rather than by Hibernate joins.
	 */
	@Column(name = "APP_EVENT_CODE")
	private String appEventCode;
	@Column(name = "APP_CODE")
	private String appCode;
	@Column(name = "REMARK")
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
