/*
 * Holds one department together with the organization it sits under, as a plain mutable bean. The
 * no-argument constructor leaves every field null for frameworks that fill it through setters, and
 * the four-argument one fills it in one call.
 */
package com.ixderio.agsupport.base.web.dataauthorized.authform;

/**
 * 授权对象中的一个部门及其所属组织：按部门授权时，授权给该部门下的全部岗位和人员。
 */
public class AuthDept {

	/** 部门ID */
	private Long deptId;
	/** 部门名称 */
	private String deptName;
	/** 组织ID */
	private Long orgId;
	/** 组织名称 */
	private String orgName;

	public AuthDept() {
	}

	/**
	 * Arguments go department first, then organization, which is the reverse of AuthPosition and
	 * AuthUser, where the organization comes before the department; nothing is checked for null.
	 */
	public AuthDept(Long deptId, String deptName, Long orgId, String orgName) {
		this.deptId = deptId;
		this.deptName = deptName;
		this.orgId = orgId;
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
}
