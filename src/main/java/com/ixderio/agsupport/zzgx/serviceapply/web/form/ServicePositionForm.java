/*
 * Data holder for one service grant. It links a user and job to a service id and type, and records
 * the approver, the application and grant times, a deadline, and applyId, which points back to the
 * application. It has getters and setters only: each stores or returns its field unchecked, and an
 * unset field is null. Two independent state fields exist, dataState as a String and status as a
 * Long, and no setter keeps them in step.
 */
package com.ixderio.agsupport.zzgx.serviceapply.web.form;

import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.Date;

/**
 * @Title: Form 服务授权
 * @Description: 服务申请的数据对象
 */
public class ServicePositionForm {
	
	/**
	 * ID
	 */
	private Long id;
	/**
	 * 获得服务申请权限的人的用户ID
	 */
	private Long userId;
	/**
	 * 获得申请权限的人的名字
	 */
	private String userName;
	/**
	 * 获得服务申请权限的人的岗位ID
	 */
	private Long jobId;
	/**
	 * 获得申请权限的人的岗位名称
	 */
	private String jobName;
	/**
	 * 服务ID
	 */
	private Long serviceBeanId;
	/**
	 * 服务分类
	 */
	private String serviceType;
	/**
	 * 授权时间  (审核通过的时间)
	 */
	private Date impowerTime;
	/**
	 * 截至日期
	 */
	private Date validDay;
	/**
	 * 授权人的ID
	 */
	private Long impowerUserId;

	/**
	 * 授权人姓名
	 */
	private String impowerUserName;
	/**
	 * 数据状态
	 */
	private String dataState;
	/**
	 * 申请日期（提交申请的时间）
	 */
	private Date applyTime;
	/**
	 * 权限状态
	 */
	private Long status;
	/**
	 * 申请表id
	 */
	private Long applyId;
	/**
	 * 授权人岗位id
	 */
	private Long impowerJobId;
	/**
	 * 授权人岗位名称
	 */
	private String impowerJobName;

	/**
	 * 带出了服务的名称、编码
	 */
	private ServiceBeanForm sbean;
	
	//get and set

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
		// userId and jobId together name the person and post that received the grant. Each is set
		// on its own, so one can be null while the other is set.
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

	public Date getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Date getValidDay() {
		// The deadline is kept as a Date here, unlike the Long validDay in ServiceApplyForm.
		return validDay;
	}

	public void setValidDay(Date validDay) {
		this.validDay = validDay;
	}

	public Long getImpowerUserId() {
		return impowerUserId;
	}

	public void setImpowerUserId(Long impowerUserId) {
		this.impowerUserId = impowerUserId;
	}

	public String getDataState() {
		// dataState is free text and is not derived from status or checked against it.
		return dataState;
	}

	public void setDataState(String dataState) {
		this.dataState = dataState;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Long getStatus() {
		// Any Long or null is accepted, and the class gives its values no meaning.
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getImpowerUserName() {
		return impowerUserName;
	}

	public void setImpowerUserName(String impowerUserName) {
		this.impowerUserName = impowerUserName;
	}


	public ServiceBeanForm getSbean() {
		// Returns the stored reference itself, so edits to the returned ServiceBeanForm change
		// this grant's copy too.
		return sbean;
	}

	public void setSbean(ServiceBeanForm sbean) {
		this.sbean = sbean;
	}

	public Long getApplyId() {
		// applyId holds the id of the ServiceApplyForm this grant came from, which lets a grant be
		// traced back to its application.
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
