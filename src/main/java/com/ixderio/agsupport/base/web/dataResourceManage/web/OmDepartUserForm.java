/*
 * Groups a department's id and name with a list of OmUserForm entries, each standing for a user at
 * a post. The list is created lazily by addOmUserForm, while setOmUserForms replaces it outright.
 * The two can be mixed: setting a list and then adding appends to that same list object.
 */
package com.ixderio.agsupport.base.web.dataResourceManage.web;

import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门及其岗位用户
 */
public class OmDepartUserForm {

	private Long deptId;// 部门
	private String deptName;// 部门名称
	private List<OmUserForm> omUserForms;// 部门下的用户(岗位)

	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Returns null if nothing was ever added or set. Otherwise it returns the live list, not a
	 * copy.
	 */
	public List<OmUserForm> getOmUserForms() {
		return omUserForms;
	}

	public void setOmUserForms(List<OmUserForm> omUserForms) {
		this.omUserForms = omUserForms;
	}

	/**
	 * 添加部门下的一个用户(岗位)，列表在第一次添加时创建
	 */
	public void addOmUserForm(OmUserForm omUserForm) {
		// Until the first add, getOmUserForms() returns null. After one add it returns a list of
		// size 1, so a department with no users keeps a null list rather than an empty one.
		if (omUserForms == null) {
			omUserForms = new ArrayList<OmUserForm>();
		}
		// Duplicates and null entries are appended as given, with no check. If the list came from
		// setOmUserForms and is unmodifiable, add throws UnsupportedOperationException.
		omUserForms.add(omUserForm);
	}
}
