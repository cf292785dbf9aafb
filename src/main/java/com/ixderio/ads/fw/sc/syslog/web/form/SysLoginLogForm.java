/*
 * Carries one login log record between the web layer and the service as a bean of fields with
 * getters and setters. Its id property is the one SysLoginLogConvertor never copies into the
 * entity. Its userName, clientIp and loginState feed the filters of the login log search.
 */
package com.ixderio.ads.fw.sc.syslog.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 系统登录日志表单.
 */
@SuppressWarnings("serial")
public class SysLoginLogForm extends BaseForm {

	/** Id */
	private Long id;

	/** 登录用户名 */
	private String userName;

	/** 客户端IP */
	private String clientIp;

	/** 登录时间 */
	private Date loginTime;

	/** 登录状态（成功/失败） */
	private String loginState;

	/** 登录信息 */
	private String loginMessage;

	public Long getId() {
		return id;
	}

	/**
	 * The service writes the stored key back here after save.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	public String getLoginMessage() {
		return loginMessage;
	}

	public void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
	}
}
