/*
 * Links one user to one role as a plain bean with its own key urId and pass-through accessors;
 * nothing here checks that either ID is set or that the pair is unique.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户角色表单（对应实体 AcUserRole）
 */
public class AcUserRoleForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long urId;
	/** 用户ID */
	private Long userId;
	/** 角色ID */
	private Long roleId;

	public Long getUrId() {
		return urId;
	}

	public void setUrId(Long urId) {
		this.urId = urId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}
}
