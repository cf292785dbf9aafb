/*
 * Link bean that grants one user access to one business layer under its own id.
 */
package com.ixderio.agsupport.base.web.misuserlayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 用户业务图层授权表单
 */
public class AgSupLayerMisUserForm extends BaseForm {

	private Long id;// 主键
	/**
	 * misId and userId are boxed Longs that stay null until set, and nothing checks them.
	 */
	private Long misId;// 业务图层
	private Long userId;// 用户

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMisId() {
		return misId;
	}

	public void setMisId(Long misId) {
		this.misId = misId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
