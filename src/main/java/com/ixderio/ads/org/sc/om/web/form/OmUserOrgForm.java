/*
 * Holds one user-to-organisation link with its own key, the main-org flag and the org's name for
 * display; every accessor is a plain field read or write.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户与组织关系表单（对应实体 OmUserOrg）
 */
public class OmUserOrgForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long uoId;
	/** 用户ID */
	private Long userId;
	/** 组织ID */
	private Long orgId;
	/** 是否主组织 1是 0否 */
	private String isMain;
	/** 组织名称 */
	private String orgName;

	public Long getUoId() {
		return uoId;
	}

	public void setUoId(Long uoId) {
		this.uoId = uoId;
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

	public String getIsMain() {
		return isMain;
	}

	/**
	 * Any string is stored; nothing here enforces the two flag values or a single main org per
	 * user.
	 */
	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
