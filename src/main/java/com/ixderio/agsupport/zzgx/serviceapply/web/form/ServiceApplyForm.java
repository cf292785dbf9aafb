/*
 * Data holder for one service application record. It holds the applicant's user, job and org, the
 * approver's (impower) user, job and org, the status, the reason and opinion, and a validity
 * value. sbean carries the details of the requested service. There is no logic: each getter
 * returns its field, and each setter stores its argument without checks, null included. Every
 * field is a boxed type or an object, so a fresh instance, such as the one prepareModel creates
 * for binding, has every field null.
 */
package com.ixderio.agsupport.zzgx.serviceapply.web.form;

import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.Date;

/**
 * @Title: Form 服务申请
 * @Description: 服务申请单的数据对象
 */

public class ServiceApplyForm {
	/**
	 * ID
	 */
	private Long id;
	/**
	 * 岗位ID
	 */
	private Long jobId;
	/**
	 * 服务ID
	 */
	private Long serviceId;
	/**
	 * 申请日期
	 */
	private Date applyDate;
	/**
	 * 申请人ID
	 */
	private Long applyUserId;
	/**
	 * 申请人名称
	 */
	private String applyUserName;
	/**
	 * 申请状态
	 */
	private Long status;
	/**
	 * 服务分类
	 */
	private String serviceType;
	/**
	 * 申请人所属岗位id
	 */
	private Long applyJobId;
	/**
	 * 申请人所属岗位名称
	 */
	private String applyJobName;
	/**
	 * 申请人所属部门id
	 */
	private Long applyOrgId;
	/**
	 * 申请人所属部门名称
	 */
	private String applyOrgName;
	/**
	 * 授权时间（审批通过的时间）
	 */
	private Date impowerTime;
	/**
	 * 授权人id
	 */
	private Long impowerUserId;
	/**
	 * 授权人姓名
	 */
	private String impowerUserName;
	/**
	 * 授权岗位id
	 */
	private Long impowerJobId;
	/**
	 * 授权岗位名称
	 */
	private String impowerJobName;
	/**
	 * 授权截至日期
	 */
	private Long validDay;
	/**
	 * 申请原因
	 */
	private String applyReason;
	/**
	 * 审批意见
	 */
	private String approveOpinion;
	/**
	 * 授权部门id
	 */
	private Long impowerOrgId;
	/**
	 * 授权部门名称
	 */
	private String impowerOrgName;
	
	/**
	 * 带出了申请资源名称
	 */
	private ServiceBeanForm sbean;

	//get and set
	
	public Long getImpowerOrgId() {
		// Unlike impowerJobId and impowerUserId, this org id stays null until a caller sets it;
		// the class fills nothing in from the other approver fields.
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

	public Long getId() {
		// The application key. The action's shwoDetail loads a form by an id request parameter,
		// and approve sends application ids to the service.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		// jobId is stored separately from applyJobId, and neither setter updates the other.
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

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Long getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(Long applyUserId) {
		this.applyUserId = applyUserId;
	}

	public Long getStatus() {
		// Any Long or null is accepted. The class gives its values no meaning and checks no range.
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
		// validDay is a Long here, while ServicePositionForm holds its deadline as a Date. Copying
		// a value between the two needs a conversion.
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
		// Stored separately from applyReason, so the applicant's reason and the approver's opinion
		// never overwrite each other.
		return approveOpinion;
	}

	public void setApproveOpinion(String approveOpinion) {
		this.approveOpinion = approveOpinion;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public String getImpowerUserName() {
		return impowerUserName;
	}

	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}

	public ServiceBeanForm getSbean() {
		// The same ServiceBeanForm object is handed back, so changes made through the returned
		// reference show in this form.
		return sbean;
	}

	public void setSbean(ServiceBeanForm sbean) {
		this.sbean = sbean;
	}
}
