package com.ixderio.agsupport.base.web.urluserlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户URL图层授权表单
 */
public class AgSupLayerUrlUserForm extends BaseForm {

	private Long id;// 主键
	private Long urlId;// URL图层
	private Long userId;// 用户

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUrlId() {
		return urlId;
	}

	public void setUrlId(Long urlId) {
		this.urlId = urlId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
