/*
 * Holds one user-to-work-group link: its own key, the user and group IDs and the group's name for
 * display, each read and written as given.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户与工作组关系表单（对应实体 OmUserGroup）
 */
public class OmUserGroupForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long ugId;
	/** 用户ID */
	private Long userId;
	/** 工作组ID */
	private Long groupId;
	/** 工作组名称 */
	private String groupName;

	public Long getUgId() {
		return ugId;
	}

	public void setUgId(Long ugId) {
		this.ugId = ugId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	/**
	 * Display-only; this class does not look it up from groupId.
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
