/*
 * Links a project to a function through two Long ids plus its own id. Each is null until set, and
 * the bean does nothing beyond get and set.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupFuncExtendProject 的表单（表现层对象）
 */
public class AgSupFuncExtendProjectForm extends BaseForm {

	private Long projectId;
	private Long agFuncId;
	private Long id;

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getAgFuncId() {
		return agFuncId;
	}

	public void setAgFuncId(Long agFuncId) {
		this.agFuncId = agFuncId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
