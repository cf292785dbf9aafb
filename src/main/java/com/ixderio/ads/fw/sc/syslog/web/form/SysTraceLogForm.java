/*
 * Carries one trace log record as a bean of fields with getters and setters: who acted, when, on
 * which class, method and request path, how long it took, and its message and exception text. The
 * service fills logException only when reading a single record, and search results leave it null.
 * Only userName and logLevel act as search filters.
 */
package com.ixderio.ads.fw.sc.syslog.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * 系统跟踪（操作）日志表单.
 */
@SuppressWarnings("serial")
public class SysTraceLogForm extends BaseForm {

	/** Id */
	private Long id;

	/** 日志记录者 */
	private String logLogger;

	/** 日志级别 */
	private String logLevel;

	/** 用户Id */
	private Long userId;

	/** 用户名称 */
	private String userName;

	/** 日志时间 */
	private Date logTime;

	/** 线程 */
	private String logThread;

	/** 操作的Action */
	private String operationClass;

	/** 操作的方法 */
	private String operationMethod;

	/** 操作耗时（毫秒） */
	private Integer operationDuration;

	/** 请求路径 */
	private String requestPath;

	/** 操作描述 */
	private String operationDesc;

	/** 日志信息 */
	private String logMessage;

	/** 异常信息 */
	private String logException;

	public Long getId() {
		return id;
	}

	/**
	 * After save the service writes the stored key back here.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getLogLogger() {
		return logLogger;
	}

	public void setLogLogger(String logLogger) {
		this.logLogger = logLogger;
	}

	public String getLogLevel() {
		return logLevel;
	}

	/**
	 * In search this is trimmed and matched exactly.
	 */
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * In search this is trimmed and matched as a substring.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getLogThread() {
		return logThread;
	}

	public void setLogThread(String logThread) {
		this.logThread = logThread;
	}

	public String getOperationClass() {
		return operationClass;
	}

	public void setOperationClass(String operationClass) {
		this.operationClass = operationClass;
	}

	public String getOperationMethod() {
		return operationMethod;
	}

	public void setOperationMethod(String operationMethod) {
		this.operationMethod = operationMethod;
	}

	public Integer getOperationDuration() {
		return operationDuration;
	}

	/**
	 * Milliseconds in an Integer reach at most 2^31-1, about 24.8 days.
	 */
	public void setOperationDuration(Integer operationDuration) {
		this.operationDuration = operationDuration;
	}

	public String getRequestPath() {
		return requestPath;
	}

	public void setRequestPath(String requestPath) {
		this.requestPath = requestPath;
	}

	public String getOperationDesc() {
		return operationDesc;
	}

	public void setOperationDesc(String operationDesc) {
		this.operationDesc = operationDesc;
	}

	public String getLogMessage() {
		return logMessage;
	}

	/**
	 * A text built by SysLogUtils.getLogMessage is at most SysLogUtils.MAX_MESSAGE_LENGTH
	 * characters.
	 */
	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public String getLogException() {
		return logException;
	}

	/**
	 * Stays null in list results, because the list conversion excludes this property.
	 */
	public void setLogException(String logException) {
		this.logException = logException;
	}
}
