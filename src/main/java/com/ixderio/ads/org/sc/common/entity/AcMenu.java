/*
 * Maps one row of AC_MENU to a JPA entity with one field per column and plain accessors. It is
 * held in Hibernate's read-write second-level cache, and its IDs are drawn one at a time from
 * SEQ_AC_MENU. Menus form a tree through parentMenuId, and the tree is also stored redundantly as
 * a level, a sequence string, a leaf flag and a child count. None of these is derived here, so
 * code that adds, moves or removes a menu must update all of them on the affected rows itself.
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
 * 菜单（表 AC_MENU，主键取自序列 SEQ_AC_MENU）
 */
@Entity
@Table(name = "AC_MENU")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 菜单ID */
	@Id
	@Column(name = "MENU_ID")
	@SequenceGenerator(name = "SEQ_AC_MENU", sequenceName = "SEQ_AC_MENU", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_MENU")
	private Long menuId;
	/** 菜单代码 */
	@Column(name = "MENU_CODE")
	private String menuCode;
	/** 菜单名称 */
	@Column(name = "MENU_NAME")
	private String menuName;
	/** 菜单URL */
	@Column(name = "MENU_URL")
	private String menuUrl;
	/** 上级菜单ID */
	@Column(name = "PARENT_MENU_ID")
	private Long parentMenuId;
	/** 菜单层级 */
	@Column(name = "MENU_LEVEL")
	private Integer menuLevel;
	/** 菜单序列 */
	@Column(name = "MENU_SEQ")
	private String menuSeq;
	/** 是否叶子节点 */
	@Column(name = "IS_LEAF")
	private String isLeaf;
	/** 直属子菜单数 */
	@Column(name = "SUB_COUNT")
	private Integer subCount;
	/** 应用ID */
	@Column(name = "APP_ID")
	private Long appId;
	/** 功能ID */
	@Column(name = "FUNC_ID")
	private Long funcId;
	/** 是否有效 */
	@Column(name = "IS_ACTIVE")
	private String isActive;
	/** 小图标 */
	@Column(name = "SMALL_IMG_PATH")
	private String smallImgPath;
	/** 大图标 */
	@Column(name = "BIG_IMG_PATH")
	private String bigImgPath;
	/** 排序号 */
	@Column(name = "SORT_NO")
	private Integer sortNo;
	/** 备注 */
	@Column(name = "REMARK")
	private String remark;

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public Long getParentMenuId() {
		return parentMenuId;
	}

	/**
	 * The parent is held as a plain ID with no mapped relation, so loading a menu never loads its
	 * parent.
	 */
	public void setParentMenuId(Long parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

	public Integer getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(Integer menuLevel) {
		this.menuLevel = menuLevel;
	}

	public String getMenuSeq() {
		return menuSeq;
	}

	/**
	 * The sequence string is stored as given and never parsed here, so its format is whatever the
	 * writing code uses.
	 */
	public void setMenuSeq(String menuSeq) {
		this.menuSeq = menuSeq;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getSubCount() {
		return subCount;
	}

	/**
	 * Adding or removing a child under this menu leaves this count and isLeaf unchanged unless the
	 * caller updates them.
	 */
	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public Long getFuncId() {
		return funcId;
	}

	/**
	 * funcId links the menu to an AcFunction by ID only; nothing here checks that the function
	 * exists or that its isMenu flag is set.
	 */
	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getSmallImgPath() {
		return smallImgPath;
	}

	/**
	 * Image paths are stored as given; nothing here resolves or checks them.
	 */
	public void setSmallImgPath(String smallImgPath) {
		this.smallImgPath = smallImgPath;
	}

	public String getBigImgPath() {
		return bigImgPath;
	}

	public void setBigImgPath(String bigImgPath) {
		this.bigImgPath = bigImgPath;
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
