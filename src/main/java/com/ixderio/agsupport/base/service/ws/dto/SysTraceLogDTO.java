/*
 * Holds one system trace-log entry for the web service as the SysTraceLog type; every property is
 * a String, so times, levels and exception details travel as text that the sender must format and
 * the receiver must parse.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SysTraceLog", namespace = "http://ws.vendor.example")
public class SysTraceLogDTO {

	private String userName;
	private String loggerName;
	/**
	 * Plain text rather than a Date, so JAXB applies no date conversion and the format is whatever
	 * the caller put in.
	 */
	private String logTime;
	private String logLevel;
	private String message;
	/**
	 * The exception as text rather than a Throwable, so a stack trace must be turned into a String
	 * before it is set.
	 */
	private String exception;
	private String threadName;
	private String suggestion;
	/**
	 * Bound like the rest through getSubSysMd5 and setSubSysMd5; nothing here computes or checks
	 * the value.
	 */
	private String subSysMd5;

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLoggerName() {
		return loggerName;
	}

	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getSubSysMd5() {
		return subSysMd5;
	}

	public void setSubSysMd5(String subSysMd5) {
		this.subSysMd5 = subSysMd5;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	@XmlElement(namespace = "http://ws.vendor.example")
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
