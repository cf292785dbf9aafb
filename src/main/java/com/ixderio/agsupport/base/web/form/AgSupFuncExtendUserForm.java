/*
 * Gathers ids, names, a timestamp, an open flag and an AuthUser reference for one function record
 * as bean properties on BaseForm. It only stores values and enforces no relation between them.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.Date;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;

/**
 * AgSupFuncExtendUser 的表单（表现层对象）
 */
public class AgSupFuncExtendUserForm extends BaseForm {

	private Long id;
	private Long orgId;
	private String orgName;
	/**
	 * orgUserData is free text, and any format it carries is not parsed here.
	 */
	private String orgUserData;
	/**
	 * authorizationObject is a Long, not an enum, so any number is accepted.
	 */
	private Long authorizationObject;
	private Long funcId;
	/**
	 * getImpowerTime returns the same Date instance that was set. Changing that object also
	 * changes the value held by the form.
	 */
	private Date impowerTime;
	/**
	 * isOpen is a Long and its getter is getIsOpen, so the bean property name is isOpen. null and
	 * any number are allowed.
	 */
	private Long isOpen;
	/**
	 * authUser is kept as a reference, not copied, so later changes to that object show through
	 * the form.
	 */
	private AuthUser authUser;
	private Long userId;
	private Long jobId;
	private String jobName;
	private String userName;
	/**
	 * The impower ids and names form a second set beside userId, jobId and their names. Each field
	 * is set on its own.
	 */
	private Long impowerJobId;
	private String impowerJobName;
	private Long impowerUserId;
	private String impowerUserName;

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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgUserData() {
		return orgUserData;
	}

	public void setOrgUserData(String orgUserData) {
		this.orgUserData = orgUserData;
	}

	public Long getAuthorizationObject() {
		return authorizationObject;
	}

	public void setAuthorizationObject(Long authorizationObject) {
		this.authorizationObject = authorizationObject;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public Date getImpowerTime() {
		return impowerTime;
	}

	public void setImpowerTime(Date impowerTime) {
		this.impowerTime = impowerTime;
	}

	public Long getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Long isOpen) {
		this.isOpen = isOpen;
	}

	public AuthUser getAuthUser() {
		return authUser;
	}

	public void setAuthUser(AuthUser authUser) {
		this.authUser = authUser;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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
