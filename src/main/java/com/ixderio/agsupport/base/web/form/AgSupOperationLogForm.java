/*
 * Holds one operation log entry as bean properties on BaseForm. It records the acting user,
 * organisation, position and address, and the module, application, function, menu or layer
 * involved. It also records which property of which entity changed from an old value to a new one.
 * Every getter returns the value its setter stored, with no checks, defaults or conversion.
 */
package com.ixderio.agsupport.base.web.form;

import java.util.Date;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupOperationLog 的表单（表现层对象）
 */
public class AgSupOperationLogForm extends BaseForm {

	/**
	 * appName is independent of appId and ownAppName, and no name is looked up from an id here.
	 */
	private String appName;
	private String operationModuleName;
	/**
	 * The operation-prefixed org, position and user fields form one set. orgId, positionId, userId
	 * and their names further down form another, and the form never copies values between the two.
	 */
	private String operationOrgName;
	private String operationPositionName;
	/**
	 * eventCode is a free String; no list of allowed codes is applied.
	 */
	private String eventCode;
	private String operationUserName;
	/**
	 * operationIp is plain text and is not validated as an address.
	 */
	private String operationIp;
	/**
	 * operationDetail can hold any text; this class sets no length limit.
	 */
	private String operationDetail;
	private Long id;
	/**
	 * getOperationTime returns the stored Date itself rather than a copy, so changing the returned
	 * object changes the entry.
	 */
	private Date operationTime;
	private Long operationOrgId;
	private Long operationPositionId;
	private Long operationUserId;
	/**
	 * operationModuleType is a Long code beside the operationModuleName string, and the two are
	 * not checked against each other.
	 */
	private Long operationModuleType;
	private String operation;
	/**
	 * digitalCertificate is held as a String exactly as set. Nothing here decodes or verifies it.
	 */
	private String digitalCertificate;
	private Long orgId;
	private String orgName;
	private Long positionId;
	private String positionName;
	private Long userId;
	private String userName;
	/**
	 * periodDate is a separate Date from operationTime and is also returned without copying.
	 */
	private Date periodDate;
	private Long appId;
	/**
	 * Function, role, menu and layer each have a Long id and a String name, set by separate
	 * setters. An id can therefore be present without its name, or the reverse.
	 */
	private Long functionId;
	private String functionName;
	private Long roleId;
	private String roleName;
	private Long menuId;
	private String menuName;
	private Long layerId;
	private String layerName;
	/**
	 * dataRange is free text, and no format is enforced here.
	 */
	private String dataRange;
	/**
	 * entity is text and entityId is a Long. Together with propertyName they are only stored,
	 * never resolved to an object.
	 */
	private String entity;
	private Long entityId;
	private String propertyName;
	/**
	 * oldValue and newValue are both Strings, so non-text values must be turned into text before
	 * they are set. Either may be null, and equal values are not rejected.
	 */
	private String oldValue;
	private String newValue;
	private String propertyComment;
	/**
	 * ownAppId and ownAppName are kept apart from appId and appName, so the two pairs can hold
	 * different applications.
	 */
	private Long ownAppId;
	private String ownAppName;

	/**
	 * Property names come from the getter and setter names below, such as operationUserName and
	 * ownAppId, so renaming a method renames the bean property.
	 */
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getOperationModuleName() {
		return operationModuleName;
	}

	public void setOperationModuleName(String operationModuleName) {
		this.operationModuleName = operationModuleName;
	}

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

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getOperationUserName() {
		return operationUserName;
	}

	public void setOperationUserName(String operationUserName) {
		this.operationUserName = operationUserName;
	}

	public String getOperationIp() {
		return operationIp;
	}

	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
	}

	public String getOperationDetail() {
		return operationDetail;
	}

	public void setOperationDetail(String operationDetail) {
		this.operationDetail = operationDetail;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}

	public Long getOperationOrgId() {
		return operationOrgId;
	}

	public void setOperationOrgId(Long operationOrgId) {
		this.operationOrgId = operationOrgId;
	}

	public Long getOperationPositionId() {
		return operationPositionId;
	}

	public void setOperationPositionId(Long operationPositionId) {
		this.operationPositionId = operationPositionId;
	}

	public Long getOperationUserId() {
		return operationUserId;
	}

	public void setOperationUserId(Long operationUserId) {
		this.operationUserId = operationUserId;
	}

	public Long getOperationModuleType() {
		return operationModuleType;
	}

	public void setOperationModuleType(Long operationModuleType) {
		this.operationModuleType = operationModuleType;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getDigitalCertificate() {
		return digitalCertificate;
	}

	public void setDigitalCertificate(String digitalCertificate) {
		this.digitalCertificate = digitalCertificate;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Long getPositionId() {
		return positionId;
	}

	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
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

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getPeriodDate() {
		return periodDate;
	}

	public void setPeriodDate(Date periodDate) {
		this.periodDate = periodDate;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public Long getFunctionId() {
		return functionId;
	}

	public void setFunctionId(Long functionId) {
		this.functionId = functionId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getDataRange() {
		return dataRange;
	}

	public void setDataRange(String dataRange) {
		this.dataRange = dataRange;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getPropertyComment() {
		return propertyComment;
	}

	public void setPropertyComment(String propertyComment) {
		this.propertyComment = propertyComment;
	}

	public Long getOwnAppId() {
		return ownAppId;
	}

	public void setOwnAppId(Long ownAppId) {
		this.ownAppId = ownAppId;
	}

	public String getOwnAppName() {
		return ownAppName;
	}

	public void setOwnAppName(String ownAppName) {
		this.ownAppName = ownAppName;
	}

}
