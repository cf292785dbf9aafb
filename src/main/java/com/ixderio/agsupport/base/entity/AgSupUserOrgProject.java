/*
 * Maps each row of AG_SUP_USER_ORG_PROJECT to one mutable object of 22 columns, 14 as Long and 8
 * as String, combining organisation, project, user, job and sys fields. No field is a mapped
 * relation, so each id is a bare number and each name beside it is a separate copy that the
 * setters never keep in step. Rows sit in the READ_WRITE second-level cache, so updates made with
 * direct SQL can be served stale from the cache.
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
 * AG_SUP_USER_ORG_PROJECT 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_ORG_PROJECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserOrgProject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate assigns this from SEQ_AG_SUP_USER_ORG_PROJECT on persist, one sequence call per
	 * insert since allocationSize is 1; null before the first save.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_ORG_PROJECT", sequenceName = "SEQ_AG_SUP_USER_ORG_PROJECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_ORG_PROJECT")
	private Long id;
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "PROJECT_ID")
	private Long projectId;
	/**
	 * userId with userName, jobId with jobName, sysId with sysName and orgId with orgName are
	 * stored independently; a caller changing one id must also set the matching name or the row
	 * will disagree with itself.
	 */
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "USER_NAME")
	private String userName;
	@Column(name = "JOB_ID")
	private Long jobId;
	@Column(name = "JOB_NAME")
	private String jobName;
	@Column(name = "VALID_DAY")
	private Long validDay;
	@Column(name = "SYS_ID")
	private Long sysId;
	@Column(name = "SYS_NAME")
	private String sysName;
	/**
	 * Kept as text with no parsing, so comparing or sorting by it orders strings, which follows
	 * time order only under one fixed-width format.
	 */
	@Column(name = "IMPOWER_TIME")
	private String impowerTime;
	@Column(name = "STATE")
	private Long state;
	@Column(name = "IMPOWER_TYPE")
	private Long impowerType;
	@Column(name = "IMPOWER_JOB_NAME")
	private String impowerJobName;
	@Column(name = "IMPOWER_JOB_ID")
	private Long impowerJobId;
	@Column(name = "IMPOWER_USER_ID")
	private Long impowerUserId;
	@Column(name = "IMPOWER_USER_NAME")
	private String impowerUserName;
	/**
	 * dataState, state, impowerType, dataType and authorizationObject are unchecked Long codes;
	 * the setters accept any value, including null.
	 */
	@Column(name = "DATA_STATE")
	private Long dataState;
	@Column(name = "ORG_NAME")
	private String orgName;
	@Column(name = "DATA_TYPE")
	private Long dataType;
	@Column(name = "AUTHORIZATION_OBJECT")
	private Long authorizationObject;
	/**
	 * Free-form String; this class neither splits nor validates it, so any structure inside is
	 * known only to the code that reads it.
	 */
	@Column(name = "POWER_CODE")
	private String powerCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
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

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	public Long getSysId() {
		return sysId;
	}

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getImpowerType() {
		return impowerType;
	}

	public void setImpowerType(Long impowerType) {
		this.impowerType = impowerType;
	}

	public String getImpowerJobName() {
		return impowerJobName;
	}

	public void setImpowerJobName(String impowerJobName) {
		this.impowerJobName = impowerJobName;
	}

	public Long getImpowerJobId() {
		return impowerJobId;
	}

	public void setImpowerJobId(Long impowerJobId) {
		this.impowerJobId = impowerJobId;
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

	public Long getDataState() {
		return dataState;
	}

	public void setDataState(Long dataState) {
		this.dataState = dataState;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Long getDataType() {
		return dataType;
	}

	public void setDataType(Long dataType) {
		this.dataType = dataType;
	}

	public Long getAuthorizationObject() {
		return authorizationObject;
	}

	public void setAuthorizationObject(Long authorizationObject) {
		this.authorizationObject = authorizationObject;
	}

	public String getPowerCode() {
		return powerCode;
	}

	public void setPowerCode(String powerCode) {
		this.powerCode = powerCode;
	}

}
