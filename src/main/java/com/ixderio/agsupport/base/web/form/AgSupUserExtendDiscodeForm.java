/*
 * Pairs a userId with a disid value under its own id, all Long and extending BaseForm; accessors
 * store and return values unchanged, so unset fields read as null.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupUserExtendDiscodeForm extends BaseForm {

	private Long id;

	private Long userId;

	private Long disid;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getDisid() {
		return disid;
	}

	public void setDisid(Long disid) {
		this.disid = disid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
