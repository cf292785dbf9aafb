/*
 * Holds the counts for one event code over several time spans, for XML exchange as the JAXB type
 * Stat. It only stores the values a caller sets; nothing here computes or checks them, so
 * totalCount is not derived from the other counts. With no toString override, printing it gives
 * Object's default text.
 */
package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Stat", namespace = "http://agcom.ixderio.com")
public class StatDTO {
    private String eventCode;
    /**
     * The counts are boxed Long. An unset count stays null and its element is left out of the XML,
     * which readers must tell apart from a count of zero.
     */
    private Long todayCount;
    private Long monthCount;
    private Long sixMonthCount;
    private Long beforeSixMonthCount;
    private Long totalCount;

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(Long todayCount) {
        this.todayCount = todayCount;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(Long monthCount) {
        this.monthCount = monthCount;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getSixMonthCount() {
        return sixMonthCount;
    }

    public void setSixMonthCount(Long sixMonthCount) {
        this.sixMonthCount = sixMonthCount;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getBeforeSixMonthCount() {
        return beforeSixMonthCount;
    }

    public void setBeforeSixMonthCount(Long beforeSixMonthCount) {
        this.beforeSixMonthCount = beforeSixMonthCount;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
