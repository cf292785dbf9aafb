/*
 * Holds one system user as plain properties with getter/setter pairs and no logic: login data, an
 * id, personal and contact details, an active switch and a Department reference.
 */
package com.ixderio.agcom.system.bean;

/**
 * 系统用户
 */
public class User {
	private String password;
	private String loginName;
	/**
	 * The only numeric key, a boxed Long that is null until set; userCode and loginName are
	 * separate strings with no link enforced here.
	 */
	private Long id;
	private String userCode;
	private String userName;
	private String title;
	private String sex;
	/**
	 * Contact fields are free text with no format check, so any string, including an empty one, is
	 * kept as given.
	 */
	private String officeTel;
	private String mobile;
	private String rtx;
	private String qq;
	private String seatNo;
	private String email;
	private String remark;
	/**
	 * Active state is a string, not a boolean, so the exact text stored decides what callers treat
	 * as active.
	 */
	private String isActive;
	/**
	 * Held by reference; getDepartment returns the same Department object that was set, and null
	 * when none was.
	 */
	private Department department;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRtx() {
		return rtx;
	}

	public void setRtx(String rtx) {
		this.rtx = rtx;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}
}
