/*
 * Adds a checked flag, false by default, to OmUserForm, so a user can appear as a selectable entry
 * in an organisation tree.
 */
package com.ixderio.agsupport.base.web.UserOrgProject.form;

import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

/**
 * 机构树中的一个人员：人员字段来自 OmUserForm，另带选中状态。
 */
public class UserForm extends OmUserForm {

	/** 是否选中 */
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
