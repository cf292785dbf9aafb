/*
 * Flat serializable form with one getter/setter pair per property and no logic: ids are Long,
 * times are Date, and names and codes are String. Beyond the record's own columns it carries
 * display names for the org, job, user and granting user/job, plus the service's two names. idList
 * is kept by reference in both directions, so the setter's caller and every getter caller share
 * one list.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.web.form;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 岗位的服务权限（AG_SUP_SERVICE_POSITION）的表单，属性与实体AgSupServicePosition同名（BaseConvertor按名复制）。
 */
public class AgSupServicePositionForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long wrapper, so null (no record yet) can be told apart from zero.
	 */
	private Long id;
	private Long jobId;
	private Long serviceBeanId;
	/**
	 * Any String is accepted; nothing here checks it against the OGC type names.
	 */
	private String serviceType;
	/**
	 * A free-form code, unchecked here.
	 */
	private String dataState;
	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show
	 * through the getter. The same holds for validDay and applyTime.
	 */
	private Date impowerTime;
	private Long orgId;
	private String orgName;
	private String jobName;
	private Long userId;
	private String userName;
	/**
	 * A Long, unlike the String dataState; null means the status has not been set.
	 */
	private Long status;
	/**
	 * Stored as the caller's Date object, not a copy.
	 */
	private Date validDay;
	private Date applyTime;
	private Long impowerUserId;
	private String impowerUserName;
	/**
	 * Null when the record has no related application.
	 */
	private Long applyId;
	private Long impowerJobId;
	private String impowerJobName;
	/** 服务名称 */
	private String serviceName;
	/** 服务中文名称 */
	private String serviceNameCN;
	/** 查询条件：只查这些ID的记录 */
	private List<Long> idList;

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

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceNameCN() {
		return serviceNameCN;
	}

	public void setServiceNameCN(String serviceNameCN) {
		this.serviceNameCN = serviceNameCN;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this form's query condition. It is
	 * null when the list was never set.
	 */
	public List<Long> getIdList() {
		return idList;
	}

	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

}
