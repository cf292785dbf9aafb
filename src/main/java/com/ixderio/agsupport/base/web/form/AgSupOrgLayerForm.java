/*
 * Mutable form bean that links one layer to one organization and carries a power code string; it
 * adds only plain getters and setters to BaseForm and has no logic or validation.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupOrgLayer 的表单（表现层对象）
 */
public class AgSupOrgLayerForm extends BaseForm {

	private Long layerId;
	private Long orgId;
	private Long id;
	/**
	 * powerCode is stored as free text, and nothing here checks its format or whether it is null.
	 */
	private String powerCode;

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPowerCode() {
		return powerCode;
	}

	public void setPowerCode(String powerCode) {
		this.powerCode = powerCode;
	}

}
