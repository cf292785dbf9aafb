/*
 * Maps each row of AG_SUP_USER_DEPART_PROJECT to one mutable object of 13 columns, 9 as Long and 4
 * as String, with no relations, validation or equality of its own. Rows are held in the READ_WRITE
 * second-level cache, so changes made through Hibernate update the cached copy while direct SQL
 * updates do not.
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
 * AG_SUP_USER_DEPART_PROJECT 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_USER_DEPART_PROJECT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupUserDepartProject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by Hibernate on persist from SEQ_AG_SUP_USER_DEPART_PROJECT, one value per insert since
	 * allocationSize is 1; null before the first save.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_USER_DEPART_PROJECT", sequenceName = "SEQ_AG_SUP_USER_DEPART_PROJECT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_USER_DEPART_PROJECT")
	private Long id;
	/**
	 * Plain Long, not a mapped relation, so loading this entity never loads a project and nothing
	 * here checks that the value exists.
	 */
	@Column(name = "PROJECT_ID")
	private Long projectId;
	@Column(name = "DATA_STATE")
	private Long dataState;
	/**
	 * Stored as text; nothing here parses it, so any string the setter receives is written
	 * unchanged.
	 */
	@Column(name = "IMPOWER_TIME")
	private String impowerTime;
	@Column(name = "IMPOWER_TYPE")
	private Long impowerType;
	/**
	 * orgId and orgName are independent fields: setting one leaves the other as it was, so a
	 * caller changing the organisation must set both.
	 */
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "ORG_NAME")
	private String orgName;
	@Column(name = "STATE")
	private Long state;
	@Column(name = "VALID_DAY")
	private Long validDay;
	/**
	 * The same holds for impowerJobId with impowerJobName and impowerUserId with impowerUserName:
	 * each pair is written separately and can drift apart.
	 */
	@Column(name = "IMPOWER_JOB_ID")
	private Long impowerJobId;
	@Column(name = "IMPOWER_JOB_NAME")
	private String impowerJobName;
	@Column(name = "IMPOWER_USER_ID")
	private Long impowerUserId;
	@Column(name = "IMPOWER_USER_NAME")
	private String impowerUserName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getDataState() {
		return dataState;
	}

	public void setDataState(Long dataState) {
		this.dataState = dataState;
	}

	public String getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(String impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Long getImpowerType() {
		return impowerType;
	}

	public void setImpowerType(Long impowerType) {
		this.impowerType = impowerType;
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

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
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

}
