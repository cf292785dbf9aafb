/*
 * Plain mutable holder with no behaviour beyond getters and setters. Each field starts as null,
 * and each setter overwrites only its own field with no validation. The class does not override
 * equals or hashCode, so two instances with the same values are still different objects.
 */
package com.ixderio.agsupport.base.entity;

import java.util.Date;

public class ApplyDataPowerPojo {
    /**
     * Boxed Long, so an unsaved or unset instance reports null rather than zero.
     */
    private Long id;
    //查询用
    private String dayHow;
    //添加修改用
    private String checkscope; // 审批状态

    /**
     * checkscope_1 to checkscope_4 are separate fields from checkscope. Nothing here keeps them in
     * step, so callers must set each one they need.
     */
    private String checkscope_1; // 审批状态

    private String checkscope_2; // 审批状态

    private String checkscope_3; // 审批状态

    private String checkscope_4; // 审批状态

    /**
     * Has no comment or rule in this class. It is stored and returned unchanged like the other
     * strings.
     */
    private String diiffer;
    private String authorizationdata;	//授权区域情况
    private String extent;	//属地管理范围

    private String authorizationuser;	//授权用户
    private String authuser;	//创建人
    /**
     * The setter stores the caller's Date object and the getter returns that same object. Changing
     * that Date after setAuthtime therefore also changes what this holder reports.
     */
    private Date authtime;	//创建时间
    private String useroperation;	//用户操作
    private String datascope;	//数据范围
    /**
     * Free text. Length and emptiness are not checked here.
     */
    private String reason;//申请理由

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDayHow() {
        return dayHow;
    }

    public void setDayHow(String dayHow) {
        this.dayHow = dayHow;
    }

    public String getCheckscope() {
        return checkscope;
    }

    public void setCheckscope(String checkscope) {
        this.checkscope = checkscope;
    }

    public String getCheckscope_1() {
        return checkscope_1;
    }

    public void setCheckscope_1(String checkscope_1) {
        this.checkscope_1 = checkscope_1;
    }

    public String getCheckscope_2() {
        return checkscope_2;
    }

    public void setCheckscope_2(String checkscope_2) {
        this.checkscope_2 = checkscope_2;
    }

    public String getCheckscope_3() {
        return checkscope_3;
    }

    public void setCheckscope_3(String checkscope_3) {
        this.checkscope_3 = checkscope_3;
    }

    public String getCheckscope_4() {
        return checkscope_4;
    }

    public void setCheckscope_4(String checkscope_4) {
        this.checkscope_4 = checkscope_4;
    }

    public String getDiiffer() {
        return diiffer;
    }

    public void setDiiffer(String diiffer) {
        this.diiffer = diiffer;
    }

    public String getAuthorizationdata() {
        return authorizationdata;
    }

    public void setAuthorizationdata(String authorizationdata) {
        this.authorizationdata = authorizationdata;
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

    public String getAuthuser() {
        return authuser;
    }

    public void setAuthuser(String authuser) {
        this.authuser = authuser;
    }

    public Date getAuthtime() {
        return authtime;
    }

    public void setAuthtime(Date authtime) {
        this.authtime = authtime;
    }

    public String getUseroperation() {
        return useroperation;
    }

    public void setUseroperation(String useroperation) {
        this.useroperation = useroperation;
    }

    public String getDatascope() {
        return datascope;
    }

    public void setDatascope(String datascope) {
        this.datascope = datascope;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
