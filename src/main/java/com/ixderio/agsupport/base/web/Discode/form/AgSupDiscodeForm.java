/*
 * Carries one discode record: its id, code, name, organisation id, extent, level, parent id,
 * center point and a locate id. TreeDiscodeDataForm extends it, and its copying constructor copies
 * each of these nine fields by hand, so a field added here must also be added there.
 */
package com.ixderio.agsupport.base.web.Discode.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupDiscodeForm extends BaseForm {

	private Long id;
	private String discode;
	private String disname;
	private Long orgId;
	/**
	 * The extent and the center point are opaque strings here, and no format is checked.
	 */
	private String extent;
	private Long discodeLevel;
	/**
	 * The hierarchy is stored as a parent id, not as an object reference.
	 */
	private Long parentDiscodeId;
	private String centerPoint;
	private Long discodeLocateId;

	public Long getDiscodeLocateId() {
		return discodeLocateId;
	}

	public void setDiscodeLocateId(Long discodeLocateId) {
		this.discodeLocateId = discodeLocateId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDiscode() {
		return discode;
	}

	public void setDiscode(String discode) {
		this.discode = discode;
	}

	public String getDisname() {
		return disname;
	}

	public void setDisname(String disname) {
		this.disname = disname;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public Long getDiscodeLevel() {
		return discodeLevel;
	}

	public void setDiscodeLevel(Long discodeLevel) {
		this.discodeLevel = discodeLevel;
	}

	public Long getParentDiscodeId() {
		return parentDiscodeId;
	}

	public void setParentDiscodeId(Long parentDiscodeId) {
		this.parentDiscodeId = parentDiscodeId;
	}

	public String getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(String centerPoint) {
		this.centerPoint = centerPoint;
	}

}
