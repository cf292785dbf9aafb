/*
 * Carries a visit record (IP, login date and login time) to the web service. It matches the three
 * data columns of the Weblog entity but leaves out the id.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 访问登录统计WS数据
 */
@XmlType(name = "Weblog", namespace = "http://ws.vendor.example")
public class WeblogDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	// IP
	private String ip;
	// 登录日期
	private Date loginDate;
	// 登录时间
	private Date loginTime;

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * JAXB writes both Date properties as xsd:dateTime values; the class itself does not cut them
	 * down to a date or a time.
	 */
	@XmlElement(namespace = "http://ws.vendor.example")
	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
}
