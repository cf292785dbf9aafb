/*
 * Lists and edits one user's links to orgs, groups and positions for an Ext grid. Each list query
 * copies paging from the request into its own page, lets the service fill it for userId, and
 * renders it as grid JSON. Both position queries share posPage and differ only in the "ORG" or
 * "GROUP" kind passed on. The delete methods and the main-org and main-position setters hand their
 * ids straight to the service and render success once the call returns.
 */
package com.ixderio.ads.org.sc.om.web;

import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

public class UserPartyAction extends Ext3BaseAction {

	@Autowired
	private IOmUserService omUserService;

	private Page<OmUserOrgForm> orgPage = new Page<OmUserOrgForm>();

	private Page<OmUserGroupForm> groupPage = new Page<OmUserGroupForm>();

	/**
	 * Shared by getRelatedOrgPoss and getRelatedGroupPoss.
	 */
	private Page<OmUserPosForm> posPage = new Page<OmUserPosForm>();

	private Long userId;

	private Long orgId;

	private Long posId;

	private Long[] uoIds;

	private Long[] ugIds;

	private Long[] upIds;

	/**
	 * 获得用户-部门 信息.
	 */
	public String getRelatedOrgs() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), orgPage);

		omUserService.getRelatedOrgs(orgPage, userId);

		extRenderGridJson(orgPage);

		return null;
	}

	/**
	 * 
	 * 获得用户-用户组 信息
	 */
	public String getRelatedGroups() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), groupPage);

		omUserService.getUserGroupsByUserId(groupPage, userId);

		extRenderGridJson(groupPage);

		return null;
	}

	/**
	 * 获得用户-部门岗位 信息
	 */
	public String getRelatedOrgPoss() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), posPage);

		// "ORG" is the only difference from getRelatedGroupPoss, which passes "GROUP" to the same
		// service call.
		omUserService.getUserPossByUserId(posPage, userId, "ORG");

		extRenderGridJson(posPage);

		return null;
	}

	/**
	 * 获得用户-用户组岗位 信息
	 */
	public String getRelatedGroupPoss() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), posPage);

		omUserService.getUserPossByUserId(posPage, userId, "GROUP");

		extRenderGridJson(posPage);

		return null;
	}

	/**
	 * 删除被选中用户-部门关系.
	 */
	public String deleteOrgRelation() throws Exception {
		// The array goes to the service as it is, with no null or empty check here; success is
		// rendered only if the call returns without throwing.
		omUserService.deleteUserOrg(uoIds);
		this.extRenderSuccess();

		return null;
	}

	/**
	 * 删除被选中用户-用户组关系.
	 */
	public String deleteGroupRelation() throws Exception {
		omUserService.deleteUserGroup(ugIds);
		this.extRenderSuccess();

		return null;
	}

	/**
	 * 删除被选中用户-岗位关系.
	 */
	public String deletePosRelation() throws Exception {
		omUserService.deleteUserPos(upIds);
		this.extRenderSuccess();

		return null;
	}

	/**
	 * 设定用户的直属部门.
	 */
	public String setMainOrg() throws Exception {
		// userId and orgId are passed unchecked; success follows only a normal return, as in
		// setMainPos.
		omUserService.setMainOrg(userId, orgId);

		this.extRenderSuccess();

		return null;
	}

	/**
	 * 设定用户的直属岗位.
	 */
	public String setMainPos() throws Exception {
		omUserService.setMainPos(userId, posId);

		this.extRenderSuccess();

		return null;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long[] getUoIds() {
		return uoIds;
	}

	public void setUoIds(Long[] uoIds) {
		this.uoIds = uoIds;
	}

	public Long[] getUpIds() {
		return upIds;
	}

	public void setUpIds(Long[] upIds) {
		this.upIds = upIds;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public Long[] getUgIds() {
		return ugIds;
	}

	public void setUgIds(Long[] ugIds) {
		this.ugIds = ugIds;
	}
}
