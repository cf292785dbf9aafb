/*
 * Bean for one subsystem: its id, name, URL, developer, and the subSysMd5 value.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AsmSubSys 的表单（表现层对象）
 */
public class AsmSubSysForm extends BaseForm {

	private Long subSysId;
	private String subSysName;
	private String subSysUrl;
	private String developer;
	/**
	 * subSysMd5 is only stored. This class never computes or verifies it, so callers must keep it
	 * in step with whatever it was derived from.
	 */
	private String subSysMd5;

	public Long getSubSysId() {
		return subSysId;
	}

	public void setSubSysId(Long subSysId) {
		this.subSysId = subSysId;
	}

	public String getSubSysName() {
		return subSysName;
	}

	public void setSubSysName(String subSysName) {
		this.subSysName = subSysName;
	}

	public String getSubSysUrl() {
		return subSysUrl;
	}

	public void setSubSysUrl(String subSysUrl) {
		this.subSysUrl = subSysUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getSubSysMd5() {
		return subSysMd5;
	}

	public void setSubSysMd5(String subSysMd5) {
		this.subSysMd5 = subSysMd5;
	}

}
