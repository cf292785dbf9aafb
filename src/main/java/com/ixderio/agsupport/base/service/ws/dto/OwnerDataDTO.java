/*
 * Describes one grant of data use, tying a data item to a job, a user and an organisation, each by
 * id and name, for exchange over the web service. JAXB publishes it under the schema type name
 * AgSupDataUseRight, not the class name, and nothing here checks that an id and its name belong
 * together.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AgSupDataUseRight", namespace = "http://ws.vendor.example")
public class OwnerDataDTO {

    private Long dataId;
    private String sdeName;
    private String dataName;
    private Long jobId;
    private String jobName;
    /**
     * A Long here, while LayerVisitLogDTO carries its user id as a String, so values cannot pass
     * between the two without conversion.
     */
    private Long userId;
    private String userName;
    private Long orgId;
    private String orgName;

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }




    @XmlElement(namespace = "http://ws.vendor.example")
    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSdeName() {
        return sdeName;
    }

    public void setSdeName(String sdeName) {
        this.sdeName = sdeName;
    }
}
