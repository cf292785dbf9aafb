/*
 * Links one role to one party as a plain bean with pass-through accessors. partyType names the
 * kind of party and decides how partyId is read, so the two must be set together, and nothing here
 * checks the type against the three listed codes.
 */
package com.ixderio.ads.org.sc.ac.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 角色与机构/工作组/岗位关系表单（对应实体 AcPartyRole）
 */
public class AcPartyRoleForm extends BaseForm {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private Long prId;
	/** 角色ID */
	private Long roleId;
	/** ORG/GROUP/POSITION */
	private String partyType;
	/** 归属方ID */
	private Long partyId;

	public Long getPrId() {
		return prId;
	}

	public void setPrId(Long prId) {
		this.prId = prId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public Long getPartyId() {
		return partyId;
	}

	public void setPartyId(Long partyId) {
		this.partyId = partyId;
	}
}
