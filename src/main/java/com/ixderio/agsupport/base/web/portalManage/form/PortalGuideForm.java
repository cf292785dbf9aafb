/*
 * Plain bean for one portal guide entry; each accessor only reads or writes its own field.
 */
package com.ixderio.agsupport.base.web.portalManage.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 门户办事指南表单：名称、图片地址和链接。
 */
public class PortalGuideForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 名称 */
	private String name;
	/** 图片地址 */
	private String imageUrl;
	/** 链接 */
	private String link;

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

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * imageUrl and link are stored exactly as given, and no URL format check is made here.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
