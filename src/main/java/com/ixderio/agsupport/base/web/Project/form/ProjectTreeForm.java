/*
 * Extends CheckTreeForm with project and organisation ids and names, so one class serves both tree
 * levels with only the relevant pair filled. setId(Long) adds a numeric overload beside the
 * String-based setId and converts the number to text.
 */
package com.ixderio.agsupport.base.web.Project.form;

import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;

/**
 * 专题授权树的节点：第一层为机构，第二层为机构下的专题。
 */
public class ProjectTreeForm extends CheckTreeForm {

	/** 专题ID */
	private Long projectId;
	/** 专题名称 */
	private String projectName;
	/** 机构ID */
	private Long orgId;
	/** 机构名称 */
	private String orgName;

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

	/**
	 * 以数字ID设置节点ID；null 时节点ID也为 null。
	 */
	public void setId(Long id) {
		// The conditional's type is String, so this calls the String overload instead of recursing
		// into itself; for example, 42L becomes "42". The null check keeps null away from
		// toString. A caller passing a bare null literal must cast it, because null fits both the
		// Long and the String overloads.
		setId(id == null ? null : id.toString());
	}

}
