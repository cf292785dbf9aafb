/*
 * Holds one homepage configuration for the web layer as a plain bean with pass-through accessors;
 * AtHomepageConfigConverter copies these same eleven fields to and from the entity. Flags such as
 * loadByTree, isActive and isDefault are string codes, stored as given without checks.
 */
package com.ixderio.ads.org.sc.at.homepage.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 首页配置表单（对应实体 AtHomepageConfig）
 */
public class AtHomepageConfigForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long hcId;
	/** 首页代码 */
	private String homepageCode;
	/** 首页名称 */
	private String homepageName;
	/** 首页地址 */
	private String homepageUrl;
	/** 加载菜单层级 */
	private Integer loadMenuLevel;
	/** 是否按树加载 1是 */
	private String loadByTree;
	/** 菜单模型名 */
	private String modelName;
	/** 是否有效 */
	private String isActive;
	/** 是否默认首页 */
	private String isDefault;
	/** 排序号 */
	private Integer sortNo;
	/** 备注 */
	private String remark;

	public Long getHcId() {
		return hcId;
	}

	/**
	 * The converter copies the key both ways, so changing it on the form changes which row the
	 * entity refers to.
	 */
	public void setHcId(Long hcId) {
		this.hcId = hcId;
	}

	public String getHomepageCode() {
		return homepageCode;
	}

	public void setHomepageCode(String homepageCode) {
		this.homepageCode = homepageCode;
	}

	public String getHomepageName() {
		return homepageName;
	}

	public void setHomepageName(String homepageName) {
		this.homepageName = homepageName;
	}

	public String getHomepageUrl() {
		return homepageUrl;
	}

	public void setHomepageUrl(String homepageUrl) {
		this.homepageUrl = homepageUrl;
	}

	public Integer getLoadMenuLevel() {
		return loadMenuLevel;
	}

	/**
	 * The level is an Integer, so it may be null, and no range is enforced here.
	 */
	public void setLoadMenuLevel(Integer loadMenuLevel) {
		this.loadMenuLevel = loadMenuLevel;
	}

	public String getLoadByTree() {
		return loadByTree;
	}

	public void setLoadByTree(String loadByTree) {
		this.loadByTree = loadByTree;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getIsDefault() {
		return isDefault;
	}

	/**
	 * Nothing here stops several configurations from being flagged as the default at once.
	 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
