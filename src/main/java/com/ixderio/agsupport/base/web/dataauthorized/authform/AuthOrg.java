/*
 * Carries one organization's ID and name as a mutable bean. Fields stay null until they are given
 * through the two-argument constructor or the setters.
 */
package com.ixderio.agsupport.base.web.dataauthorized.authform;

/**
 * 授权对象中的一个组织：按组织授权时，授权给该组织下的全部岗位和人员。
 */
public class AuthOrg {

	/** 组织ID */
	private Long orgId;
	/** 组织名称 */
	private String orgName;

	public AuthOrg() {
	}

	public AuthOrg(Long orgId, String orgName) {
		this.orgId = orgId;
		this.orgName = orgName;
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
