/*
 * Link bean that joins one statistics record to one project under its own id.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupStatsExtendProject 的表单（表现层对象）
 */
public class AgSupStatsExtendProjectForm extends BaseForm {

	/**
	 * Both foreign ids are boxed and may be null, and nothing here checks them.
	 */
	private Long statsId;
	private Long projectId;
	private Long id;

	public Long getStatsId() {
		return statsId;
	}

	public void setStatsId(Long statsId) {
		this.statsId = statsId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
