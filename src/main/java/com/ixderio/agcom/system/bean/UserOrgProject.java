/*
 * Pairs a user id with a project id as two boxed Longs, each null until set, with plain accessors
 * and no logic.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户-组织-专题对应关系
 */
public class UserOrgProject {
	private Long userId;
	private Long projectId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}
}
