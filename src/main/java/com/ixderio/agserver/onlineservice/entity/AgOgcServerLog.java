package com.ixderio.agserver.onlineservice.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * OGC请求监控日志
 */
@Entity
@Table(name = "AG_SERVER_OGC_SERVER_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgOgcServerLog implements Serializable {
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SERVER_OGC_SERVER_LOG", sequenceName = "SEQ_AG_SERVER_OGC_SERVER_LOG", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SERVER_OGC_SERVER_LOG")
    private Long id;
    private String requestIp;
    private String requestUrl;
    private String requestUri;
    private String realUrl;
    private String realUri;
    private String requestParameter;
    private String requestName;
    /**
     * A primitive defaults to 0 when never set. A NULL in this column cannot be loaded into an
     * int.
     */
    private int ck;
    private String requestUserName;
    private String requestUserId;
    private String requestPrivId;
    private String requestServiceId;
    private String requestServerType;
    private String requestServerOper;
    private String requestServerLayers;
    private String requestBbox;
    /**
     * Start and end times are kept as plain strings, so ordering and arithmetic on them depend on
     * the text format the writer uses.
     */
    private String requestStartTime;
    private String requestEndTime;
    /**
     * A primitive float defaults to 0 when never set. A NULL in this column cannot be loaded into
     * it.
     */
    private float requestFlow;
    /**
     * A primitive int defaults to 0 when never set. A NULL in this column cannot be loaded into
     * it.
     */
    private int requestCount;

    /**
     * ogc 地图请求的 POST 请求内容
     */
    private String postData;

    /**
     * @return the requestIp
     */
    public String getRequestIp() {
        return requestIp;
    }

    /**
     * @param requestIp
     *            the requestIp to set
     */
    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    /**
     * @return the requestUrl
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * @param requestUrl
     *            the requestUrl to set
     */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * @return the requestUri
     */
    public String getRequestUri() {
        return requestUri;
    }

    /**
     * @param requestUri
     *            the requestUri to set
     */
    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    /**
     * @return the realUrl
     */
    public String getRealUrl() {
        return realUrl;
    }

    /**
     * @param realUrl
     *            the realUrl to set
     */
    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    /**
     * @return the realUri
     */
    public String getRealUri() {
        return realUri;
    }

    /**
     * @param realUri
     *            the realUri to set
     */
    public void setRealUri(String realUri) {
        this.realUri = realUri;
    }

    /**
     * @return the requestParameter
     */
    public String getRequestParameter() {
        return requestParameter;
    }

    /**
     * @param requestParameter
     *            the requestParameter to set
     */
    public void setRequestParameter(String requestParameter) {
        this.requestParameter = requestParameter;
    }

    /**
     * @return the requestName
     */
    public String getRequestName() {
        return requestName;
    }

    /**
     * @param requestName
     *            the requestName to set
     */
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    /**
     * @return the ck
     */
    public int getCk() {
        return ck;
    }

    /**
     * @param ck
     *            the ck to set
     */
    public void setCk(int ck) {
        this.ck = ck;
    }

    /**
     * @return the requestUserName
     */
    public String getRequestUserName() {
        return requestUserName;
    }

    /**
     * @param requestUserName
     *            the requestUserName to set
     */
    public void setRequestUserName(String requestUserName) {
        this.requestUserName = requestUserName;
    }

    /**
     * @return the requestUserId
     */
    public String getRequestUserId() {
        return requestUserId;
    }

    /**
     * @param requestUserId
     *            the requestUserId to set
     */
    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }

    /**
     * @return the requestPrivId
     */
    public String getRequestPrivId() {
        return requestPrivId;
    }

    /**
     * @param requestPrivId
     *            the requestPrivId to set
     */
    public void setRequestPrivId(String requestPrivId) {
        this.requestPrivId = requestPrivId;
    }

    /**
     * @return the requestServiceId
     */
    public String getRequestServiceId() {
        return requestServiceId;
    }

    /**
     * @param requestServiceId
     *            the requestServiceId to set
     */
    public void setRequestServiceId(String requestServiceId) {
        this.requestServiceId = requestServiceId;
    }

    /**
     * @return the requestServerType
     */
    public String getRequestServerType() {
        return requestServerType;
    }

    /**
     * @param requestServerType
     *            the requestServerType to set
     */
    public void setRequestServerType(String requestServerType) {
        this.requestServerType = requestServerType;
    }

    /**
     * @return the requestServerOper
     */
    public String getRequestServerOper() {
        return requestServerOper;
    }

    /**
     * @param requestServerOper
     *            the requestServerOper to set
     */
    public void setRequestServerOper(String requestServerOper) {
        this.requestServerOper = requestServerOper;
    }

    /**
     * @return the requestServerLayers
     */
    public String getRequestServerLayers() {
        return requestServerLayers;
    }

    /**
     * @param requestServerLayers
     *            the requestServerLayers to set
     */
    public void setRequestServerLayers(String requestServerLayers) {
        this.requestServerLayers = requestServerLayers;
    }

    /**
     * @return the requestBbox
     */
    public String getRequestBbox() {
        return requestBbox;
    }

    /**
     * @param requestBbox
     *            the requestBbox to set
     */
    public void setRequestBbox(String requestBbox) {
        this.requestBbox = requestBbox;
    }

    /**
     * @return the requestStartTime
     */
    public String getRequestStartTime() {
        return requestStartTime;
    }

    /**
     * @param requestStartTime
     *            the requestStartTime to set
     */
    public void setRequestStartTime(String requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    /**
     * @return the requestEndTime
     */
    public String getRequestEndTime() {
        return requestEndTime;
    }

    /**
     * @param requestEndTime
     *            the requestEndTime to set
     */
    public void setRequestEndTime(String requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    /**
     * @return the requestFlow
     */
    public float getRequestFlow() {
        return requestFlow;
    }

    /**
     * @param requestFlow
     *            the requestFlow to set
     */
    public void setRequestFlow(float requestFlow) {
        this.requestFlow = requestFlow;
    }

    /**
     * @return the requestCount
     */
    public int getRequestCount() {
        return requestCount;
    }

    /**
     * @param requestCount
     *            the requestCount to set
     */
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    /**
     * @return the postData
     */
    public String getPostData() {
        return postData;
    }

    /**
     * @param postData
     *            the postData to set
     */
    public void setPostData(String postData) {
        this.postData = postData;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

}
