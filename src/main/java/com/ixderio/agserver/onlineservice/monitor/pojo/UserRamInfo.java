/*
 * Plain holder for one user's monitoring details (ID, login name, display name and organization
 * name), filled through the four-argument constructor or the setters. All four fields carry
 * @Expose, so a Gson set to write only exposed fields still writes every one of them.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

import com.google.gson.annotations.Expose;

/**
 * 监控用的用户基本信息（OM_USER及其主机构），按登录名存于内存（MonitorConfigInfo.userMap）。
 */
public class UserRamInfo {
	@Expose
	private String userId;		// 用户ID
	@Expose
	private String loginName;	// 登录名
	@Expose
	private String userName;	// 用户名
	@Expose
	private String orgName;		// 所在机构名称

	/**
	 * The no-argument form leaves every field null until the setters fill it.
	 */
	public UserRamInfo() {
	}

	public UserRamInfo(String userId, String loginName, String userName, String orgName) {
		this.userId = userId;
		this.loginName = loginName;
		this.userName = userName;
		this.orgName = orgName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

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
