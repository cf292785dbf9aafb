/*
 * Carries one project record: an int proId, proName, proLev, proCol, proDesc and ten proType
 * slots, all strings except the id. Every field is marked @Expose, so a Gson instance built to
 * serialize only exposed fields writes all of them. Five constructors cover the combinations of
 * with or without the id and with or without the type slots. Whatever a constructor skips keeps
 * Java's default: 0 for proId and null for the strings.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

import com.google.gson.annotations.Expose;

/**
 * No field depends on another and nothing is validated; each setter replaces one value.
 */
public class ProjectRamInfo {
    /**
     * 项目表
     */

    @Expose
    private int proId;
    /**
     * Stored as given; nothing here trims it or checks it against other projects, so duplicate
     * names are not rejected.
     */
    @Expose
    private String proName;
    @Expose
    private String proLev;
    @Expose
    private String proCol;
    @Expose
    private String proDesc;



    /**
     * The ten proType fields are separate strings rather than a list, so code that walks them must
     * call each getter by name; unused slots stay null when the object is built through the
     * shorter constructors.
     */
    @Expose
    private String proType1;
    @Expose
    private String proType2;
    @Expose
    private String proType3;
    @Expose
    private String proType4;
    @Expose
    private String proType5;
    @Expose
    private String proType6;
    @Expose
    private String proType7;
    @Expose
    private String proType8;
    @Expose
    private String proType9;
    @Expose
    private String proType10;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProLev() {
        return proLev;
    }

    public void setProLev(String proLev) {
        this.proLev = proLev;
    }

    public String getProCol() {
        return proCol;
    }

    public void setProCol(String proCol) {
        this.proCol = proCol;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProType1() {
        return proType1;
    }

    public void setProType1(String proType1) {
        this.proType1 = proType1;
    }

    public String getProType2() {
        return proType2;
    }

    public void setProType2(String proType2) {
        this.proType2 = proType2;
    }

    public String getProType3() {
        return proType3;
    }

    public void setProType3(String proType3) {
        this.proType3 = proType3;
    }

    public String getProType4() {
        return proType4;
    }

    public void setProType4(String proType4) {
        this.proType4 = proType4;
    }

    public String getProType5() {
        return proType5;
    }

    public void setProType5(String proType5) {
        this.proType5 = proType5;
    }

    public String getProType6() {
        return proType6;
    }

    public void setProType6(String proType6) {
        this.proType6 = proType6;
    }

    public String getProType7() {
        return proType7;
    }

    public void setProType7(String proType7) {
        this.proType7 = proType7;
    }

    public String getProType8() {
        return proType8;
    }

    public void setProType8(String proType8) {
        this.proType8 = proType8;
    }

    public String getProType9() {
        return proType9;
    }

    public void setProType9(String proType9) {
        this.proType9 = proType9;
    }

    public String getProType10() {
        return proType10;
    }

    public void setProType10(String proType10) {
        this.proType10 = proType10;
    }

    /**
     * Leaves proId at 0 and all strings null.
     */
    public ProjectRamInfo() {
    }



    /**
     * Fills all fourteen string fields but not proId, so getProId() returns 0 until setProId runs.
     */
    public ProjectRamInfo(String proName, String proLev, String proCol, String proDesc, String proType1, String proType2, String proType3, String proType4, String proType5, String proType6, String proType7, String proType8, String proType9, String proType10) {
        this.proName = proName;
        this.proLev = proLev;
        this.proCol = proCol;
        this.proDesc = proDesc;
        this.proType1 = proType1;
        this.proType2 = proType2;
        this.proType3 = proType3;
        this.proType4 = proType4;
        this.proType5 = proType5;
        this.proType6 = proType6;
        this.proType7 = proType7;
        this.proType8 = proType8;
        this.proType9 = proType9;
        this.proType10 = proType10;
    }

    /**
     * Sets every field, with arguments in declaration order; the ten proType strings share one
     * type, so swapping two of them compiles and silently swaps the slots.
     */
    public ProjectRamInfo(int proId, String proName, String proLev, String proCol, String proDesc, String proType1, String proType2, String proType3, String proType4, String proType5, String proType6, String proType7, String proType8, String proType9, String proType10) {
        this.proId = proId;
        this.proName = proName;
        this.proLev = proLev;
        this.proCol = proCol;
        this.proDesc = proDesc;
        this.proType1 = proType1;
        this.proType2 = proType2;
        this.proType3 = proType3;
        this.proType4 = proType4;
        this.proType5 = proType5;
        this.proType6 = proType6;
        this.proType7 = proType7;
        this.proType8 = proType8;
        this.proType9 = proType9;
        this.proType10 = proType10;
    }

    /**
     * Sets the id and the four basic strings; all ten proType slots stay null.
     */
    public ProjectRamInfo(int proId, String proName, String proLev, String proCol, String proDesc) {
        this.proId = proId;
        this.proName = proName;
        this.proLev = proLev;
        this.proCol = proCol;
        this.proDesc = proDesc;
    }

    /**
     * Same as the five-argument form but without the id, so proId stays 0 and the type slots stay
     * null.
     */
    public ProjectRamInfo(String proName, String proLev, String proCol, String proDesc) {
        this.proName = proName;
        this.proLev = proLev;
        this.proCol = proCol;
        this.proDesc = proDesc;
    }
}
