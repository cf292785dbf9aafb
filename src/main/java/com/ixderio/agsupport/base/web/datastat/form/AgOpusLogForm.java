/*
 * Holds one operation log entry for display: when and from which IP an operation was done, who did
 * it (organization, position and person, all by name), in which module and application, and its
 * details. Every field except the ID is plain text, so values arrive already formatted and no
 * names are resolved from IDs here.
 */
package com.ixderio.agsupport.base.web.datastat.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 一条操作日志：操作时间、IP、机构、岗位、人员、模块、应用、操作及其详情。
 */
public class AgOpusLogForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 操作时间 */
	private String operationTime;
	/** 操作IP */
	private String operationIp;
	/** 操作机构 */
	private String operationOrgName;
	/** 操作岗位 */
	private String operationPositionName;
	/** 操作人 */
	private String operationUserName;
	/** 操作模块 */
	private String operationModuleName;
	/** 应用名称 */
	private String appName;
	/** 所属应用名称 */
	private String ownAppName;
	/** 操作（事件名称） */
	private String operation;
	/** 操作详情 */
	private String operationDetail;

	/**
	 * Boxed, so it is null for an entry that has not been loaded or saved.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The time is kept as text in whatever format the producer wrote, so sorting or comparing
	 * entries by it compares strings, not instants.
	 */
	public String getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getOperationIp() {
		return operationIp;
	}

	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
	}

	/**
	 * Only the organization, position and person names are stored, not their IDs, so these values
	 * cannot be used to look the records up again.
	 */
	public String getOperationOrgName() {
		return operationOrgName;
	}

	public void setOperationOrgName(String operationOrgName) {
		this.operationOrgName = operationOrgName;
	}

	public String getOperationPositionName() {
		return operationPositionName;
	}

	public void setOperationPositionName(String operationPositionName) {
		this.operationPositionName = operationPositionName;
	}

	public String getOperationUserName() {
		return operationUserName;
	}

	public void setOperationUserName(String operationUserName) {
		this.operationUserName = operationUserName;
	}

	public String getOperationModuleName() {
		return operationModuleName;
	}

	public void setOperationModuleName(String operationModuleName) {
		this.operationModuleName = operationModuleName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Kept apart from appName, so an entry can name both the application it ran in and the
	 * application that owns it.
	 */
	public String getOwnAppName() {
		return ownAppName;
	}

	public void setOwnAppName(String ownAppName) {
		this.ownAppName = ownAppName;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Free text, with no length or format enforced here.
	 */
	public String getOperationDetail() {
		return operationDetail;
	}

	public void setOperationDetail(String operationDetail) {
		this.operationDetail = operationDetail;
	}
}
