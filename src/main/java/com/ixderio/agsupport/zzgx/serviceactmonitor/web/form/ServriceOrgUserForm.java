/*
 * Pairs a user's login name and user name with the name of the organisation they belong to, for
 * statistics. It holds three String values and has no behaviour.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.web.form;

import java.io.Serializable;

/**
 * 统计用的用户与其所在机构（见OrgUseDictionary）。
 */
public class ServriceOrgUserForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 登录名 */
	private String loginName;
	/** 用户名 */
	private String userName;
	/** 所在机构名称 */
	private String orgName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

}
