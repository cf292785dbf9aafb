/*
 * Carries one row of service activity monitoring, together with the keyword and datatype used to
 * filter statistics. Every property, including the id, the times and the traffic figures, is a
 * String, so any parsing or formatting is done by the code that fills or reads the form.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.web.form;

import java.io.Serializable;

/**
 * 服务活动监控的一条记录（SERVICE_ACT_MONITOR）及其查询条件。
 */
public class ServiceActMonitorForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 记录ID */
	private String id;
	/** 服务名称 */
	private String serviceName;
	/** 用户名 */
	private String userName;
	/** 用户IP */
	private String userIp;
	/** 开始时间；查询时为开始日期（yyyy-MM-dd） */
	private String beginTime;
	/** 结束时间；查询时为结束日期（yyyy-MM-dd） */
	private String endTime;
	/** 错误代码 */
	private String errorCode;
	/** 错误详情 */
	private String errorDetail;
	/** 耗时标志 */
	private String consumeFlag;
	/** 请求流量 */
	private String requestTraffic;
	/** 响应流量 */
	private String responseTraffic;
	/** 查询条件：统计对象（分类ID、服务名、机构名或登录名） */
	private String keyword;
	/** 查询条件：ServiceDictionary.TYPE_ID_0 按机构，TYPE_ID_1 按服务 */
	private String datatype;

	/**
	 * A String id, unlike the Long ids of the service entity.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public String getConsumeFlag() {
		return consumeFlag;
	}

	public void setConsumeFlag(String consumeFlag) {
		this.consumeFlag = consumeFlag;
	}

	/**
	 * Traffic is stored as text, so convert it to a number before comparing or adding values.
	 */
	public String getRequestTraffic() {
		return requestTraffic;
	}

	public void setRequestTraffic(String requestTraffic) {
		this.requestTraffic = requestTraffic;
	}

	public String getResponseTraffic() {
		return responseTraffic;
	}

	public void setResponseTraffic(String responseTraffic) {
		this.responseTraffic = responseTraffic;
	}

	/**
	 * keyword and datatype are filter conditions, not columns of the monitoring record.
	 */
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

}
