/*
 * Maps rows of AG_SUP_FUNC_EXTEND_USER to a cached Hibernate entity recording a function id
 * against a user, a job and an organisation. It also holds an open flag and the user, job and time
 * of the impower action. Ids are plain Long columns rather than associations, and names such as
 * userName and orgName sit in their own columns, so Hibernate never reloads them from other
 * tables.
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
 * AG_SUP_FUNC_EXTEND_USER 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_FUNC_EXTEND_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupFuncExtendUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from SEQ_AG_SUP_FUNC_EXTEND_USER on persist, with one sequence call per insert
	 * since allocationSize is 1; null beforehand.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_FUNC_EXTEND_USER", sequenceName = "SEQ_AG_SUP_FUNC_EXTEND_USER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_FUNC_EXTEND_USER")
	private Long id;
	@Column(name = "FUNC_ID")
	private Long funcId;
	@Column(name = "USER_ID")
	private Long userId;
	/**
	 * isOpen is a Long, not a boolean, and getIsOpen returns null for a NULL column. Comparing it
	 * with == against a Long outside the cached range of -128 to 127 compares references, so
	 * equals is needed.
	 */
	@Column(name = "IS_OPEN")
	private Long isOpen;
	@Column(name = "JOB_ID")
	private Long jobId;
	@Column(name = "JOB_NAME")
	private String jobName;
	@Column(name = "USER_NAME")
	private String userName;
	@Column(name = "AUTHORIZATION_OBJECT")
	private Long authorizationObject;
	/**
	 * orgId and orgName are separate columns, and nothing here keeps the name in line with the id.
	 * The same holds for jobId and jobName and for the impower id and name pairs.
	 */
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "ORG_NAME")
	private String orgName;
	@Column(name = "IMPOWER_JOB_ID")
	private Long impowerJobId;
	@Column(name = "IMPOWER_JOB_NAME")
	private String impowerJobName;
	@Column(name = "IMPOWER_USER_ID")
	private Long impowerUserId;
	@Column(name = "IMPOWER_USER_NAME")
	private String impowerUserName;
	@Column(name = "IMPOWER_TIME")
	private Date impowerTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Long isOpen) {
		this.isOpen = isOpen;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getAuthorizationObject() {
		return authorizationObject;
	}

	public void setAuthorizationObject(Long authorizationObject) {
		this.authorizationObject = authorizationObject;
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

	/**
	 * Returns the stored Date itself, so changing it through the returned reference changes this
	 * entity's state.
	 */
	public Date getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
	}

}
