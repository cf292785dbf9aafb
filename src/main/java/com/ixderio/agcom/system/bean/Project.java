/*
 * Holds one project record: names, state, icon, remark, creator and orgId strings, a Long id, and
 * both a mapParamId string and an embedded MapParam object. The two map references are set
 * separately, so nothing keeps mapParamId equal to the id of param, and MapParam.id is a Long
 * while mapParamId is a String.
 */
package com.ixderio.agcom.system.bean;

import java.util.Map;

/**
 * 专题（项目）
 */
public class Project {
	/**
	 * projectName and name are distinct properties, and setting one does not touch the other.
	 */
	private String projectName;
	private String state;
	private String mapParamId;
	/**
	 * The time is kept as a String, so its format comes from whoever fills the bean.
	 */
	private String createTime;
	private String poworCode;
	private String adminCreate;
	private Long id;
	private String name;
	private String projectIcon;
	private String remark;
	/**
	 * The object reference is stored as given, so changes made through getParam affect this
	 * Project's map settings.
	 */
	private MapParam param;
	private String orgId;
	private String creator;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMapParamId() {
		return mapParamId;
	}

	public void setMapParamId(String mapParamId) {
		this.mapParamId = mapParamId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPoworCode() {
		return poworCode;
	}

	public void setPoworCode(String poworCode) {
		this.poworCode = poworCode;
	}

	public String getAdminCreate() {
		return adminCreate;
	}

	public void setAdminCreate(String adminCreate) {
		this.adminCreate = adminCreate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectIcon() {
		return projectIcon;
	}

	public void setProjectIcon(String projectIcon) {
		this.projectIcon = projectIcon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public MapParam getParam() {
		return param;
	}

	public void setParam(MapParam param) {
		this.param = param;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}
}
