/*
 * Describes one position by its own ID and name plus the organization and department that contain
 * it, as a mutable bean. The no-argument constructor leaves all six fields null; the other
 * constructor sets them in one call.
 */
package com.ixderio.agsupport.base.web.dataauthorized.authform;

/**
 * 授权对象中的一个岗位及其所属组织和部门：按岗位授权时，授权给该岗位下的全部人员。
 */
public class AuthPosition {

	/** 组织ID */
	private Long orgId;
	/** 组织名称 */
	private String orgName;
	/** 部门ID */
	private Long deptId;
	/** 部门名称 */
	private String deptName;
	/** 岗位ID */
	private Long posId;
	/** 岗位名称 */
	private String posName;

	public AuthPosition() {
	}

	/**
	 * Argument order is organization, department, position, each as an ID followed by a name, so
	 * swapping two adjacent Long or String arguments still compiles but stores the values in the
	 * wrong fields.
	 */
	public AuthPosition(Long orgId, String orgName, Long deptId, String deptName, Long posId, String posName) {
		this.orgId = orgId;
		this.orgName = orgName;
		this.deptId = deptId;
		this.deptName = deptName;
		this.posId = posId;
		this.posName = posName;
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

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}
}
