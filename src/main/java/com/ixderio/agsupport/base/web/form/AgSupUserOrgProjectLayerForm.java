/*
 * Links a userOrgProjectId to a projectLayerId under its own id, all Long and null until set. It
 * extends no base class, so it carries only these three fields.
 */
package com.ixderio.agsupport.base.web.form;

public class AgSupUserOrgProjectLayerForm {

	private Long id;
	
	private Long userOrgProjectId;
	
	private Long projectLayerId;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserOrgProjectId() {
		return userOrgProjectId;
	}

	public void setUserOrgProjectId(Long userOrgProjectId) {
		this.userOrgProjectId = userOrgProjectId;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

}
