/*
 * Holds one operation log entry: when and from which address it happened, the module, menu and
 * operation, an event code, detail text, and the acting user, organization, position and
 * application as id and name pairs. It has accessors only and does not stamp the time or fill the
 * user fields itself, so callers must set them before using the entry.
 */
package com.ixderio.agcom.system.bean;

import java.util.Date;

/**
 * 操作日志
 */
public class OperationLog {
	/**
	 * java.util.Date is mutable and is stored and returned as the same instance, so changing the
	 * returned object changes this log's time.
	 */
	private Date opTime;
	/**
	 * A plain string, with no address format checked here.
	 */
	private String opIp;
	private String opModuleName;
	private String detail;
	private String eventCode;
	/**
	 * Stored as plain text with no processing.
	 */
	private String digitalCertificate;
	private String appName;
	/**
	 * The position, org, user and app ids are boxed Longs, so each can be null independently of
	 * its matching name field.
	 */
	private Long opPositionId;
	private Long opOrgId;
	private String menuName;
	private String opPositionName;
	/**
	 * userId and opUserId are separate properties, as are userName and opUserName, and nothing
	 * here keeps the pairs in step.
	 */
	private Long userId;
	private String operation;
	private Long appId;
	private String opOrgName;
	private String opUserName;
	private Long opUserId;
	private String userName;

	public Date getOpTime() {
		return opTime;
	}

	public void setOpTime(Date opTime) {
		this.opTime = opTime;
	}

	public String getOpIp() {
		return opIp;
	}

	public void setOpIp(String opIp) {
		this.opIp = opIp;
	}

	public String getOpModuleName() {
		return opModuleName;
	}

	public void setOpModuleName(String opModuleName) {
		this.opModuleName = opModuleName;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getDigitalCertificate() {
		return digitalCertificate;
	}

	public void setDigitalCertificate(String digitalCertificate) {
		this.digitalCertificate = digitalCertificate;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Long getOpPositionId() {
		return opPositionId;
	}

	public void setOpPositionId(Long opPositionId) {
		this.opPositionId = opPositionId;
	}

	public Long getOpOrgId() {
		return opOrgId;
	}

	public void setOpOrgId(Long opOrgId) {
		this.opOrgId = opOrgId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getOpPositionName() {
		return opPositionName;
	}

	public void setOpPositionName(String opPositionName) {
		this.opPositionName = opPositionName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public String getOpOrgName() {
		return opOrgName;
	}

	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
	}

	public String getOpUserName() {
		return opUserName;
	}

	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}

	public Long getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(Long opUserId) {
		this.opUserId = opUserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
