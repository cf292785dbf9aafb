/*
 * Link bean that joins one statistics record to one user under its own id.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupStatsExtendUser 的表单（表现层对象）
 */
public class AgSupStatsExtendUserForm extends BaseForm {

	private Long id;
	/**
	 * statsId and userId may each be null until set, and the class does no checking.
	 */
	private Long statsId;
	private Long userId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getStatsId() {
		return statsId;
	}

	public void setStatsId(Long statsId) {
		this.statsId = statsId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
