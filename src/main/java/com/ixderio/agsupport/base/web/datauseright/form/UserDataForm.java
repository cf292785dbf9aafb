/*
 * One position and person leaf of the use right grantee tree, built from the page's tree JSON,
 * with position and user each kept as an ID and a name.
 */
package com.ixderio.agsupport.base.web.datauseright.form;

/**
 * 使用权授权对象树中的岗位人员节点，由前台树的 JSON 生成。
 */
public class UserDataForm {

	/** 岗位ID */
	private Long jobId;
	/** 岗位名称 */
	private String jobName;
	/** 用户ID */
	private Long userId;
	/** 用户名称 */
	private String userName;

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

	/**
	 * A null user ID with a job ID set names only the position, since the two are stored
	 * independently.
	 */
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
}
