/*
 * Maps rows of AG_SUP_SERVICE_POSITION to a bean that Hibernate loads, caches read-write when the
 * second-level cache is on, and saves on flush. Each row carries ids such as jobId, orgId, userId
 * and impowerUserId, each next to its own name column, plus three dates and a status. The getters
 * and setters pass values through untouched, so keeping an id and its name in step is up to the
 * caller.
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
 * AG_SUP_SERVICE_POSITION 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_SERVICE_POSITION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupServicePosition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on a new object until Hibernate persists it and takes one value from
	 * SEQ_AG_SUP_SERVICE_POSITION; allocationSize 1 reserves no ids in memory.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SERVICE_POSITION", sequenceName = "SEQ_AG_SUP_SERVICE_POSITION", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_SERVICE_POSITION")
	private Long id;
	/**
	 * These ids are bare Long values, not mapped relations, so loading a row triggers no join and
	 * setting an id checks nothing.
	 */
	@Column(name = "JOB_ID")
	private Long jobId;
	@Column(name = "SERVICE_BEAN_ID")
	private Long serviceBeanId;
	@Column(name = "SERVICE_TYPE")
	private String serviceType;
	@Column(name = "DATA_STATE")
	private String dataState;
	@Column(name = "IMPOWER_TIME")
	private Date impowerTime;
	/**
	 * The organisation's id and name sit in separate columns. setOrgId leaves orgName as it was,
	 * so both must be set together.
	 */
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "ORG_NAME")
	private String orgName;
	@Column(name = "JOB_NAME")
	private String jobName;
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "USER_NAME")
	private String userName;
	/**
	 * A Long code, unchecked here; an unset status loads as null rather than 0.
	 */
	@Column(name = "STATUS")
	private Long status;
	/**
	 * Mapped as a timestamp like impowerTime. Nothing here keeps validDay after applyTime or
	 * impowerTime, so callers own that order.
	 */
	@Column(name = "VALID_DAY")
	private Date validDay;
	@Column(name = "APPLY_TIME")
	private Date applyTime;
	/**
	 * Paired with impowerUserName below in the same way as orgId and orgName: setting one leaves
	 * the other unchanged.
	 */
	@Column(name = "IMPOWER_USER_ID")
	private Long impowerUserId;
	@Column(name = "IMPOWER_USER_NAME")
	private String impowerUserName;
	@Column(name = "APPLY_ID")
	private Long applyId;
	@Column(name = "IMPOWER_JOB_ID")
	private Long impowerJobId;
	@Column(name = "IMPOWER_JOB_NAME")
	private String impowerJobName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public Long getServiceBeanId() {
		return serviceBeanId;
	}

	public void setServiceBeanId(Long serviceBeanId) {
		this.serviceBeanId = serviceBeanId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getDataState() {
		return dataState;
	}

	public void setDataState(String dataState) {
		this.dataState = dataState;
	}

	public Date getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Unboxing a null status to long throws, so check for null before comparing it with a number.
	 */
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Date getValidDay() {
		return validDay;
	}

	public void setValidDay(Date validDay) {
		this.validDay = validDay;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Long getImpowerUserId() {
		return impowerUserId;
	}

	public void setImpowerUserId(Long impowerUserId) {
		this.impowerUserId = impowerUserId;
	}

	public String getImpowerUserName() {
		return impowerUserName;
	}

	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}

	public Long getApplyId() {
		return applyId;
	}

	public void setApplyId(Long applyId) {
		this.applyId = applyId;
	}

	public Long getImpowerJobId() {
		return impowerJobId;
	}

	public void setImpowerJobId(Long impowerJobId) {
		this.impowerJobId = impowerJobId;
	}

	public String getImpowerJobName() {
		return impowerJobName;
	}

	public void setImpowerJobName(String impowerJobName) {
		this.impowerJobName = impowerJobName;
	}

}
