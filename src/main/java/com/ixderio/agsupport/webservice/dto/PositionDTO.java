/*
 * Holds one position record for XML exchange as the JAXB type Position. JAXB reads and writes it
 * through its public getter/setter pairs, and each getter's @XmlElement puts that element in the
 * same namespace as the type. The setters are what let unmarshalling fill the object. Beyond the
 * accessors, the only logic is the tab-separated toString.
 */
package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 岗位DTO
 */
@XmlType(name = "Position", namespace = "http://agcom.ixderio.com")
public class PositionDTO {
    /**
     * The numeric ids (id, orgId, deptId) are boxed Long, so a missing XML element leaves them
     * null rather than 0.
     */
    private Long id;
    private String posName;
    private Long orgId;
    private String orgName;
    private Long deptId;
    private String deptName;
    private String posFunction;
    private String description;

    private String email;
    private String rank;

    /**
     * Marshalled as a nested child element shaped by UserInfoDTO; when it is null, the element is
     * left out of the XML.
     */
    private UserInfoDTO userDTO;
    // uas同步
    private String uasPosId;
    /**
     * These sync ids are strings, unlike the Long id, orgId and deptId above, so values move
     * between the two sets only by explicit conversion.
     */
    private String uasDeptId;
    private String uasOrgId;
    private String uasFlowId;

    /**
     * The annotations sit on the getters rather than the fields. Annotating a field as well would
     * make JAXB see two properties with the same name.
     */
    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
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
    public String getPosFunction() {
        return posFunction;
    }

    public void setPosFunction(String posFunction) {
        this.posFunction = posFunction;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public UserInfoDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserInfoDTO userDTO) {
        this.userDTO = userDTO;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasPosId() {
        return uasPosId;
    }

    public void setUasPosId(String uasPosId) {
        this.uasPosId = uasPosId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasDeptId() {
        return uasDeptId;
    }

    public void setUasDeptId(String uasDeptId) {
        this.uasDeptId = uasDeptId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasOrgId() {
        return uasOrgId;
    }

    public void setUasOrgId(String uasOrgId) {
        this.uasOrgId = uasOrgId;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getUasFlowId() {
        return uasFlowId;
    }

    public void setUasFlowId(String uasFlowId) {
        this.uasFlowId = uasFlowId;
    }

    /**
     * Joins position, department, organisation and user with tabs, and a null field prints as the
     * text null. For example, a position with only posName "Clerk" set gives
     * Clerk\tnull\tnull\tnull.
     */
    @Override
    public String toString() {
        return posName + "\t" + deptName + "\t" + orgName + "\t" + userDTO;
    }
}
