/*
 * Holds one monitored visitor's usage figures as a mutable bean: identity strings (monitorId,
 * userIp, serviceId, loginName), a start time and a first-visit value, then five counters (online
 * time, visit count, flow, enabled visit count, enabled flow) for each of five spans: current,
 * day, month, year and all. Nothing here adds to, resets or rolls counters from one span into the
 * next; callers read and write every value through the getters and setters. The field constructor
 * fills only part of the state, so an object built with it still needs setter calls for the rest.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

/**
 * No field is checked or derived from another; each counter is a plain long that starts at 0, and
 * each string starts at null until something sets it.
 */
public class DetailRamInfo {
    /**
     * Filled by the field constructor or setMonitorId and returned as is by getMonitorId; nothing
     * here compares it with the other ids.
     */
    private String monitorId;
    private String userIp;
    private String serviceId;
    private String loginName;
    /**
     * Kept as a String rather than a boolean, so any meaning of its value is set by callers;
     * isFirstVisit and getFirstVisit both return this same field.
     */
    private String firstVisit;
    /**
     * Also a String with no parsing or formatting here; the field constructor never sets it, so it
     * stays null unless setCurrentStartTime is called.
     */
    private String currentStartTime;
    /**
     * The current-span counters, like the Enable counters of every span, are not taken by the
     * field constructor and stay 0 after it; for example getCurrentVisitNum() returns 0 until
     * setCurrentVisitNum runs.
     */
    private long currentOnlineTime;
    private long currentVisitNum;
    private long currentVisitFlow;
    private long currentEnableVisitNum;
    private long currentEnableVisitFlow;
    /**
     * Day figures: the constructor sets online time, visit count and flow, while the two Enable
     * counters below them stay at 0.
     */
    private long dayOnlineTime;
    private long dayVisitNum;
    private long dayVisitFlow;
    private long dayEnableVisitNum;
    private long dayEnableVisitFlow;
    /**
     * Month figures follow the same rule: three come from the constructor and the two Enable
     * counters need setters.
     */
    private long monthOnlineTime;
    private long monthVisitNum;
    private long monthVisitFlow;
    private long monthEnableVisitNum;
    private long monthEnableVisitFlow;
    /**
     * Year figures are filled the same way as month.
     */
    private long yearOnlineTime;
    private long yearVisitNum;
    private long yearVisitFlow;
    private long yearEnableVisitNum;
    private long yearEnableVisitFlow;
    /**
     * Running totals; the class does not check that they are at least the year, month or day
     * values, so any such relation rests on the caller.
     */
    private long allOnlineTime;
    private long allVisitNum;
    private long allVisitFlow;
    private long allEnableVisitNum;
    private long allEnableVisitFlow;

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the String field, the same value getFirstVisit gives; a caller that needs a yes or
     * no answer must interpret the string itself.
     */
    public String isFirstVisit() {
        return firstVisit;
    }

    public void setFirstVisit(String firstVisit) {
        this.firstVisit = firstVisit;
    }

    public String getCurrentStartTime() {
        return currentStartTime;
    }

    public void setCurrentStartTime(String currentStartTime) {
        this.currentStartTime = currentStartTime;
    }

    public long getCurrentOnlineTime() {
        return currentOnlineTime;
    }

    public void setCurrentOnlineTime(long currentOnlineTime) {
        this.currentOnlineTime = currentOnlineTime;
    }

    public long getCurrentVisitNum() {
        return currentVisitNum;
    }

    public void setCurrentVisitNum(long currentVisitNum) {
        this.currentVisitNum = currentVisitNum;
    }

    public long getCurrentVisitFlow() {
        return currentVisitFlow;
    }

    public void setCurrentVisitFlow(long currentVisitFlow) {
        this.currentVisitFlow = currentVisitFlow;
    }

    public long getCurrentEnableVisitNum() {
        return currentEnableVisitNum;
    }

    public void setCurrentEnableVisitNum(long currentEnableVisitNum) {
        this.currentEnableVisitNum = currentEnableVisitNum;
    }

    public long getCurrentEnableVisitFlow() {
        return currentEnableVisitFlow;
    }

    public void setCurrentEnableVisitFlow(long currentEnableVisitFlow) {
        this.currentEnableVisitFlow = currentEnableVisitFlow;
    }

    public long getDayOnlineTime() {
        return dayOnlineTime;
    }

    public void setDayOnlineTime(long dayOnlineTime) {
        this.dayOnlineTime = dayOnlineTime;
    }

    public long getDayVisitNum() {
        return dayVisitNum;
    }

    public void setDayVisitNum(long dayVisitNum) {
        this.dayVisitNum = dayVisitNum;
    }

    public long getDayVisitFlow() {
        return dayVisitFlow;
    }

    public void setDayVisitFlow(long dayVisitFlow) {
        this.dayVisitFlow = dayVisitFlow;
    }

    public long getDayEnableVisitNum() {
        return dayEnableVisitNum;
    }

    public void setDayEnableVisitNum(long dayEnableVisitNum) {
        this.dayEnableVisitNum = dayEnableVisitNum;
    }

    public long getDayEnableVisitFlow() {
        return dayEnableVisitFlow;
    }

    public void setDayEnableVisitFlow(long dayEnableVisitFlow) {
        this.dayEnableVisitFlow = dayEnableVisitFlow;
    }

    public long getMonthOnlineTime() {
        return monthOnlineTime;
    }

    public void setMonthOnlineTime(long monthOnlineTime) {
        this.monthOnlineTime = monthOnlineTime;
    }

    public long getMonthVisitNum() {
        return monthVisitNum;
    }

    public void setMonthVisitNum(long monthVisitNum) {
        this.monthVisitNum = monthVisitNum;
    }

    public long getMonthVisitFlow() {
        return monthVisitFlow;
    }

    public void setMonthVisitFlow(long monthVisitFlow) {
        this.monthVisitFlow = monthVisitFlow;
    }

    public long getMonthEnableVisitNum() {
        return monthEnableVisitNum;
    }

    public void setMonthEnableVisitNum(long monthEnableVisitNum) {
        this.monthEnableVisitNum = monthEnableVisitNum;
    }

    public long getMonthEnableVisitFlow() {
        return monthEnableVisitFlow;
    }

    public void setMonthEnableVisitFlow(long monthEnableVisitFlow) {
        this.monthEnableVisitFlow = monthEnableVisitFlow;
    }

    public long getYearOnlineTime() {
        return yearOnlineTime;
    }

    public void setYearOnlineTime(long yearOnlineTime) {
        this.yearOnlineTime = yearOnlineTime;
    }

    public long getYearVisitNum() {
        return yearVisitNum;
    }

    public void setYearVisitNum(long yearVisitNum) {
        this.yearVisitNum = yearVisitNum;
    }

    public long getYearVisitFlow() {
        return yearVisitFlow;
    }

    public void setYearVisitFlow(long yearVisitFlow) {
        this.yearVisitFlow = yearVisitFlow;
    }

    public long getYearEnableVisitNum() {
        return yearEnableVisitNum;
    }

    public void setYearEnableVisitNum(long yearEnableVisitNum) {
        this.yearEnableVisitNum = yearEnableVisitNum;
    }

    public long getYearEnableVisitFlow() {
        return yearEnableVisitFlow;
    }

    public void setYearEnableVisitFlow(long yearEnableVisitFlow) {
        this.yearEnableVisitFlow = yearEnableVisitFlow;
    }

    public long getAllOnlineTime() {
        return allOnlineTime;
    }

    public void setAllOnlineTime(long allOnlineTime) {
        this.allOnlineTime = allOnlineTime;
    }

    public long getAllVisitNum() {
        return allVisitNum;
    }

    public void setAllVisitNum(long allVisitNum) {
        this.allVisitNum = allVisitNum;
    }

    public long getAllVisitFlow() {
        return allVisitFlow;
    }

    public void setAllVisitFlow(long allVisitFlow) {
        this.allVisitFlow = allVisitFlow;
    }

    public long getAllEnableVisitNum() {
        return allEnableVisitNum;
    }

    public void setAllEnableVisitNum(long allEnableVisitNum) {
        this.allEnableVisitNum = allEnableVisitNum;
    }

    public long getAllEnableVisitFlow() {
        return allEnableVisitFlow;
    }

    public void setAllEnableVisitFlow(long allEnableVisitFlow) {
        this.allEnableVisitFlow = allEnableVisitFlow;
    }

    /**
     * Copies seventeen values straight into fields with no checks, in this order: monitor id, IP,
     * service id, login name, first visit, then online time, visit count and flow for day, month,
     * year and all. Neighbouring arguments share a type, so swapping two still compiles; passing
     * dayVisitFlow where dayVisitNum goes would silently store the flow as the count.
     */
    public DetailRamInfo(String monitorId,String userIp, String serviceId, String loginName, String firstVisit, long dayOnlineTime, long dayVisitNum,
                         long dayVisitFlow, long monthOnlineTime, long monthVisitNum, long monthVisitFlow, long yearOnlineTime, long yearVisitNum, long yearVisitFlow, long
                                 allOnlineTime, long allVisitNum, long allVisitFlow) {
        this.monitorId=monitorId;
        this.userIp=userIp;
        this.serviceId=serviceId;
        this.loginName=loginName;
        this.firstVisit=firstVisit;
        this.dayOnlineTime=dayOnlineTime;
        this.dayVisitNum=dayVisitNum;
        this.dayVisitFlow=dayVisitFlow;
        this.monthOnlineTime=monthOnlineTime;
        this.monthVisitNum=monthVisitNum;
        this.monthVisitFlow=monthVisitFlow;
        this.yearOnlineTime=yearOnlineTime;
        this.yearVisitNum=yearVisitNum;
        this.yearVisitFlow=yearVisitFlow;
        this.allOnlineTime=allOnlineTime;
        this.allVisitNum=allVisitNum;
        this.allVisitFlow=allVisitFlow;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    /**
     * Leaves every string null and every counter 0, so all state must come from setters.
     */
    public DetailRamInfo() {
    }

    /**
     * Returns the same field as isFirstVisit, so the two accessors can never disagree.
     */
    public String getFirstVisit() {
        return firstVisit;
    }
}
