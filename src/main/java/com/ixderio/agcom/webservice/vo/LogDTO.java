/*
 * Carries one operation-log entry through the web service as a JAXB-bound bean. It holds who acted
 * and from which IP, the operator's own organisation, position and user, and the application,
 * function, role, menu and layer involved. It also records which entity property changed, with its
 * old and new values. It is a plain mutable holder with a no-argument constructor and a getter and
 * setter per field, and every getter carries @XmlElement in the WsConstants namespace.
 * IOpusLogService.writeLogToOpus accepts it as its first argument.
 */
package com.ixderio.agcom.webservice.vo;

import com.ixderio.agcom.webservice.WsConstants;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Log", namespace =WsConstants.NS)
public class LogDTO {
    /**
     * Fields are boxed Long rather than long so an unset value stays null, which JAXB leaves out
     * of the XML instead of sending zero.
     */
    private Long id; //数据Id
    /**
     * java.util.Date maps to an xs:dateTime element, so both date and time of the operation
     * travel.
     */
    private Date operationTime;//操作时间
    private String operationIp;//操作Ip
    /**
     * The operation* fields describe the acting side; the orgId, positionId and userId group below
     * is a separate set for the operator's own organisation, position and identity.
     */
    private Long operationOrgId;//操作组织Id
    private String operationOrgName;//操作组织名称
    private Long operationPositionId;//操作职位Id
    private String operationPositionName;//操作职位名称
    private Long operationUserId;//操作人Id
    private String operationUserName;//操作人姓名
    private Long operationModuleType;//操作模块(暂时为Null)
    private String operationModuleName;//操作模块名称
    private String operation;//操作:修改职位/做礼物/吃饭
    /**
     * Takes dashed codes such as the EVENT_CODE_* constants of WebsConstantsUtil; it is plain
     * text, so no format is checked here.
     */
    private String eventCode;//操作代码:01-001-002-0003
    private String digitalCertificate;//数字证书（暂时未用）


    /**
     * Set independently of the operation* fields; nothing in this class copies one group to the
     * other.
     */
    private Long orgId;//操作人所属组织ID
    private String orgName;//操作人所属组织名
    private Long positionId;//操作人所属职位Id
    private String positionName;//操作人所属职位名
    private Long userId;//操作人Id
    private String userName;//操作人姓名
    /**
     * Kept apart from operationTime; nothing here derives one from the other.
     */
    private Date periodDate;//所属周期/日志产生时间
    // 当前日志所属应用
    private Long appId;
    /**
     * Paired with appId; ownAppId and ownAppName further down form a second, independent
     * application pair.
     */
    private String appName;

    /**
     * Function, role, menu and layer each come as an id plus a display name, set separately, so a
     * caller may fill one half and leave the other null.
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
     * Free text kept beside the layer pair; its contents are not parsed here.
     */
    private String dataRange;

    /**
     * entity, entityId and propertyName locate the changed value, and oldValue and newValue hold
     * it before and after the change.
     */
    private String entity;
    private Long   entityId;//对应的是ObjectId
    private String propertyName;
    /**
     * Old and new values travel as strings, so a caller must render numbers or dates to text
     * before setting them.
     */
    private String oldValue;
    private String newValue;

    /**
     * propertyComment and operationDetail are free text with no length limit set in this class.
     */
    private String propertyComment;
    private String operationDetail;

    private Long ownAppId;
    private String ownAppName;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling, so keep this
     * one if other constructors are added.
     */
    public LogDTO() {
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getId() {
        return id;
    }

    /**
     * Setters assign without validation, so null is accepted and simply clears the value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Date getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Date operationTime) {
        this.operationTime = operationTime;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationIp() {
        return operationIp;
    }

    public void setOperationIp(String operationIp) {
        this.operationIp = operationIp;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOperationOrgId() {
        return operationOrgId;
    }

    public void setOperationOrgId(Long operationOrgId) {
        this.operationOrgId = operationOrgId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationOrgName() {
        return operationOrgName;
    }

    public void setOperationOrgName(String operationOrgName) {
        this.operationOrgName = operationOrgName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOperationPositionId() {
        return operationPositionId;
    }

    public void setOperationPositionId(Long operationPositionId) {
        this.operationPositionId = operationPositionId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationPositionName() {
        return operationPositionName;
    }

    public void setOperationPositionName(String operationPositionName) {
        this.operationPositionName = operationPositionName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOperationUserId() {
        return operationUserId;
    }

    public void setOperationUserId(Long operationUserId) {
        this.operationUserId = operationUserId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationUserName() {
        return operationUserName;
    }

    public void setOperationUserName(String operationUserName) {
        this.operationUserName = operationUserName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOperationModuleType() {
        return operationModuleType;
    }

    public void setOperationModuleType(Long operationModuleType) {
        this.operationModuleType = operationModuleType;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationModuleName() {
        return operationModuleName;
    }

    public void setOperationModuleName(String operationModuleName) {
        this.operationModuleName = operationModuleName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getDigitalCertificate() {
        return digitalCertificate;
    }

    public void setDigitalCertificate(String digitalCertificate) {
        this.digitalCertificate = digitalCertificate;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Date getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(Date periodDate) {
        this.periodDate = periodDate;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getFunctionId() {
        return functionId;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getLayerId() {
        return layerId;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getDataRange() {
        return dataRange;
    }

    public void setDataRange(String dataRange) {
        this.dataRange = dataRange;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getPropertyComment() {
        return propertyComment;
    }

    public void setPropertyComment(String propertyComment) {
        this.propertyComment = propertyComment;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOperationDetail() {
        return operationDetail;
    }

    public void setOperationDetail(String operationDetail) {
        this.operationDetail = operationDetail;
    }

    @XmlElement(namespace =WsConstants.NS)
    public Long getOwnAppId() {
        return ownAppId;
    }

    public void setOwnAppId(Long ownAppId) {
        this.ownAppId = ownAppId;
    }

    @XmlElement(namespace =WsConstants.NS)
    public String getOwnAppName() {
        return ownAppName;
    }

    public void setOwnAppName(String ownAppName) {
        this.ownAppName = ownAppName;
    }

    /**
     * Like every other property, entityId is bound only through this getter and setter pair; the
     * field itself carries no JAXB annotation.
     */
    @XmlElement(namespace =WsConstants.NS)
    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }
}
