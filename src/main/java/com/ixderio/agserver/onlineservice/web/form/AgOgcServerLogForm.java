/*
 * Serializable holder for one request log record, with plain getters and setters and no logic. Its
 * fields cover the caller's address, the requested URL and URI against the real ones, parameters
 * and posted data, the requesting user and privilege ids, and the service id, server type,
 * operation, layers and bounding box. It also holds start and end times, a flow figure and a
 * count.
 */
package com.ixderio.agserver.onlineservice.web.form;

import java.io.Serializable;

public class AgOgcServerLogForm implements Serializable {
	/**
	 * Kept fixed at 1L, because changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Long, so it can be null, for example before a record has been given an id.
	 */
	private Long id;

	private String requestIp;
	private String requestUrl;
	private String requestUri;
	private String realUrl;
	private String realUri;
	private String requestParameter;
	private String requestName;
	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	private int ck;

	private String requestUserName;
	private String requestUserId;
	private String requestPrivId;
	
	private String requestServiceId;
	private String requestServerType;
	private String requestServerOper;
	/**
	 * Layers and bounding box are stored as single strings, so this class does no splitting or
	 * parsing.
	 */
	private String requestServerLayers;  
	private String requestBbox;
	/**
	 * Start and end times are plain strings, so no format and no ordering between them is enforced
	 * here.
	 */
	private String requestStartTime;
	private String requestEndTime;
	/**
	 * Flow and count are primitives that default to 0, so an unset value can't be told apart from
	 * a real zero.
	 */
	private float  requestFlow;
	private int requestCount;
	/**
	 * Kept apart from requestParameter, so both can be set on the same record.
	 */
	private String postData;
	
	public String getRequestIp() {
		return requestIp;
	}
	public void setRequestIp(String requestIp) {
		this.requestIp = requestIp;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public String getRequestUri() {
		return requestUri;
	}
	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}
	public String getRealUrl() {
		return realUrl;
	}
	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}
	public String getRealUri() {
		return realUri;
	}
	public void setRealUri(String realUri) {
		this.realUri = realUri;
	}
	public String getRequestParameter() {
		return requestParameter;
	}
	public void setRequestParameter(String requestParameter) {
		this.requestParameter = requestParameter;
	}
	public String getRequestName() {
		return requestName;
	}
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}
	public int getCk() {
		return ck;
	}
	public void setCk(int ck) {
		this.ck = ck;
	}
	public String getRequestUserName() {
		return requestUserName;
	}
	public void setRequestUserName(String requestUserName) {
		this.requestUserName = requestUserName;
	}
	public String getRequestUserId() {
		return requestUserId;
	}
	public void setRequestUserId(String requestUserId) {
		this.requestUserId = requestUserId;
	}
	public String getRequestPrivId() {
		return requestPrivId;
	}
	public void setRequestPrivId(String requestPrivId) {
		this.requestPrivId = requestPrivId;
	}
	public String getRequestServiceId() {
		return requestServiceId;
	}
	public void setRequestServiceId(String requestServiceId) {
		this.requestServiceId = requestServiceId;
	}
	public String getRequestServerType() {
		return requestServerType;
	}
	public void setRequestServerType(String requestServerType) {
		this.requestServerType = requestServerType;
	}
	public String getRequestServerOper() {
		return requestServerOper;
	}
	public void setRequestServerOper(String requestServerOper) {
		this.requestServerOper = requestServerOper;
	}
	public String getRequestServerLayers() {
		return requestServerLayers;
	}
	public void setRequestServerLayers(String requestServerLayers) {
		this.requestServerLayers = requestServerLayers;
	}
	public String getRequestBbox() {
		return requestBbox;
	}
	public void setRequestBbox(String requestBbox) {
		this.requestBbox = requestBbox;
	}
	public String getRequestStartTime() {
		return requestStartTime;
	}
	public void setRequestStartTime(String requestStartTime) {
		this.requestStartTime = requestStartTime;
	}
	public String getRequestEndTime() {
		return requestEndTime;
	}
	public void setRequestEndTime(String requestEndTime) {
		this.requestEndTime = requestEndTime;
	}
	public float getRequestFlow() {
		return requestFlow;
	}
	public void setRequestFlow(float requestFlow) {
		this.requestFlow = requestFlow;
	}
	public int getRequestCount() {
		return requestCount;
	}
	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}
	public String getPostData() {
		return postData;
	}
	public void setPostData(String postData) {
		this.postData = postData;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
