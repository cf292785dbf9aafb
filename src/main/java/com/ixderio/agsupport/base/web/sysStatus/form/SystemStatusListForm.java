/*
 * Holds system status entries as four single SystemStatusForm slots (bmForm, appForm, srvForm,
 * ifcForm) and two lists (appList, srvList), with plain getters and setters and no logic of its
 * own.
 */
package com.ixderio.agsupport.base.web.sysStatus.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.List;

public class SystemStatusListForm extends BaseForm {
	private SystemStatusForm bmForm;

	private SystemStatusForm appForm;

	private SystemStatusForm srvForm;
	
	private SystemStatusForm ifcForm;

	/**
	 * The setters for appList and srvList keep the list reference they are given, without copying
	 * it or checking for null, so changes made by the caller stay visible here.
	 */
	private List<SystemStatusForm> appList;

	private List<SystemStatusForm> srvList;

	public SystemStatusForm getBmForm() {
		return bmForm;
	}

	public void setBmForm(SystemStatusForm bmForm) {
		this.bmForm = bmForm;
	}

	public SystemStatusForm getAppForm() {
		return appForm;
	}

	public void setAppForm(SystemStatusForm appForm) {
		this.appForm = appForm;
	}

	public SystemStatusForm getSrvForm() {
		return srvForm;
	}

	public void setSrvForm(SystemStatusForm srvForm) {
		this.srvForm = srvForm;
	}

	public SystemStatusForm getIfcForm() {
		return ifcForm;
	}

	public void setIfcForm(SystemStatusForm ifcForm) {
		this.ifcForm = ifcForm;
	}

	public List<SystemStatusForm> getAppList() {
		return appList;
	}

	public void setAppList(List<SystemStatusForm> appList) {
		this.appList = appList;
	}

	public List<SystemStatusForm> getSrvList() {
		return srvList;
	}

	public void setSrvList(List<SystemStatusForm> srvList) {
		this.srvList = srvList;
	}
}
