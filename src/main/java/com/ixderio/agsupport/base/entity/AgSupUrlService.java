/*
 * Maps each row of the AG_SUP_URL_SERVICE table to one mutable object whose seven columns are read
 * and written through plain getters and setters, with loaded rows kept in Hibernate's READ_WRITE
 * second-level cache.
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
 * AG_SUP_URL_SERVICE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_URL_SERVICE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUrlService implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_URL_SERVICE", sequenceName = "SEQ_AG_SUP_URL_SERVICE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_URL_SERVICE")
	private Long id;
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "APP_ID")
	private Long appId;
	@Column(name = "SERVICE_NAME")
	private String serviceName;
	@Column(name = "SERVICE_URL")
	private String serviceUrl;
	/**
	 * Long rather than long, so a NULL column loads as null instead of failing; callers that unbox
	 * it must check for null first.
	 */
	@Column(name = "ISACTION")
	private Long isaction;
	@Column(name = "WINDOWSTYLE")
	private String windowstyle;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public Long getIsaction() {
		return isaction;
	}

	public void setIsaction(Long isaction) {
		this.isaction = isaction;
	}

	public String getWindowstyle() {
		return windowstyle;
	}

	public void setWindowstyle(String windowstyle) {
		this.windowstyle = windowstyle;
	}

}
