/*
 * Holds one organisation-admin assignment: the row's own key, the admin user's ID, the org ID and
 * the auth flag, each read and written as given.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 组织管理员表单（对应实体 OmOrgAdmin）
 */
public class OmOrgAdminForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long oaId;
	/** 管理员用户ID */
	private Long userId;
	/** 组织ID */
	private Long orgId;
	/** 1 有管理员权限，0 仅可管理 */
	private String auth;

	public Long getOaId() {
		return oaId;
	}

	public void setOaId(Long oaId) {
		this.oaId = oaId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getAuth() {
		return auth;
	}

	/**
	 * Takes any string; nothing here restricts it to the two values its field comment names.
	 */
	public void setAuth(String auth) {
		this.auth = auth;
	}
}
