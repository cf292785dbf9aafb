/*
 * Carries one link between a dataset and a directory type as three Long ids. Each id is null until
 * set, and the class only stores and returns what it is given.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupDatasetDirType 的表单（表现层对象）
 */
public class AgSupDatasetDirTypeForm extends BaseForm {

	private Long id;
	private Long datasetId;
	private Long dirTypeId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDatasetId() {
		return datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public Long getDirTypeId() {
		return dirTypeId;
	}

	public void setDirTypeId(Long dirTypeId) {
		this.dirTypeId = dirTypeId;
	}

}
