/*
 * Holds a project id paired with its name, both null until set, with no logic beyond getters and
 * setters.
 */
package com.ixderio.agsupport.base.web.Project.form;

/**
 * 专题授权时从授权树中解析出的一个专题（或按组织授权时的一个组织）。
 */
public class ProjectPowerForm {

	/** 专题ID */
	private Long projectId;
	/** 专题名称 */
	private String projectName;

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
