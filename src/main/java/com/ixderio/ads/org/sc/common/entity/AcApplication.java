/*
 * Maps one row of AC_APPLICATION to a JPA entity with one field per column and plain accessors.
 * The ID is drawn from the database sequence on insert. Instances are kept in Hibernate's
 * second-level cache with a read-write strategy, so changes made through Hibernate refresh the
 * cache, while changes made directly in the table can leave stale entries. servId refers to a
 * server by ID only; no relation is mapped, so no join is loaded.
 */
package com.ixderio.ads.org.sc.common.entity;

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
 * 应用（表 AC_APPLICATION，主键取自序列 SEQ_AC_APPLICATION）
 */
@Entity
@Table(name = "AC_APPLICATION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcApplication implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 应用ID */
	@Id
	@Column(name = "APP_ID")
	@SequenceGenerator(name = "SEQ_AC_APPLICATION", sequenceName = "SEQ_AC_APPLICATION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_APPLICATION")
	private Long appId;
	/** 应用代码 */
	@Column(name = "APP_CODE")
	private String appCode;
	/** 应用名称 */
	@Column(name = "APP_NAME")
	private String appName;
	/** 应用类型 */
	@Column(name = "APP_TYPE")
	private String appType;
	/** 应用URL */
	@Column(name = "APP_URL")
	private String appUrl;
	/** 应用服务器ID */
	@Column(name = "SERV_ID")
	private Long servId;
	/** 是否有效 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getAppId() {
		return appId;
	}

	/**
	 * With allocationSize 1, each insert takes one value from SEQ_AC_APPLICATION, so IDs follow
	 * the sequence's own steps and no block of IDs is held in memory.
	 */
	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public Long getServId() {
		return servId;
	}

	public void setServId(Long servId) {
		this.servId = servId;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * The active flag is a string code stored as given; nothing here filters out inactive rows.
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
