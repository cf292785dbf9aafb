/*
 * A web form that carries one record of data-access authorisation between the view and the
 * backend. It stores the person, job, organisation, system, layer and granting person, plus state
 * values. Apart from plain getters and setters, it has three derived read-only getters that format
 * values for display: an expiry date computed from validDay, an "org - job【user】" label, and a
 * "job【name】" label for the granting person. These getters only read fields, so they reflect
 * whatever setters ran last.
 */
package com.ixderio.agsupport.base.web.userdata.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.ads.fw.utils.lang.StringUtils;

import java.util.Calendar;

/**
 * Most fields are wrapper types, so an unset value stays null and the derived getters test for
 * null or blank. pageSize is the one primitive, so it defaults to 0.
 */
public class AgSupUserDataForm extends BaseForm  {


    /**
     * id
     */
    private Long id;

    /**
     * 数据范围id
     */
    private Long extentId;

    /**
     * 人员id
     */
    private Long userId;

    /**
     * 人员名称
     */
    private String userName;

    /**
     * 岗位id
     */
    private Long jobId;

    /**
     * 岗位名称
     */
    private String jobName;

    /**
     * 图层id
     */
    private Long layerId;

    /**
     * 字典id
     */
    private Long disid;

    /**
     * 授权时间
     */
    private String impowerTime;

    /**
     * 有效天数
     */
    private Long validDay;

    /**
     * 存在系统id
     */
    private Long sysId;

    /**
     * 存在系统名称
     */
    private String sysName;

    /**
     * 启用状态
     */
    private Long state;

    private Long impowerType;

    private Long impowerJobId;

    /**
     * Only used by getImpowerUserData, and only when both it and impowerUserName are non-blank.
     */
    private String impowerJobName;

    /**
     * 授权人id
     */
    private Long impowerUserId;

    /**
     * 授权人名称
     */
    private String impowerUserName;

    /**
     * 数据变更状态
     */
    private Long dataState;

    private Long orgId;

    /**
     * getUserData reads this as the leading part of the label. When only this is set, the label
     * ends with the dangling separator.
     */
    private String orgName;

    private Long dataType;

    /**
     * 授权对象名称
     */
    private Long authorizationObject;

    /**
     * 授权数据
     */
    private String impowerData;

    /**
     * 授权机构
     */
    private String impowerOrg;

    /**
     * 数据变更状态
     */
    private String dataStateName;

    /**
     * This is a primitive int, so an absent value reads as 0, not null.
     */
    private int pageSize;

    /**
     * Stored as given. getLimitDateTime does not read this field; it computes its own date from
     * validDay.
     */
    private String limitDay;

    /**
     * 数据范围
     */
    private String dataExtent;

    /**
     * 是否同步成系统用户标记位
     */
    private String systemUserFlag;

    private Long postId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getSystemUserFlag() {
        return systemUserFlag;
    }

    public void setSystemUserFlag(String systemUserFlag) {
        this.systemUserFlag = systemUserFlag;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getImpowerData() {
        return impowerData;
    }

    public void setImpowerData(String impowerData) {
        this.impowerData = impowerData;
    }

    public String getImpowerOrg() {
        return impowerOrg;
    }

    public void setImpowerOrg(String impowerOrg) {
        this.impowerOrg = impowerOrg;
    }

    public String getDataStateName() {
        return dataStateName;
    }

    public void setDataStateName(String dataStateName) {
        this.dataStateName = dataStateName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getExtentId() {
        return extentId;
    }

    public void setExtentId(Long extentId) {
        this.extentId = extentId;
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

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public Long getLayerId() {
        return layerId;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    public Long getDisid() {
        return disid;
    }

    public void setDisid(Long disid) {
        this.disid = disid;
    }

    public String getImpowerTime() {
        return impowerTime;
    }

    public void setImpowerTime(String impowerTime) {
        this.impowerTime = impowerTime;
    }

    public Long getValidDay() {
        return validDay;
    }

    public void setValidDay(Long validDay) {
        this.validDay = validDay;
    }

    public Long getSysId() {
        return sysId;
    }

    public void setSysId(Long sysId) {
        this.sysId = sysId;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    public Long getImpowerType() {
        return impowerType;
    }

    public void setImpowerType(Long impowerType) {
        this.impowerType = impowerType;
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

    public Long getDataState() {
        return dataState;
    }

    public void setDataState(Long dataState) {
        this.dataState = dataState;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(String limitDay) {
        this.limitDay = limitDay;
    }

    public String getDataExtent() {
        return dataExtent;
    }

    public void setDataExtent(String dataExtent) {
        this.dataExtent = dataExtent;
    }

    public Long getDataType() {
        return dataType;
    }

    public void setDataType(Long dataType) {
        this.dataType = dataType;
    }

    public Long getAuthorizationObject() {
        return authorizationObject;
    }

    public void setAuthorizationObject(Long authorizationObject) {
        this.authorizationObject = authorizationObject;
    }

    /**
     * 当前日期加上有效天数，格式为 年-月-日
     */
    public String getLimitDateTime() {
        // Returns an empty string when impowerTime is blank or validDay is null; otherwise
        // impowerTime is not used in the result.
        String litDay = "";
        // Both conditions are needed. Without the null check, the string concatenation below would
        // parse "null" and throw.
        if (StringUtils.isNotBlank(impowerTime) && validDay != null) {
            // Uses the default time zone and locale, so the result follows the server clock, not
            // the value in impowerTime.
            Calendar now = Calendar.getInstance();
            // A validDay value outside the int range throws NumberFormatException.
            int vday = Integer.parseInt(validDay + "");
            // Adding to DAY_OF_YEAR rolls over month and year boundaries. For example, 40 days
            // from the 25th of one month lands early in the second month after it. A negative
            // validDay moves the date back.
            now.add(Calendar.DAY_OF_YEAR, vday);
            // Calendar.MONTH is zero-based, so 1 is added. No zero padding is applied, so the
            // third month's seventh day prints as "-3-7", not "-03-07".
            litDay = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        }
        return litDay;
    }

    /**
     * Builds "org - job【user】" and skips each blank part. The separator uses &nbsp; entities, so
     * the text is meant for HTML. With only orgName set, the result ends with the separator. With
     * all three blank, it returns "".
     */
    public String getUserData() {
        String userdata = "";
        if (StringUtils.isNotBlank(this.getOrgName())) {
            // This plain assignment starts the label. The later parts append, so their order is
            // always org, then job, then user.
            userdata = this.getOrgName() + "&nbsp;-&nbsp;";
        }
        if (StringUtils.isNotBlank(this.getJobName())) {
            // The job name follows the separator directly. With jobName and userName set but
            // orgName blank, the result is "job【user】" with no separator.
            userdata += this.getJobName();
        }
        if (StringUtils.isNotBlank(this.getUserName())) {
            userdata += "【" + this.getUserName() + "】";
        }
        return userdata;
    }

    /**
     * Falls back to impowerUserName alone, which may be null or blank, unless both the job name
     * and the user name are non-blank. For example, job "A" and name "B" give "A【B】", while job
     * "A" with a blank name gives the blank name.
     */
    public String getImpowerUserData() {
        String str = getImpowerUserName();
        if (StringUtils.isNotBlank(impowerJobName) && StringUtils.isNotBlank(getImpowerUserName())) {
            str = impowerJobName + "【" + getImpowerUserName() + "】";
        }
        return str;
    }

}
