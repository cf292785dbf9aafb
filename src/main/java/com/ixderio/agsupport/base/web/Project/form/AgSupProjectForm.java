/*
 * Mixes stored project fields with display-only values, such as orgName beside orgId and name
 * beside mapParamId, so one object can fill a list row or a tree node. Every field except checked
 * is a reference that starts null. checked is a primitive boolean that starts false. Nothing keeps
 * a display name in step with its id; each pair is set separately.
 */
package com.ixderio.agsupport.base.web.Project.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 专题（项目）表单：专题的基本信息，以及列表和授权树显示用的机构名、地图参数名和选中状态。
 */
public class AgSupProjectForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 专题名称 */
	private String projectName;
	/** 状态 */
	private String state;
	/** 创建时间 */
	private String createTime;
	/** 创建人 */
	private String creator;
	/** 所属机构ID */
	private Long orgId;
	/** 所属机构名称 */
	private String orgName;
	/** 备注 */
	private String remark;
	/** 地图参数ID */
	private Long mapParamId;
	/** 地图参数名称 */
	private String name;
	/** 是否默认专题，1为默认 */
	private String powerCode;
	/** 排序号 */
	private Long sortNo;
	/** 专题图标文件名 */
	private String projectIcon;
	/** 图标宽度 */
	private Long imgWidth;
	/** 图标高度 */
	private Long imgHeight;
	/** 是否管理员创建 */
	private String adminCreate;
	/** 授权树中是否选中 */
	private boolean checked;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	/**
	 * createTime is kept as text, so this class does no date parsing or formatting.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getMapParamId() {
		return mapParamId;
	}

	public void setMapParamId(Long mapParamId) {
		this.mapParamId = mapParamId;
	}

	/**
	 * Returns the map parameter's name, not projectName. The two are separate fields and are easy
	 * to confuse.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * powerCode is a String, so the default marker arrives as the text "1" rather than a number. A
	 * null powerCode equals no code.
	 */
	public String getPowerCode() {
		return powerCode;
	}

	public void setPowerCode(String powerCode) {
		this.powerCode = powerCode;
	}

	public Long getSortNo() {
		return sortNo;
	}

	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}

	public String getProjectIcon() {
		return projectIcon;
	}

	public void setProjectIcon(String projectIcon) {
		this.projectIcon = projectIcon;
	}

	/**
	 * imgWidth and imgHeight are Longs that stay null until set. Unboxing either one while it is
	 * null throws NullPointerException.
	 */
	public Long getImgWidth() {
		return imgWidth;
	}

	public void setImgWidth(Long imgWidth) {
		this.imgWidth = imgWidth;
	}

	public Long getImgHeight() {
		return imgHeight;
	}

	public void setImgHeight(Long imgHeight) {
		this.imgHeight = imgHeight;
	}

	public String getAdminCreate() {
		return adminCreate;
	}

	public void setAdminCreate(String adminCreate) {
		this.adminCreate = adminCreate;
	}

	/**
	 * Uses the is-prefix for the primitive boolean, so bean tools see the property as checked. It
	 * is false unless set.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
