/*
 * Holds one link record made of an int acId and three string ids, acUserId, acServId and acProId,
 * each marked @Expose so that a Gson instance set to serialize only exposed fields still includes
 * all four.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

import com.google.gson.annotations.Expose;

/**
 * 用户与项目关系表
 */
public class ProjectAccreditInfo {


    @Expose
    private int acId;
    @Expose
    private String acUserId;
    @Expose
    private String acServId;
    @Expose
    private String acProId;


    /**
     * The only constructor takes all four values and stores them unchecked; there is no
     * no-argument constructor.
     */
    public ProjectAccreditInfo(int acId, String acUserId, String acServId, String acProId) {
        this.acId = acId;
        this.acUserId = acUserId;
        this.acServId = acServId;
        this.acProId = acProId;
    }

    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    public String getAcUserId() {
        return acUserId;
    }

    public void setAcUserId(String acUserId) {
        this.acUserId = acUserId;
    }

    public String getAcServId() {
        return acServId;
    }

    public void setAcServId(String acServId) {
        this.acServId = acServId;
    }

    public String getAcProId() {
        return acProId;
    }

    public void setAcProId(String acProId) {
        this.acProId = acProId;
    }
}
