/*
 * Links a layer to a map through two Long ids plus its own id. All three are null until set, and
 * nothing beyond get and set is done.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupMapLayer 的表单（表现层对象）
 */
public class AgSupMapLayerForm extends BaseForm {

	private Long layerId;
	private Long mapId;
	private Long id;

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public Long getMapId() {
		return mapId;
	}

	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
