/*
 * Carries one user with their organisation, department and position placement for XML exchange as
 * the JAXB type User. It is mapped through getter/setter pairs whose @XmlElement annotations keep
 * every element in the service namespace. Unlike the other XML types here, it is also
 * Java-serializable. Placement is held twice, as Long ids with names and as separate string uas
 * ids, and nothing in the class keeps the two in step.
 */
package com.ixderio.agsupport.webservice.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "User", namespace = "http://agcom.ixderio.com")
public class UserDTO implements Serializable {
    /**
     * A fixed version id keeps serialized forms readable across compatible changes such as adding
     * a field. Changing this number makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8781577819384288173L;
    private Long userId;
    private String loginName;
    private String userName;

    private Long orgId;
    private String orgName;
    private Long deptId;
    private String deptName;
    private Long posId;
    private String posName;

    /**
     * These string ids are set independently of orgId, deptId and posId; calling one setter never
     * updates the matching field in the other set.
     */
    private String uasOrgId;
    private String uasDeptId;
    private String uasPosId;
    private String uasFlowId;

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasOrgId() {
        return uasOrgId;
    }

    public void setUasOrgId(String uasOrgId) {
        this.uasOrgId = uasOrgId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasDeptId() {
        return uasDeptId;
    }

    public void setUasDeptId(String uasDeptId) {
        this.uasDeptId = uasDeptId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasPosId() {
        return uasPosId;
    }

    public void setUasPosId(String uasPosId) {
        this.uasPosId = uasPosId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasFlowId() {
        return uasFlowId;
    }

    public void setUasFlowId(String uasFlowId) {
        this.uasFlowId = uasFlowId;
    }

    @Override
    public String toString() {
        // Builds tab-separated display text in which missing position, department and organisation
        // names become empty, but a null userName still prints as null. For example, user u1 with
        // only orgName X gives u1\t\t\tX.
        return userName + "\t" + (posName == null ? "" : posName) + "\t" + (deptName == null ? "" : deptName) + "\t" + (orgName == null ? "" : orgName);
    }
}
