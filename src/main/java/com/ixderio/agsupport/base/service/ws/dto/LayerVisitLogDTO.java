/*
 * Carries one layer-visit record across the SOAP interface: JAXB binds each getter marked with
 * @XmlElement to an element in the service namespace, and the setters let the unmarshaller or a
 * caller fill the object. No field is validated or defaulted, so each stays null until something
 * sets it.
 */
package com.ixderio.agsupport.base.service.ws.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LayerVisitLogDTO", namespace = "http://ws.vendor.example")
public class LayerVisitLogDTO {
    private Long layerId;
    private String ip;
    /**
     * A java.util.Date, which JAXB writes as an xs:dateTime by default.
     */
    private Date visitDate;
    private Long dataSize;
    private String userId;
    /**
     * The property name comes from getTicktId, so the XML element is spelled ticktId too and
     * clients must use that spelling.
     */
    private String ticktId;

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getTicktId() {
        return ticktId;
    }

    public void setTicktId(String ticktId) {
        this.ticktId = ticktId;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getLayerId() {
        return layerId;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Date getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public Long getDataSize() {
        return dataSize;
    }

    public void setDataSize(Long dataSize) {
        this.dataSize = dataSize;
    }

    @XmlElement(namespace = "http://ws.vendor.example")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
