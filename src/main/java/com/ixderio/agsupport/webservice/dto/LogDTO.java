/*
 * Holds one user-action log record for XML transfer as type Log in the agcom namespace. It keeps
 * two sets of org, position and user fields (those at operation time and the user's current ones),
 * plus app, function, role, menu, layer and changed-entity context. Every field is reached through
 * a getter/setter pair that only stores or returns the value, with no validation, defaults or
 * cross-field checks, so any field can be null when serialized.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 用户行为日志DTO
 * 
 */
@XmlType(name="Log", namespace = "http://agcom.ixderio.com")
public class LogDTO {
  
  /**
   * The id is a nullable Long; nothing here assigns it, so it stays null until a caller sets it.
   */
  private Long id;

  /**
   * Date fields are mutable java.util.Date objects held by reference; JAXB writes them as
   * xs:dateTime values.
   */
  private Date operationTime; // 操作时间

  private String operationIp; // 操作ip

  /**
   * Org, position and user each come as an id plus a separately held name; nothing checks that a
   * name matches its id.
   */
  private Long operationOrgId; // 操作时的机构id

  private String operationOrgName; // 操作时的机构name

  private Long operationPositionId; // 操作时的岗位id

  private String operationPositionName; // 操作时的岗位name

  private Long operationUserId; // 操作人id

  private String operationUserName; // 操作人name

  /**
   * The module type is a Long code and its name a separate String; nothing here keeps the two
   * consistent.
   */
  private Long operationModuleType; // 操作子系统类型

  private String operationModuleName; // 操作子系统名称

  private String operation; // 操作动作

  /**
   * eventCode is a String, so any sequence value is carried as text without numeric checks.
   */
  private String eventCode; // 操作事件序列号

  /**
   * The signature is carried as an opaque String; this class neither creates nor verifies it.
   */
  private String digitalCertificate; // 操作数字签名

  /**
   * orgId, positionId and userId are independent of operationOrgId, operationPositionId and
   * operationUserId; no setter copies one set into the other.
   */
  private Long orgId; // 用户当前机构id

  private String orgName; // 用户当前机构name

  private Long positionId; // 用户当前岗位id

  private String positionName; // 用户当前岗位name

  private Long userId; // 用户id

  private String userName; // 用户name

  /**
   * periodDate is a second Date alongside operationTime; nothing here requires them to match or
   * fall in the same period.
   */
  private Date periodDate; // 操作所属上报时段时间

  /**
   * appId, functionId, roleId, menuId and layerId are nullable Longs, so context that does not
   * apply to an action can stay null.
   */
  private Long appId; // 操作时用户当前子应用id

  private String appName; // 操作时用户当前子应用name

  private Long functionId; // 操作时用户当前功能id

  private String functionName; // 操作时用户当前功能name

  private Long roleId; // 操作时用户所属角色id

  private String roleName; // 操作时用户所属角色名称

  private Long menuId; // 操作时用户点击菜单id

  private String menuName; // 操作时用户点击菜单名称

  private Long layerId; // 操作时用户点击图层id

  private String layerName; // 操作时用户点击图层名称

  /**
   * dataRange is a free-form String; its format is not parsed here.
   */
  private String dataRange; // 操作功能业务数据范围

  /**
   * entity and entityId name the changed object, while propertyName, oldValue and newValue record
   * a single property change as text, so the caller must turn non-text values into Strings.
   */
  private String entity; // 操作领域对象名称

  private Long entityId; // 操作领域对象id

  private String propertyName; // 操作属性名称

  private String oldValue; // 操作属性原始值

  private String newValue; // 操作属性修改值

  private String propertyComment; // 操作属性备注

  private String operationDetail; // 操作详细信息

  /**
   * ownAppId and ownAppName are separate from appId and appName, so one log can name a subsystem
   * other than the app the user was in.
   */
  private Long ownAppId; // 日志所属子系统id

  private String ownAppName; // 日志所属子系统名称

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Returns the stored Date itself, so a caller that changes it alters this log's time too.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Date getOperationTime() {
    return operationTime;
  }

  /**
   * Keeps the caller's Date reference without copying it.
   */
  public void setOperationTime(Date operationTime) {
    this.operationTime = operationTime;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationIp() {
    return operationIp;
  }

  public void setOperationIp(String operationIp) {
    this.operationIp = operationIp;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOperationOrgId() {
    return operationOrgId;
  }

  public void setOperationOrgId(Long operationOrgId) {
    this.operationOrgId = operationOrgId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationOrgName() {
    return operationOrgName;
  }

  public void setOperationOrgName(String operationOrgName) {
    this.operationOrgName = operationOrgName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOperationPositionId() {
    return operationPositionId;
  }

  public void setOperationPositionId(Long operationPositionId) {
    this.operationPositionId = operationPositionId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationPositionName() {
    return operationPositionName;
  }

  public void setOperationPositionName(String operationPositionName) {
    this.operationPositionName = operationPositionName;
  }

  /**
   * operationUserId and userId have separate accessors; setting one leaves the other unchanged.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOperationUserId() {
    return operationUserId;
  }

  public void setOperationUserId(Long operationUserId) {
    this.operationUserId = operationUserId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationUserName() {
    return operationUserName;
  }

  public void setOperationUserName(String operationUserName) {
    this.operationUserName = operationUserName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOperationModuleType() {
    return operationModuleType;
  }

  public void setOperationModuleType(Long operationModuleType) {
    this.operationModuleType = operationModuleType;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationModuleName() {
    return operationModuleName;
  }

  public void setOperationModuleName(String operationModuleName) {
    this.operationModuleName = operationModuleName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getEventCode() {
    return eventCode;
  }

  public void setEventCode(String eventCode) {
    this.eventCode = eventCode;
  }

  /**
   * Returned exactly as set; no decoding or checking happens on read.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getDigitalCertificate() {
    return digitalCertificate;
  }

  public void setDigitalCertificate(String digitalCertificate) {
    this.digitalCertificate = digitalCertificate;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  /**
   * Returns the current-position field, not operationPositionId.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getPositionId() {
    return positionId;
  }

  public void setPositionId(Long positionId) {
    this.positionId = positionId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getPositionName() {
    return positionName;
  }

  public void setPositionName(String positionName) {
    this.positionName = positionName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Like getOperationTime, hands back the mutable Date it holds.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Date getPeriodDate() {
    return periodDate;
  }

  /**
   * Stores the reference as given, so passing null clears the period.
   */
  public void setPeriodDate(Date periodDate) {
    this.periodDate = periodDate;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getAppId() {
    return appId;
  }

  public void setAppId(Long appId) {
    this.appId = appId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getFunctionId() {
    return functionId;
  }

  public void setFunctionId(Long functionId) {
    this.functionId = functionId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getFunctionName() {
    return functionName;
  }

  public void setFunctionName(String functionName) {
    this.functionName = functionName;
  }

  /**
   * A single roleId and roleName are held, so one log records one role.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getRoleId() {
    return roleId;
  }

  public void setRoleId(Long roleId) {
    this.roleId = roleId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getMenuId() {
    return menuId;
  }

  public void setMenuId(Long menuId) {
    this.menuId = menuId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getLayerId() {
    return layerId;
  }

  public void setLayerId(Long layerId) {
    this.layerId = layerId;
  }

  /**
   * The layer name is stored independently of layerId, so either may be set alone.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getLayerName() {
    return layerName;
  }

  public void setLayerName(String layerName) {
    this.layerName = layerName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getDataRange() {
    return dataRange;
  }

  public void setDataRange(String dataRange) {
    this.dataRange = dataRange;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getEntity() {
    return entity;
  }

  public void setEntity(String entity) {
    this.entity = entity;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getPropertyName() {
    return propertyName;
  }

  public void setPropertyName(String propertyName) {
    this.propertyName = propertyName;
  }

  /**
   * oldValue and newValue are not compared; identical values are kept as they are.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOldValue() {
    return oldValue;
  }

  public void setOldValue(String oldValue) {
    this.oldValue = oldValue;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getNewValue() {
    return newValue;
  }

  public void setNewValue(String newValue) {
    this.newValue = newValue;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getPropertyComment() {
    return propertyComment;
  }

  public void setPropertyComment(String propertyComment) {
    this.propertyComment = propertyComment;
  }

  /**
   * operationDetail has no length limit here; a String of any size is stored and written out.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOperationDetail() {
    return operationDetail;
  }

  public void setOperationDetail(String operationDetail) {
    this.operationDetail = operationDetail;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getOwnAppId() {
    return ownAppId;
  }

  public void setOwnAppId(Long ownAppId) {
    this.ownAppId = ownAppId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getOwnAppName() {
    return ownAppName;
  }

  public void setOwnAppName(String ownAppName) {
    this.ownAppName = ownAppName;
  }

  /**
   * The entityId accessors come after ownAppName in the class but bind like the rest, as element
   * entityId in the agcom namespace.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getEntityId() {
    return entityId;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }
}
