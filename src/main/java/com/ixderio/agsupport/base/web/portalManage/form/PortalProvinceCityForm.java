/*
 * Plain bean for one portal link entry with an id, a name and a link address.
 */
package com.ixderio.agsupport.base.web.portalManage.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 门户省市链接表单：名称和链接地址。
 */
public class PortalProvinceCityForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 名称 */
	private String name;
	/** 链接地址 */
	private String linkUrl;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * The link address is stored as given, without any format or reachability check.
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
