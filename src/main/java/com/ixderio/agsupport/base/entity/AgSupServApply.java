/*
 * JPA entity for table AG_SUP_SERV_APPLY that records one request to use a service. The applicant
 * side holds the user, job and organization, the date and the reason. The grant side holds the
 * granting user, job and organization, the grant time, a number of valid days and an approval
 * opinion. Ids come one at a time from sequence SEQ_AG_SUP_SERV_APPLY, and field-level @Id means
 * Hibernate reads and writes the fields directly. Rows are cached in the second-level cache with
 * read-write concurrency, and every accessor only reads or assigns its own field.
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
 * 服务申请
 */
@Entity
@Table( name="AG_SUP_SERV_APPLY")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupServApply implements Serializable {
	// Fixed at 1, so serialized instances stay readable while the field set changes; changing it
	// makes older serialized copies fail to deserialize.
	private static final long serialVersionUID = 1L;
	@Id
	@Column (name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_SERV_APPLY", sequenceName = "SEQ_AG_SUP_SERV_APPLY",allocationSize = 1)
	@GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_SERV_APPLY")
	private Long id;
    private Long jobId;
    private Long serviceId;
    private Date applyDate;
    private Long applyUserId;
	private String applyUserName;
	// Numeric status whose codes are not defined in this class; null until set.
	private Long status;
	// Kept as a String, so the codes have to be compared as the text "0" and "1", not as numbers.
	private String serviceType;//服务表类型:(0:资源目录;1:数据库表)
	private Long   applyJobId;
	private String applyJobName;
	private Long   applyOrgId;
	private String applyOrgName;
	private Date   impowerTime;//授权时间
	private Long   impowerUserId;//授权人id
	private String impowerUserName;//授权人名字
	private Long impowerJobId;
	private String impowerJobName;
	// A count of days held as a Long, unlike AgSupServiceOrg, whose validDay is a Date.
	private Long validDay;//有效天数
	private String applyReason;
	private String approveOpinion;
	private Long impowerOrgId;
	private String impowerOrgName;
	
	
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
	// The Date is stored by reference, not copied, so changing the passed object afterwards also
	// changes this entity's value.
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
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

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
	public Date getApplyDate() {
		return applyDate;
	}
	// Stores the Date by reference in the same way as setImpowerTime.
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

	public Long getStatus() {
		return status;
	}

	// Takes any Long, including null; no status transition is checked here.
	public void setStatus(Long status) {
		this.status = status;
	}
}
