/*
 * Carries one subsystem login record to the web service: user name, client IP, login state, a
 * message and the subsystem's md5 value. All of them are strings, bound by JAXB through the
 * annotated getters as elements in the type's namespace.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 子系统登录日志WS数据
 */
@XmlType(name = "SysLoginLog", namespace = "http://ws.vendor.example")
public class SysLoginLogDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// 登录用户
	private String userName;
	// 客户端IP
	private String clientIp;
	// 登录状态
	private String loginState;
	// 登录信息
	private String loginMessage;
	// 子系统MD5码
	private String md5;

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	/**
	 * Login state is a free string; no allowed values are checked here.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLoginMessage() {
		return loginMessage;
	}

	public void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
	}

	/**
	 * The md5 value is passed through as given; this class neither computes nor validates it.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
