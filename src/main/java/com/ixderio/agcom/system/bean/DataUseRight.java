/*
 * Holds one data-use permission record. It pairs ids with display names for the data item, its
 * collection, the owning user, the granted collection and the granted user, plus division and
 * extent ids. It has only the default constructor, so every field starts null until a setter fills
 * it.
 */
package com.ixderio.agcom.system.bean;

/**
 *别表用户拥有数据的数据使用权限
 */
public class DataUseRight {
    /**
     * Ids are Long wrappers, so an unset id is null, and unboxing it to long throws
     * NullPointerException. Compare two ids with equals, since == on Long matches reliably only
     * for cached values from -128 to 127.
     */
    private Long id;
    private Long dataId; // 数据ID
    private Long jobId; // 数据所属集合ID
    private Long divId; // 用户归属行政区划ID
    private Long extentId; // 区域范围id

    private String dataName; // 数据名称
    private String jobName; // 数据所属集合名称

    private Long userId; // 用户Id
    private String userName; // 用户名称

    /**
     * Each granted id has a matching name field, but nothing here keeps the pair in step when only
     * one of them is set.
     */
    private Long impowerJobId; // 权限数据ID
    private String impowerJobName; // 权限数据名称

    private Long impowerUserId; //权限用户ID
    private String impowerUserName; // 权限用户名称

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getDivId() {
        return divId;
    }

    public void setDivId(Long divId) {
        this.divId = divId;
    }

    public Long getExtentId() {
        return extentId;
    }

    /**
     * Setters store the value as given with no range check, so zero or negative ids are kept.
     */
    public void setExtentId(Long extentId) {
        this.extentId = extentId;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getImpowerJobId() {
        return impowerJobId;
    }

    public void setImpowerJobId(Long impowerJobId) {
        this.impowerJobId = impowerJobId;
    }

    public String getImpowerJobName() {
        return impowerJobName;
    }

    public void setImpowerJobName(String impowerJobName) {
        this.impowerJobName = impowerJobName;
    }

    public Long getImpowerUserId() {
        return impowerUserId;
    }

    public void setImpowerUserId(Long impowerUserId) {
        this.impowerUserId = impowerUserId;
    }

    public String getImpowerUserName() {
        return impowerUserName;
    }

    public void setImpowerUserName(String impowerUserName) {
        this.impowerUserName = impowerUserName;
    }
}
