/*
 * Holds one person in one position, with the organization and department of that post, as a
 * mutable bean. The same type serves both for a person receiving a grant and for the logged-in
 * person making it, so a maintainer should not assume which role an instance plays from its type
 * alone. All eight fields are null until set.
 */
package com.ixderio.agsupport.base.web.dataauthorized.authform;

/**
 * 一个岗位上的人员及其组织和部门：既表示被授权的人员，也表示进行授权的登录人员。
 */
public class AuthUser {

	/** 岗位ID */
	private Long jobId;
	/** 岗位名称 */
	private String jobName;
	/** 用户ID */
	private Long userId;
	/** 用户名称 */
	private String userName;
	/** 组织ID */
	private Long orgId;
	/** 组织名称 */
	private String orgName;
	/** 部门ID */
	private Long deptId;
	/** 部门名称 */
	private String deptName;

	public AuthUser() {
	}

	/**
	 * Argument order follows the field order: job, user, organization, department, each as an ID
	 * then a name. Eight positional arguments with alternating Long and String types make a
	 * shifted call compile silently, so check the order at each call site.
	 */
	public AuthUser(Long jobId, String jobName, Long userId, String userName, Long orgId, String orgName,
			Long deptId, String deptName) {
		this.jobId = jobId;
		this.jobName = jobName;
		this.userId = userId;
		this.userName = userName;
		this.orgId = orgId;
		this.orgName = orgName;
		this.deptId = deptId;
		this.deptName = deptName;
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

	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
