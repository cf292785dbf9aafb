package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 事件代码DTO，带各时段的日志统计数
 */
@XmlType(name = "EventCode", namespace = "http://agcom.ixderio.com")
public class EventCodeDTO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	// 所属应用事件编码
	private String appEventCode;
	// 事件编码
	private String eventCode;
	// 事件名称
	private String eventName;
	// 备注
	private String remark;
	// 统计的实体ID
	private Long entityId;
	// 日志数
	private Long count;
	// 总数
	private Long totalCount;
	// 今日数
	private Long todayCount;
	// 近一月数
	private Long monthCount;
	// 近六月数
	private Long sixMonthCount;
	// 六月以前数
	private Long beforeSixMonthCount;

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	@XmlElement(namespace = "http://agcom.ixderio.com")
	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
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
}
