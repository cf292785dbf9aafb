/*
 * Groups one department with its organisation, its position-and-user entries, and two position
 * counts for the organisation tree. The class holds only data, with no checks between its fields,
 * so a caller must keep the counts consistent with the list itself. The form has two constructors,
 * an empty one and one for the department with its list.
 */
package com.ixderio.agsupport.base.web.read.data.from.opus.form;

import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusDepartment;

import java.util.List;

/**
 * 组织机构树表单对象
 *
 */
public class AgOpusDeptPositionUserForm {


    private AgOpusDepartment dept;
    /**
     * Not set by either constructor, only through setOrg.
     */
    private AgOpusOrgForm org;
    private List<AgOpusPositionUserForm> positionUserFormList;//岗位用户信息
    /**
     * Integer rather than int, so the value stays null until someone sets it.
     */
    private Integer allPosNum; // 岗位总数
    private Integer notEmptyPosNum; // 不为空岗位数


    public AgOpusDeptPositionUserForm() {
    }

    /**
     * Only dept and the list are set here, so org and both counts remain null until their setters
     * are called.
     */
    public AgOpusDeptPositionUserForm(AgOpusDepartment dept, List<AgOpusPositionUserForm> positionUserFormList) {
        this.dept = dept;
        this.positionUserFormList = positionUserFormList;
    }

    public AgOpusDepartment getDept() {
        return dept;
    }

    public void setDept(AgOpusDepartment dept) {
        this.dept = dept;
    }

    public Integer getAllPosNum() {
        return allPosNum;
    }

    public void setAllPosNum(Integer allPosNum) {
        this.allPosNum = allPosNum;
    }

    public Integer getNotEmptyPosNum() {
        return notEmptyPosNum;
    }

    public void setNotEmptyPosNum(Integer notEmptyPosNum) {
        this.notEmptyPosNum = notEmptyPosNum;
    }

    public List<AgOpusPositionUserForm> getPositionUserFormList() {
        return positionUserFormList;
    }

    public void setPositionUserFormList(List<AgOpusPositionUserForm> positionUserFormList) {
        this.positionUserFormList = positionUserFormList;
    }

    public AgOpusOrgForm getOrg() {
        return org;
    }

    public void setOrg(AgOpusOrgForm org) {
        this.org = org;
    }

}
