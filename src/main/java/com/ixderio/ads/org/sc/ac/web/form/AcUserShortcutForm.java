/*
 * Places one menu item on a user's shortcut list as a plain bean with pass-through accessors;
 * menuName travels beside menuId, and nothing here keeps the two in line.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户快捷菜单表单（对应实体 AcUserShortcut）
 */
public class AcUserShortcutForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long usId;
	/** 用户ID */
	private Long userId;
	/** 菜单ID */
	private Long menuId;
	/** 排序号，从1开始 */
	private Integer sortNo;
	/** 菜单名称 */
	private String menuName;

	public Long getUsId() {
		return usId;
	}

	public void setUsId(Long usId) {
		this.usId = usId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	/**
	 * The setter accepts zero, negatives, null or duplicates; keeping the order starting at one is
	 * left to callers.
	 */
	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
}
