/*
 * Holds one user-to-position link with its own key, the main-position flag and the position's name
 * for display; every accessor is a plain field read or write.
 */
package com.ixderio.ads.org.sc.om.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户与岗位关系表单（对应实体 OmUserPos）
 */
public class OmUserPosForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long upId;
	/** 用户ID */
	private Long userId;
	/** 岗位ID */
	private Long posId;
	/** 是否主岗位 1是 0否 */
	private String isMain;
	/** 岗位名称 */
	private String posName;

	public Long getUpId() {
		return upId;
	}

	public void setUpId(Long upId) {
		this.upId = upId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public String getIsMain() {
		return isMain;
	}

	/**
	 * Any string is stored; nothing here enforces the two flag values or a single main position
	 * per user.
	 */
	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}
}
