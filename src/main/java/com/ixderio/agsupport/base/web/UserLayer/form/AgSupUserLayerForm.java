/*
 * Links a user id to a layer id under its own id, as a BaseForm bean with no logic beyond
 * accessors.
 */
package com.ixderio.agsupport.base.web.UserLayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户图层授权表单
 */
public class AgSupUserLayerForm extends BaseForm {

	private Long id;// 主键
	private Long layerId;// 图层
	/**
	 * userId is a Long here, unlike the String userId in LayerVisitLogForm.
	 */
	private Long userId;// 用户

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
