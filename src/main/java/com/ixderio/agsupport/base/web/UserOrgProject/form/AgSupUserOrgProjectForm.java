/*
 * Holds one user's assignment to an org, project, job and subsystem, together with who granted
 * that access and how, and builds display text and an expiry date from those values. Nearly every
 * member is a plain field with a getter and setter. The getters at the end compute their values
 * instead of storing them. getLimitDateTime turns validDay into a yyyy-M-d date counted from
 * today. getUserData joins the org, job and user names into an HTML label, and getImpowerUserData
 * joins the granter's job and name. These computed getters only read fields, so they give correct
 * results once the relevant setters have run, in any order.
 */
package com.ixderio.agsupport.base.web.UserOrgProject.form;

import com.ixderio.ads.fw.utils.lang.StringUtils;

import java.util.Calendar;

/*
 * @描述 : UserOrgProject与前台交互的FORM
 */
public class AgSupUserOrgProjectForm {

    // Basic Attribute
    private Long id;    //主键

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 部门id
     */
    private Long orgId;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 职位id
     */
    private Long jobId;

    /**
     * 职位名称
     */
    private String jobName;

    /**
     * 有限天数
     */
    private Long validDay;

    /**
     * 子系统id
     */
    private Long sysId;

    /**
     * 子系统名称
     */
    private String sysName;

    /**
     * 授权时间
     */
    private String impowerTime;

    /**
     * 状态
     */
    private Long state;

    /**
     * 授权类别
     */
    private Long impowerType;

    /**
     * 授权者所任的职位
     */
    private Long impowerJobId;

    /**
     * 授权者所任的职位名称
     */
    private String impowerJobName;

    /**
     * 授权者id
     */
    private Long impowerUserId;

    /**
     * 授权者名称
     */
    private String impowerUserName;

    /**
     * 状态
     */
    private Long dataState;

    /**
     * 用于显示的部门名称
     */
    private String orgName;

    /**
     * 数据权限授权类型
     */
    private Long dataType;

    /**
     * 授权对象
     */
    private Long authorizationObject;

    /**
     * 用户数据权限授权权限代码
     */
    private String powerCode;

    /**
     * 用户授权的数据范围
     */
    private String impowerData;

    /**
     * 用户授权的org范围
     */
    private String impowerOrg;

    /**
     * 对应Vo里面的dataStateName，用于不同功能授权中的datastate在授权查询时做为返回值使用
     */
    private String dataStateName;

    public AgSupUserOrgProjectForm() {
        super();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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

    /**
     * getLimitDateTime reads validDay as the number of days to add to the current date, and
     * returns an empty string when validDay is null.
     */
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

    /**
     * impowerTime is kept as text; getLimitDateTime only checks whether it is blank and never
     * parses it.
     */
    public String getImpowerTime() {
        return impowerTime;
    }

    public void setImpowerTime(String impowerTime) {
        this.impowerTime = impowerTime;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getPowerCode() {
        return powerCode;
    }

    public void setPowerCode(String powerCode) {
        this.powerCode = powerCode;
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

    /**
     * pageSize is a primitive int, so it reads 0 until it is set, while every other numeric field
     * in this form is a Long that reads null.
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * limitDay is stored exactly as given and is not linked to getLimitDateTime, which computes
     * its own date from validDay.
     */
    private String limitDay;    // 有效期

    public String getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(String limitDay) {
        this.limitDay = limitDay;
    }

    /**
     * 子系统权限范围，DB为对应子系统dataExtent为N
     **/
    private String dataExtent;

    public String getDataExtent() {
        return dataExtent;
    }

    public void setDataExtent(String dataExtent) {
        this.dataExtent = dataExtent;
    }

    /**
     * 系统管理员标识
     **/
    private String systemUserFlag;

    public String getSystemUserFlag() {
        return systemUserFlag;
    }

    public void setSystemUserFlag(String systemUserFlag) {
        this.systemUserFlag = systemUserFlag;
    }

    /**
     * 授权岗位
     **/
    private Long postId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    /**
     * 授权用户岗位关系有效期：yyyy-M-d String
     **/
    public String getLimitDateTime() {
        // Returns "" when impowerTime is blank or validDay is null. impowerTime only decides
        // whether a date is produced; the date itself is today plus validDay days, not
        // impowerTime plus validDay.
        String litDay = "";

        if (StringUtils.isNotBlank(impowerTime) && validDay != null) {
            // Calendar.getInstance() starts from the current moment in the default time zone, so
            // the result depends on the server's clock and zone.
            Calendar now = Calendar.getInstance();
            // A validDay value outside the int range throws NumberFormatException.
            int vday = Integer.parseInt(validDay + "");
            // add() carries over month and year boundaries: adding 5 days on day 30 of a 31-day
            // month gives day 4 of the next month, and the year moves forward after December. A
            // negative validDay moves the date back.
            now.add(Calendar.DAY_OF_YEAR, vday);
            // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so
            // month index 2 with day 5 in year Y prints as Y-3-5.
            litDay = now.get(Calendar.YEAR) + "-" + (1 + now.get(Calendar.MONTH)) + "-" + now.get(Calendar.DAY_OF_MONTH);
        }

        return litDay;
    }

    /**
     * Builds a label from orgName, then an HTML non-breaking-space dash, then jobName, then
     * userName in 【】 brackets, skipping each blank part. With A, B and C it gives
     * "A&nbsp;-&nbsp;B【C】"; a blank org gives "B【C】"; all blank gives "". The separator follows
     * orgName even when jobName and userName are both blank.
     */
    public String getUserData() {
        String userdata = "";
        if (StringUtils.isNotBlank(this.getOrgName())) {
            userdata = this.getOrgName() + "&nbsp;-&nbsp;";
        }
        if (StringUtils.isNotBlank(this.getJobName())) {
            userdata += this.getJobName();
        }
        if (StringUtils.isNotBlank(this.getUserName())) {
            userdata += "【" + this.getUserName() + "】";
        }

        return userdata;
    }

    /**
     * Unlike getUserData, this returns null instead of an empty string unless both impowerJobName
     * and impowerUserName are non-blank. With job J and user U it gives "J【U】".
     */
    public String getImpowerUserData() {
        String str = null;
        if (StringUtils.isNotBlank(impowerJobName) && StringUtils.isNotBlank(this.getImpowerUserName())) {
            str = impowerJobName + "【" + this.getImpowerUserName() + "】";
        }
        return str;
    }

}
