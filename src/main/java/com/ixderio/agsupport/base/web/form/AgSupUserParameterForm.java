/*
 * Bean that pairs a user id with one parameter string under its own id.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupUserParameter 的表单（表现层对象）
 */
public class AgSupUserParameterForm extends BaseForm {

	private Long id;
	/**
	 * userid is a String, and parameter is one opaque String that this class never parses.
	 */
	private String userid;
	private String parameter;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

}
