/*
 * Authorization-tree node: the service directory node plus a checked flag, so a tree can show one
 * checkbox per service.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.web.form;

import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;

/**
 * 服务授权树的节点：带复选框的服务目录树节点。
 */
public class ServiceAuthorizedTreeForm extends ServiceDirTreeForm {

	/** 是否已选 */
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
