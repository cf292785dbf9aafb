/*
 * A serializable bean for one service application. It holds the applicant's user, job and
 * organization, the requested service, the granting user, job and organization, dates, status and
 * validity, and the reason and opinion texts. It has no logic: every property is a private field
 * with a plain getter and setter, and every number is a Long wrapper, so any of them can be null.
 */
package com.ixderio.agsupport.zzgx.servapply.web.form;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务申请（AG_SUP_SERV_APPLY）的表单，属性与实体AgSupServApply同名（BaseConvertor按名复制）。
 */
public class AgSupServApplyForm implements Serializable {

	/**
	 * Kept fixed so that forms serialized earlier still read back under Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long jobId;
	private Long serviceId;
	private Date applyDate;
	/**
	 * applyUserId, applyJobId and applyOrgId each sit beside a name field, and nothing here keeps
	 * an id and its name in step, so whoever fills one must fill the other.
	 */
	private Long applyUserId;
	private String applyUserName;
	/**
	 * status is a Long, unlike the String status of the service registration form, so it compares
	 * as a number and may be null.
	 */
	private Long status;
	private String serviceType;
	private Long applyJobId;
	private String applyJobName;
	private Long applyOrgId;
	private String applyOrgName;
	private Date impowerTime;
	/**
	 * The impower id and name fields pair up the same way, for the granting side.
	 */
	private Long impowerUserId;
	private String impowerUserName;
	private Long impowerJobId;
	private String impowerJobName;
	/**
	 * Because this is a Long, an unset value is null rather than 0.
	 */
	private Long validDay;
	private String applyReason;
	private String approveOpinion;
	private Long impowerOrgId;
	private String impowerOrgName;
	/** 所申请服务的名称 */
	private String serviceName;
	/** 所申请服务的中文名称 */
	private String serviceNameCN;
	/** 申请岗位名称 */
	private String jobName;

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

	public Long getServiceId() {
		return serviceId;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Returns the stored Date itself, so changing it changes the form; the same holds for
	 * getImpowerTime.
	 */
	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Long getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(Long applyUserId) {
		this.applyUserId = applyUserId;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	/**
	 * A caller that unboxes the result, as in getStatus() == 1, gets a NullPointerException when
	 * it is null.
	 */
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public Long getApplyJobId() {
		return applyJobId;
	}

	public void setApplyJobId(Long applyJobId) {
		this.applyJobId = applyJobId;
	}

	public String getApplyJobName() {
		return applyJobName;
	}

	public void setApplyJobName(String applyJobName) {
		this.applyJobName = applyJobName;
	}

	public Long getApplyOrgId() {
		return applyOrgId;
	}

	public void setApplyOrgId(Long applyOrgId) {
		this.applyOrgId = applyOrgId;
	}

	public String getApplyOrgName() {
		return applyOrgName;
	}

	public void setApplyOrgName(String applyOrgName) {
		this.applyOrgName = applyOrgName;
	}

	public Date getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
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

	/**
	 * Arithmetic on the result unboxes it and fails on null.
	 */
	public Long getValidDay() {
		return validDay;
	}

	public void setValidDay(Long validDay) {
		this.validDay = validDay;
	}

	public String getApplyReason() {
		return applyReason;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	public String getApproveOpinion() {
		return approveOpinion;
	}

	public void setApproveOpinion(String approveOpinion) {
		this.approveOpinion = approveOpinion;
	}

	public Long getImpowerOrgId() {
		return impowerOrgId;
	}

	public void setImpowerOrgId(Long impowerOrgId) {
		this.impowerOrgId = impowerOrgId;
	}

	public String getImpowerOrgName() {
		return impowerOrgName;
	}

	public void setImpowerOrgName(String impowerOrgName) {
		this.impowerOrgName = impowerOrgName;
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

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

}
