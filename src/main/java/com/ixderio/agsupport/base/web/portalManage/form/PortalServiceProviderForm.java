/*
 * Plain bean for one service provider entry, holding only an id and a name behind plain getters
 * and setters.
 */
package com.ixderio.agsupport.base.web.portalManage.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 门户服务提供单位表单。
 */
public class PortalServiceProviderForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 名称 */
	private String name;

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
}
