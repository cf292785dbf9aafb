/*
 * Maps one row of AC_USER_SHORTCUT, a menu id pinned for a user at a given position, as a
 * Hibernate entity cached with read-write locking.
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
 * 用户快捷菜单（表 AC_USER_SHORTCUT，主键取自序列 SEQ_AC_USER_SHORTCUT）
 */
@Entity
@Table(name = "AC_USER_SHORTCUT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AcUserShortcut implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	@Id
	@Column(name = "US_ID")
	@SequenceGenerator(name = "SEQ_AC_USER_SHORTCUT", sequenceName = "SEQ_AC_USER_SHORTCUT", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AC_USER_SHORTCUT")
	private Long usId;
	/** 用户ID */
	@Column(name = "USER_ID")
	private Long userId;
	/** 菜单ID */
	@Column(name = "MENU_ID")
	private Long menuId;
	/** 排序号，从1开始 */
	@Column(name = "SORT_NO")
	private Integer sortNo;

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

	/**
	 * A raw id, not a mapped menu, so the menu row is not loaded with the shortcut.
	 */
	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	/**
	 * The class does not start numbering at 1 or keep numbers unique or gap-free per user. A null,
	 * 0 or repeated value is stored as given, and unboxing a null throws NullPointerException.
	 */
	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}
}
