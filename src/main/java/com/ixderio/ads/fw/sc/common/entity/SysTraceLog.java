/*
 * JPA entity mapped to SYS_TRACE_LOG that holds one operation log entry. It records the logger,
 * level and thread, the user's id and name, and the log time. It also records the action class and
 * method invoked, how long the operation took, the request path, a description, a message and any
 * exception text. The entity is cached read-write in Hibernate's second-level cache. Column
 * lengths bound the text fields, from 20 characters for the level up to 2000 for the message,
 * while the exception text is a LOB.
 */
package com.ixderio.ads.fw.sc.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 系统跟踪（操作）日志.
 */
@Entity
@Table(name = "SYS_TRACE_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class SysTraceLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from SEQ_SYS_TRACE_LOG, one value per insert, and stays null until the
	 * entity is persisted.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_SYS_TRACE_LOG", sequenceName = "SEQ_SYS_TRACE_LOG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SYS_TRACE_LOG")
	private Long id;

	/** 日志记录者 */
	@Column(name = "LOG_LOGGER", length = 200)
	private String logLogger;

	/** 日志级别 */
	@Column(name = "LOG_LEVEL", length = 20)
	private String logLevel;

	/** 用户Id */
	@Column(name = "USER_ID")
	private Long userId;

	/** 用户名称 */
	@Column(name = "USER_NAME", length = 100)
	private String userName;

	/** 日志时间 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LOG_TIME")
	private Date logTime;

	/** 线程 */
	@Column(name = "LOG_THREAD", length = 100)
	private String logThread;

	/** 操作的Action */
	@Column(name = "OPERATION_CLASS", length = 200)
	private String operationClass;

	/** 操作的方法 */
	@Column(name = "OPERATION_METHOD", length = 100)
	private String operationMethod;

	/** 操作耗时（毫秒） */
	@Column(name = "OPERATION_DURATION")
	private Integer operationDuration;

	/** 请求路径 */
	@Column(name = "REQUEST_PATH", length = 500)
	private String requestPath;

	/** 操作描述 */
	@Column(name = "OPERATION_DESC", length = 1000)
	private String operationDesc;

	/** 日志信息 */
	@Column(name = "LOG_MESSAGE", length = 2000)
	private String logMessage;

	/** 异常信息 */
	@Lob
	@Column(name = "LOG_EXCEPTION")
	private String logException;

	public Long getId() {
		return id;
	}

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

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * userId is a numeric Long, while userName is a separate text column.
	 */
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The TIMESTAMP mapping keeps the time of day as well as the date.
	 */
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

	/**
	 * Milliseconds held as an Integer, which reaches at most 2147483647 ms, about 24.8 days.
	 */
	public Integer getOperationDuration() {
		return operationDuration;
	}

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

	/**
	 * The column definition limits this to 2000 characters.
	 */
	public String getLogMessage() {
		return logMessage;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	/**
	 * A LOB column, so a full stack trace fits without the length limits of the other string
	 * columns.
	 */
	public String getLogException() {
		return logException;
	}

	public void setLogException(String logException) {
		this.logException = logException;
	}
}
