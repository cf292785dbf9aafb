/*
 * Plain bean for one hotline entry: an id, a contact way and contact content.
 */
package com.ixderio.agsupport.base.web.portalManage.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 门户服务热线表单：联系方式和联系内容。
 */
public class PortalServiceHotLineForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 联系方式 */
	private String contactWay;
	/** 联系内容 */
	private String contactContent;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContactWay() {
		return contactWay;
	}

	/**
	 * contactWay and contactContent are free Strings, and no format, such as a phone number
	 * pattern, is checked here.
	 */
	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}

	public String getContactContent() {
		return contactContent;
	}

	public void setContactContent(String contactContent) {
		this.contactContent = contactContent;
	}
}
