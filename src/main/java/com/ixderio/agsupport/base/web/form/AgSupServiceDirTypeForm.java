/*
 * Plain bean that pairs one service id with one directory type id under its own id.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupServiceDirType 的表单（表现层对象）
 */
public class AgSupServiceDirTypeForm extends BaseForm {

	/**
	 * All three ids are boxed Longs and stay null until set, and no setter checks them.
	 */
	private Long dirTypeId;
	private Long serviceId;
	private Long id;

	public Long getDirTypeId() {
		return dirTypeId;
	}

	public void setDirTypeId(Long dirTypeId) {
		this.dirTypeId = dirTypeId;
	}

	public Long getServiceId() {
		return serviceId;
	}

	public void setServiceId(Long serviceId) {
		this.serviceId = serviceId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
