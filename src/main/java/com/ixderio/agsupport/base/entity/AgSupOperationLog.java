/*
 * Maps one row of AG_SUP_OPERATION_LOG, a flat record of a user, org, position and role, the app,
 * function, menu, layer, entity and property involved (with old and new values), and a time and
 * IP. Each reference is a plain ID stored beside a copied name string, with no JPA associations,
 * so a row can be read on its own. The stored names do not follow later changes to the records
 * they came from. The provider fills the fields directly and assigns the ID from a sequence, one
 * value per insert.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_OPERATION_LOG 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_OPERATION_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupOperationLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Leave this null on new entries so that persist fills it from SEQ_AG_SUP_OPERATION_LOG;
	 * Hibernate treats an entry built with an ID already set as an existing row rather than a new
	 * one.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_OPERATION_LOG", sequenceName = "SEQ_AG_SUP_OPERATION_LOG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_OPERATION_LOG")
	private Long id;
	/**
	 * There are two parallel sets of columns, USER_ID/ORG_ID/POSITION_ID and
	 * OPERATION_USER_ID/OPERATION_ORG_ID/OPERATION_POSITION_ID, each with a name column; the
	 * mapping fills them independently, and any of them may be null.
	 */
	@Column(name = "USER_ID")
	private Long userId;
	@Column(name = "USER_NAME")
	private String userName;
	@Column(name = "ORG_ID")
	private Long orgId;
	@Column(name = "OPERATION_ORG_ID")
	private Long operationOrgId;
	@Column(name = "OPERATION_ORG_NAME")
	private String operationOrgName;
	@Column(name = "OPERATION_POSITION_ID")
	private Long operationPositionId;
	@Column(name = "OPERATION_POSITION_NAME")
	private String operationPositionName;
	@Column(name = "OPERATION_USER_ID")
	private Long operationUserId;
	@Column(name = "OPERATION_USER_NAME")
	private String operationUserName;
	@Column(name = "ORG_NAME")
	private String orgName;
	@Column(name = "POSITION_ID")
	private Long positionId;
	@Column(name = "POSITION_NAME")
	private String positionName;
	/**
	 * java.util.Date is mutable and the getter returns the stored instance, so a caller that
	 * changes the returned Date changes this entry too, and Hibernate may write that change on the
	 * next flush.
	 */
	@Column(name = "OPERATION_TIME")
	private Date operationTime;
	/**
	 * Kept as a string, with no format check here.
	 */
	@Column(name = "OPERATION_IP")
	private String operationIp;
	@Column(name = "EVENT_CODE")
	private String eventCode;
	/**
	 * Stored as text exactly as set; this class neither verifies nor transforms it.
	 */
	@Column(name = "DIGITAL_CERTIFICATE")
	private String digitalCertificate;
	@Column(name = "OPERATION")
	private String operation;
	@Column(name = "LAYER_NAME")
	private String layerName;
	/**
	 * entityId, entity, propertyName and propertyComment are independent columns, and the mapping
	 * does not tie entityId to any table.
	 */
	@Column(name = "ENTITY_ID")
	private Long entityId;
	@Column(name = "APP_NAME")
	private String appName;
	@Column(name = "PROPERTY_COMMENT")
	private String propertyComment;
	@Column(name = "OLD_VALUE")
	private String oldValue;
	@Column(name = "NEW_VALUE")
	private String newValue;
	@Column(name = "OPERATION_DETAIL")
	private String operationDetail;
	@Column(name = "OPERATION_MODULE_NAME")
	private String operationModuleName;
	/**
	 * A Long, unlike operationModuleName beside it, so a module type is stored as a number and an
	 * unset one as NULL.
	 */
	@Column(name = "OPERATION_MODULE_TYPE")
	private Long operationModuleType;
	/**
	 * A second Date column, to which the same shared-instance rule as operationTime applies
	 * through getPeriodDate and setPeriodDate.
	 */
	@Column(name = "PERIOD_DATE")
	private Date periodDate;
	/**
	 * appId/appName, functionId/functionName, roleId/roleName and menuId/menuName follow one
	 * pattern: a numeric ID next to a copied name, each nullable and set separately.
	 */
	@Column(name = "APP_ID")
	private Long appId;
	@Column(name = "FUNCTION_ID")
	private Long functionId;
	@Column(name = "FUNCTION_NAME")
	private String functionName;
	@Column(name = "ROLE_ID")
	private Long roleId;
	@Column(name = "ROLE_NAME")
	private String roleName;
	@Column(name = "MENU_ID")
	private Long menuId;
	@Column(name = "MENU_NAME")
	private String menuName;
	/**
	 * layerId and layerName are stored together like the other ID and name pairs, and neither is
	 * checked against a layer table.
	 */
	@Column(name = "LAYER_ID")
	private Long layerId;
	@Column(name = "DATA_RANGE")
	private String dataRange;
	@Column(name = "ENTITY")
	private String entity;
	@Column(name = "PROPERTY_NAME")
	private String propertyName;
	/**
	 * ownAppId and ownAppName are separate from appId and appName; the mapping stores both pairs
	 * and does not require them to match.
	 */
	@Column(name = "OWN_APP_ID")
	private Long ownAppId;
	@Column(name = "OWN_APP_NAME")
	private String ownAppName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getOperationOrgId() {
		return operationOrgId;
	}

	public void setOperationOrgId(Long operationOrgId) {
		this.operationOrgId = operationOrgId;
	}

	public String getOperationOrgName() {
		return operationOrgName;
	}

	public void setOperationOrgName(String operationOrgName) {
		this.operationOrgName = operationOrgName;
	}

	public Long getOperationPositionId() {
		return operationPositionId;
	}

	public void setOperationPositionId(Long operationPositionId) {
		this.operationPositionId = operationPositionId;
	}

	public String getOperationPositionName() {
		return operationPositionName;
	}

	public void setOperationPositionName(String operationPositionName) {
		this.operationPositionName = operationPositionName;
	}

	public Long getOperationUserId() {
		return operationUserId;
	}

	public void setOperationUserId(Long operationUserId) {
		this.operationUserId = operationUserId;
	}

	public String getOperationUserName() {
		return operationUserName;
	}

	public void setOperationUserName(String operationUserName) {
		this.operationUserName = operationUserName;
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

	public Date getOperationTime() {
		return operationTime;
	}

	/**
	 * Stores the caller's Date object itself, not a copy, so later changes the caller makes to
	 * that object reach this entry.
	 */
	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}

	public String getOperationIp() {
		return operationIp;
	}

	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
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

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPropertyComment() {
		return propertyComment;
	}

	public void setPropertyComment(String propertyComment) {
		this.propertyComment = propertyComment;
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

	public String getOperationDetail() {
		return operationDetail;
	}

	public void setOperationDetail(String operationDetail) {
		this.operationDetail = operationDetail;
	}

	public String getOperationModuleName() {
		return operationModuleName;
	}

	public void setOperationModuleName(String operationModuleName) {
		this.operationModuleName = operationModuleName;
	}

	public Long getOperationModuleType() {
		return operationModuleType;
	}

	public void setOperationModuleType(Long operationModuleType) {
		this.operationModuleType = operationModuleType;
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

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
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
