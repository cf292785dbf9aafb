/*
 * Serves a privilege tree for organisations, work groups, positions and users: it lists the roles
 * linked to each, the functions of a role, and a user's forbidden, permitted and inherited items,
 * and it links and unlinks roles. The handlers read their ids from fields filled through the
 * setters, and they read the clicked node from the form that prepareModel creates. The
 * getPrivilegeInfoBy* methods use PrivilegeUtils to decide what that node is and pass control to
 * one of the loaders. Every handler writes JSON or a success reply to the response itself and
 * returns null, or returns nothing.
 */
package com.ixderio.ads.org.sc.ac.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.om.convert.OmUserPrivConvert;
import com.ixderio.ads.org.sc.om.web.form.OmUserPrivForm;
import com.ixderio.ads.org.util.PrivilegeUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The model type is OmUserPrivForm, and getModel hands out the form field as the object that
 * carries the node details.
 */
public class PrivilegeAction extends Ext3CrudActionSupport<OmUserPrivForm>{

	@Autowired
	private IAcRoleService acRoleService;
	@Autowired
	private IAcFuncService acFuncService;
	
	/**
	 * This stays null until prepareModel runs, and every getPrivilegeInfoBy* method dereferences
	 * it without a check.
	 */
	private OmUserPrivForm form;
	
	/**
	 * One paging object is shared by the grid handlers: the service fills it in place, and
	 * extRenderGridJson then renders it.
	 */
	private Page<AcRoleForm> page=new Page<AcRoleForm>(); 
	private Long orgId;
	private Long groupId;
	private Long posId;
	private Long userId;
	private Long roleId;
	/**
	 * Only the add* handlers read this batch of ids; the delete handlers read the single roleId
	 * field instead.
	 */
	private Long[] roleIds;
	
	/**
	 * 根据节点信息获取角色或权限信息
	 * @return
	 * @throws Exception
	 */
	public String getPrivilegeInfoByOrg() throws Exception{
		// If the node is not an authorised-roles node, it is taken as a role, and its functions
		// are loaded using the form's roleId rather than the roleId field.
		if(PrivilegeUtils.isAuthedNode(form)){
			getRolesByOrg();
		}else{
			getFuncsByRoleId(form.getRoleId());
		}
		return null;
	}
	
	
	/**
	 * 加载指定组织结构的包含的角色
	 * @return
	 * @throws Exception
	 */
	public String getRolesByOrg() throws Exception{
		List<AcRoleForm> roles=acRoleService.getRolesByOrgId(orgId);		
		// Passes true to the converter, which is the same as the other direct-role loaders; only
		// getExtendedRoles passes false.
		renderJson(OmUserPrivConvert.convertRolesToUserPrivForms(roles, true));
		return null;
	}
	
	/**
	 * 加载指定角色的权限明细
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	public String getFuncsByRoleId(Long roleId) throws Exception{
		List<AcFunctionForm> funcs=acRoleService.getFuncsByRoleId(roleId);
		// When the list is null or empty, nothing is rendered and the response body is left empty.
		if(funcs!=null && funcs.size()>0){
			renderJson(OmUserPrivConvert.convertFunsToUserPrivForms(funcs, null));
		}
		return null;
	}
	
	/**
	 * 删除组织角色
	 * @return
	 * @throws Exception
	 */
	public String deleteRoleFormOrg() throws Exception{
		// A success reply is sent only if the service call returns; an exception propagates and no
		// reply is written.
		acRoleService.disassociateOrgRole(roleId, orgId);
		extRenderSuccess();
		return null;
	}
	
	/**
	 * 加载指定组织的未授权的角色列表
	 * @return
	 * @throws Exception
	 */
	public String getUnAuthedRolesWithOrg() throws Exception{
		// The page is set up from the Ext grid request parameters before the query, so the paging
		// and sorting come from the client.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);		
		acRoleService.getRolesNotAssociateOrg(orgId, page);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 添加角色到指定组织
	 * @return
	 * @throws Exception
	 */
	public String addRolesToOrg() throws Exception{
		// When orgId is missing or roleIds is null or empty, nothing is linked and nothing is
		// rendered. For example, roleIds {3, 5} makes two associate calls and then sends one
		// success reply.
		if(orgId!=null && roleIds!=null && roleIds.length>0){
			for(Long roleId:roleIds){
				acRoleService.associateRoleToOrgs(roleId,orgId);				
			}	
			extRenderSuccess();
		}
		return null;
	}
	
	
	
	/**
	 * 根据节点信息获取角色或权限信息
	 * @return
	 * @throws Exception
	 */
	public String getPrivilegeInfoByGroup() throws Exception{
		if(PrivilegeUtils.isAuthedNode(form)){
			getRolesByGroup();
		}else{
			getFuncsByRoleId(form.getRoleId());
		}
		return null;
	}
	
	/**
	 * 加载指定工作组的包含的角色
	 * @return
	 * @throws Exception
	 */
	public String getRolesByGroup() throws Exception{
		List<AcRoleForm> roles=acRoleService.getRolesByGroupId(groupId);	
		renderJson(OmUserPrivConvert.convertRolesToUserPrivForms(roles, true));
		return null;		
	}
	
	/**
	 * 加载指定工作组的未授权的角色列表
	 * @return
	 * @throws Exception
	 */
	public String getUnAuthedRolesWithGroup() throws Exception{	
		// The page is not set up from the grid parameters here, so it keeps whatever state the
		// field already has.
		acRoleService.getRolesNotAssociateGroup(groupId, page);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 添加角色到指定工作组
	 * @return
	 * @throws Exception
	 */
	public String addRolesToGroup() throws Exception{
		if(groupId!=null && roleIds!=null && roleIds.length>0){
			for(Long roleId:roleIds){
				acRoleService.associateRoleToGroups(roleId,groupId);		
			}	
			extRenderSuccess();
		}
		return null;
	}
	
	/**
	 * 删除工作组角色
	 * @return
	 * @throws Exception
	 */
	public String deleteRoleFromGroup() throws Exception{
		acRoleService.disassociateGroupRole(roleId, groupId);
		extRenderSuccess();
		return null;
	}
	
	/**
	 * 根据节点信息获取角色或权限信息
	 * @return
	 * @throws Exception
	 */
	public String getPrivilegeInfoByPos() throws Exception{
		if(PrivilegeUtils.isAuthedNode(form)){
			getRolesByPos();			
		}else{
			getFuncsByRoleId(form.getRoleId());
		}
		return null;
	}
	
	/**
	 * 加载指定岗位的包含的角色
	 * @return
	 * @throws Exception
	 */
	public String getRolesByPos() throws Exception{		
		List<AcRoleForm> roles=acRoleService.getRolesByPosId(posId);
		renderJson(OmUserPrivConvert.convertRolesToUserPrivForms(roles, true));
		return null;
	}
	
	/**
	 * 删除岗位角色
	 * @return
	 * @throws Exception
	 */
	public String deleteRoleFromPos() throws Exception{
		acRoleService.disassociatePosRoles(roleId, posId);
		extRenderSuccess();
		return null;
	}
	
	
	/**
	 * 加载指定岗位的未授权的角色列表
	 * @return
	 * @throws Exception
	 */
	public String getUnAuthedRolesWithPos() throws Exception{	
		acRoleService.getRolesNotAssociatePos(posId, page);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 添加角色到指定岗位
	 * @return
	 * @throws Exception
	 */
	public String addRolesToPos() throws Exception{
		if(posId!=null && roleIds!=null && roleIds.length>0){
			for(Long roleId:roleIds){
				acRoleService.associateRoleToPoss(roleId,posId);				
			}	
			extRenderSuccess();
		}
		return null;
	}
	
	
	/**
	 * 根据节点信息获取角色或权限信息
	 * @throws Exception
	 */
	public void getPrivilegeInfoByUser() throws Exception{
		// The checks run in a fixed order: authorised roles, forbidden, permitted, inherited, and
		// then role functions as the fallback. Unlike the other dispatchers, this one returns
		// void.
		if(PrivilegeUtils.isAuthedNode(form)){
			getRolesByUser();			
		}else if(PrivilegeUtils.isForbidNode(form)){
			getForbiddenFuns();
		}else if(PrivilegeUtils.isPermitNode(form)){
			getPermittedFuns();
		}else if(PrivilegeUtils.isInheritNode(form)){
			getExtendedRoles();
		}else{
			getFuncsByRoleId(form.getRoleId());
		}
	}
	
	/**
	 * 根据用户ID加载指定用户的直接拥有的角色信息
	 * @return
	 * @throws Exception
	 */
	public String getRolesByUser() throws Exception{
		List<AcRoleForm> roles=acRoleService.getDirectRolesByUserId(userId);
		renderJson(OmUserPrivConvert.convertRolesToUserPrivForms(roles, true));
		return null;
	}
	
	/**
	 * 根据用户ID加载指定用户被禁止的权限
	 * @return
	 * @throws Exception
	 */
	public String getForbiddenFuns() throws Exception{
		List<AcFunctionForm> funcs=acFuncService.getForbidenFuncsByUserId(userId);
		// Passes "-20" to the converter, while permitted functions pass "-21" and role functions
		// pass null.
		renderJson(OmUserPrivConvert.convertFunsToUserPrivForms(funcs, "-20"));
		return null;
	}
	
	/**
	 * 根据用户ID加载指定用户动态授权的信息
	 * @return
	 * @throws Exception
	 */
	public String getPermittedFuns() throws Exception{
		List<AcFunctionForm> funcs=acFuncService.getPermittedFuncsByUserId(userId);
		renderJson(OmUserPrivConvert.convertFunsToUserPrivForms(funcs, "-21"));
		return null;
	}
	
	/**
	 * 根据用户ID加载指定用户继承的角色
	 * @return
	 * @throws Exception
	 */
	public String getExtendedRoles() throws Exception{
		List<AcRoleForm> roles=acRoleService.getExtendRolesByUserId(userId);
		// Inherited roles are converted with false, unlike the direct-role loaders, which pass
		// true.
		renderJson(OmUserPrivConvert.convertRolesToUserPrivForms(roles, false));
		return null;
	}
	
	/**
	 * 删除用户的角色
	 * @return
	 * @throws Exception
	 */
	public String deleteRolesFromUser() throws Exception{
		acRoleService.disassociateUserRole(roleId, userId);
		extRenderSuccess();
		return null;
	}
	
	/**
	 * 加载所有的可分配的角色列表
	 * @return
	 * @throws Exception
	 */
	public String getAllRoles() throws Exception{
		ExtUtils.initPageFromExtGridParam(getRequest(), page);		
		acRoleService.getAllRoles(page);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 根据用户ID加载未授权的角色列表
	 * @return
	 * @throws Exception
	 */
	public String getUnAuthedRolesWithUser() throws Exception{		
		// The logged-in user's id is passed along with the target userId, so the result depends on
		// both users.
		acRoleService.getRolesNotAssociateUser(page,getLoginUserId(), userId);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 添加角色到指定人员
	 * @return
	 * @throws Exception
	 */
	public String addRolesToUser() throws Exception{
		// This has the same guard as addRolesToOrg: if userId is null or there are no roleIds, no
		// change is made and no reply is rendered.
		if(userId!=null && roleIds!=null && roleIds.length>0){
			for(Long roleId:roleIds){
				acRoleService.associateRoleToUsers(roleId,userId);				
			}	
			extRenderSuccess();
		}
		return null;
	}
	
	
	
	
	
	/**
	 * These required CRUD overrides do nothing and return null; all the real work is done by the
	 * named handlers above.
	 */
	@Override
	public String delete() throws Exception {
		return null;
	}


	@Override
	public String list() throws Exception {
		return null;
	}


	@Override
	public String save() throws Exception {		
		return null;
	}


	@Override
	public OmUserPrivForm getModel() {
		return this.form;
	}


	@Override
	protected void prepareModel() throws Exception {
		// A fresh, empty form is created here, and getModel exposes it.
		this.form=new OmUserPrivForm();
	}


	/**
	 * @return the form
	 */
	public OmUserPrivForm getForm() {
		return form;
	}


	/**
	 * @param form the form to set
	 */
	public void setForm(OmUserPrivForm form) {
		this.form = form;
	}


	/**
	 * @return the orgId
	 */
	public Long getOrgId() {
		return orgId;
	}


	/**
	 * @param orgId the orgId to set
	 */
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}


	


	/**
	 * @return the posId
	 */
	public Long getPosId() {
		return posId;
	}


	/**
	 * @param posId the posId to set
	 */
	public void setPosId(Long posId) {
		this.posId = posId;
	}


	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}


	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}


	/**
	 * @return the roleId
	 */
	public Long getRoleId() {
		return roleId;
	}


	/**
	 * @param roleId the roleId to set
	 */
	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}


	/**
	 * @return the roleIds
	 */
	public Long[] getRoleIds() {
		return roleIds;
	}


	/**
	 * @param roleIds the roleIds to set
	 */
	public void setRoleIds(Long[] roleIds) {
		this.roleIds = roleIds;
	}



	/**
	 * @return the groupId
	 */
	public Long getGroupId() {
		return groupId;
	}


	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

}
