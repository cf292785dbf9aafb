/*
 * Plain mutable holder of strings and two Longs with getters and setters and no other logic. Both
 * time values, auTime and authtime, are kept as strings, so nothing here parses or formats dates.
 * Fields stay null until set.
 */
package com.ixderio.agsupport.base.entity;

public class DataPowerPojo {
    public String getAuthuser() {
        return authuser;
    }

    public void setAuthuser(String authuser) {
        this.authuser = authuser;
    }

    /**
     * Here authtime is a String, while ApplyDataPowerPojo keeps authtime as a Date. Moving the
     * value between the two classes needs an explicit conversion, which neither class performs.
     */
    public String getAuthtime() {
        return authtime;
    }

    public void setAuthtime(String authtime) {
        this.authtime = authtime;
    }

    private Long id;
    /**
     * Stored as given. No date format is checked or applied.
     */
    private String auTime;
    /**
     * Boxed Long, so it may be null. Callers unboxing it must handle that case.
     */
    private Long auQu;
    private String  sqlyinfo;
    private String agarea;
    private String authorizationdata;
    private String authorizaper;
    private String extent;
    private String  authorizationuser;
    private String authuser;
    private String authtime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuTime() {
        return auTime;
    }

    public void setAuTime(String auTime) {
        this.auTime = auTime;
    }

    public Long getAuQu() {
        return auQu;
    }

    public void setAuQu(Long auQu) {
        this.auQu = auQu;
    }

    public String getSqlyinfo() {
        return sqlyinfo;
    }

    public void setSqlyinfo(String sqlyinfo) {
        this.sqlyinfo = sqlyinfo;
    }

    public String getAgarea() {
        return agarea;
    }

    public void setAgarea(String agarea) {
        this.agarea = agarea;
    }

    public String getAuthorizationdata() {
        return authorizationdata;
    }

    public void setAuthorizationdata(String authorizationdata) {
        this.authorizationdata = authorizationdata;
    }

    public String getAuthorizaper() {
        return authorizaper;
    }

    public void setAuthorizaper(String authorizaper) {
        this.authorizaper = authorizaper;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getAuthorizationuser() {
        return authorizationuser;
    }

    public void setAuthorizationuser(String authorizationuser) {
        this.authorizationuser = authorizationuser;
    }
}
