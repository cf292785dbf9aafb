/*
 * Maps one row of AT_HOMEPAGE_CONFIG, a home page entry with its code, URL and menu-loading
 * settings, as a mutable Hibernate entity. It is cached with read-write locking and keyed by a
 * SEQ_AT_HOMEPAGE_CONFIG value. All flags are strings and the menu level is an Integer; the class
 * only stores these values and interprets none of them.
 */
package com.ixderio.ads.org.sc.common.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 首页配置（表 AT_HOMEPAGE_CONFIG，主键取自序列 SEQ_AT_HOMEPAGE_CONFIG）
 */
@Entity
@Table(name = "AT_HOMEPAGE_CONFIG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AtHomepageConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "HC_ID")
	@SequenceGenerator(name = "SEQ_AT_HOMEPAGE_CONFIG", sequenceName = "SEQ_AT_HOMEPAGE_CONFIG", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AT_HOMEPAGE_CONFIG")
	private Long hcId;
	/** 首页代码 */
	@Column(name = "HOMEPAGE_CODE")
	private String homepageCode;
	/** 首页名称 */
	@Column(name = "HOMEPAGE_NAME")
	private String homepageName;
	/** 首页地址 */
	@Column(name = "HOMEPAGE_URL")
	private String homepageUrl;
	/** 加载菜单层级 */
	@Column(name = "LOAD_MENU_LEVEL")
	private Integer loadMenuLevel;
	/** 是否按树加载 1是 */
	@Column(name = "LOAD_BY_TREE")
	private String loadByTree;
	/** 菜单模型名 */
	@Column(name = "MODEL_NAME")
	private String modelName;
	/** 是否有效 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
	/** 是否默认首页 */
	@Column(name = "IS_DEFAULT")
	private String isDefault;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getHcId() {
		return hcId;
	}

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

	/**
	 * May be null when the column is null, and unboxing that into an int throws
	 * NullPointerException. No lower or upper bound is checked here.
	 */
	public Integer getLoadMenuLevel() {
		return loadMenuLevel;
	}

	public void setLoadMenuLevel(Integer loadMenuLevel) {
		this.loadMenuLevel = loadMenuLevel;
	}

	/**
	 * Only the text is stored. The class does not test it against the value named in its field
	 * comment, so any other string, including null, reaches the caller unchanged.
	 */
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

	/**
	 * Independent of isDefault in this class, so a row can be flagged default while inactive.
	 */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	/**
	 * Nothing here keeps at most one row marked default. Two rows can both carry the flag unless
	 * callers or the database prevent it.
	 */
	public String getIsDefault() {
		return isDefault;
	}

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
