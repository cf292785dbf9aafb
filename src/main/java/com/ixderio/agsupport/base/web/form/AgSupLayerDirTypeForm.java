/*
 * Links a layer to a directory type through two Long ids, with resType as a free String beside
 * them. The bean only stores what it is given.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupLayerDirType 的表单（表现层对象）
 */
public class AgSupLayerDirTypeForm extends BaseForm {

	private Long dirTypeId;
	private Long layerId;
	/**
	 * resType accepts any text, including null.
	 */
	private String resType;
	private Long id;

	public Long getDirTypeId() {
		return dirTypeId;
	}

	public void setDirTypeId(Long dirTypeId) {
		this.dirTypeId = dirTypeId;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
