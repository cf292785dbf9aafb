/*
 * Serves the user-management grid and form requests of an Ext front end. Each action method reads
 * ids and form fields held in this instance, calls the user, org, function, menu or shortcut
 * service, and writes JSON or text straight to the response. It returns null, so no view is
 * rendered. Grid queries first copy paging from the request into the shared page, let the service
 * fill it, then render it. The form model stays null until prepareModel loads it by userId or
 * creates an empty one, or setOmUserForm assigns it; getModel hands out that same object.
 */
package com.ixderio.ads.org.sc.om.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.ArrayUtils;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcUserShortcutService;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

public class OmUserAction extends Ext3CrudActionSupport<OmUserForm> {

	@Autowired
	private IOmUserService omUserService;
	
	@Autowired
	private IAcFuncService acFuncService;
	
	@Autowired
	private IAcMenuService acMenuService;
	
	@Autowired
	private IAcUserShortcutService acUserShortcutService;
	@Autowired
	private IOmOrgService omOrgService;

	/**
	 * Single paging holder shared by every grid query; getPage and getUserPage both return it, so
	 * a page set through either setter is what all methods then use.
	 */
	private Page<OmUserForm> page = new Page<OmUserForm>();

	/**
	 * Model object returned by getModel; it is also passed to the services as filter criteria and
	 * as the entity to save.
	 */
	private OmUserForm form;

	private Long menuId;
	
	private Long funcId;
	
	private Long[] funcIds;

	private Long userId;

	private Long[] userIds;
	
	private Long orgId;
	
	private Long groupId;
	
	private Long posId;
	
	private Long roleId;
	
	private Long[] roleIds;

	/**
	 * 根据当前登录用户查询用户列表.
	 */
	public String list() throws Exception {
		// Paging and sort parameters must be copied into page before the service fills it, or the
		// query runs with the page's existing values.
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		
		
		// The logged-in user's id goes to the service together with the filter form and the page
		// to fill.
		omUserService.searchAdminUsers(this.getLoginUserId(),form,page);

		extRenderGridJson(page);

		return null;
	}
	/**
	 * Replies with a short text whose canManager flag mirrors the service's system-admin check for
	 * the logged-in user.
	 */
	public String isSystemAdmin() throws Exception {
		if(omUserService.isSystemAdmin(this.getLoginUserId())){
			renderText("{canManager:true}");
		}else{
			renderText("{canManager:false}");
		}
		return null;
	}
	public String isAdminUser() throws Exception {
		List<OmOrgForm> list = omOrgService.getAdminOrgs(this.getLoginUserId());
		// canManager is true only when getAdminOrgs returns a non-empty list; a null list and an
		// empty list both give false.
		if (list!=null&&list.size()>0) {
			renderText("{canManager:true}");
		}else{
			renderText("{canManager:false}");
		}
		return null;
	}
	
	/**
	 * 获取部门下面不包含的用户.
	 */
	public String getUsersNotInOrg() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		omUserService.getUsersNotInOrg(orgId, form, page);

		extRenderGridJson(page);

		return null;
	}
	
	/**
	 * 获取部门下面包含但不在该用户组中的用户.
	 */
	public String getUsersInOrgButNotInGroup() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		omUserService.getAllUsersNotInGroupByOrgId(orgId, groupId, form, page);

		extRenderGridJson(page);

		return null;
	}
	
	/**
	 * 获取部门下面不在该岗位中的用户.
	 */
	public String getUsersNotHavePos() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		omUserService.getAllUsersNotInPosByOrgId(orgId, posId, form, page);

		extRenderGridJson(page);

		return null;
	}

	/**
	 * 获取部门下面所有的用户.
	 */
	public String getUserByOrgId() throws Exception {
		// Unlike most grid methods here, no ExtUtils paging setup precedes this query, so page is
		// used with whatever values it already holds.
		omUserService.getUsersByOrgId(orgId, page);
		
		extRenderGridJson(page);
		
		return null;
	}

	/**
	 * 获取用户组下面所有的用户.
	 */
	public String getUserByGroupId() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		
		omUserService.getUsersByGroupId(groupId, page);
		
		extRenderGridJson(page);
		
		return null;
	}
	
	/**
	 * 获取岗位下面所有的用户.
	 */
	public String getUserByPosId() throws Exception {
		// As in getUserByOrgId, page is not initialised from the request before this query.
		omUserService.getUsersByPosId(posId, page);
		
		extRenderGridJson(page);
		
		return null;
	}

	/**
	 * 用户编辑或新增界面.
	 */
	public String input() throws Exception {
		// Renders the form that prepareModel loaded or created, so an edit shows the stored user
		// and a new entry shows a blank form.
		extRenderFormJson(form);

		return null;
	}

	/**
	 * 删除用户信息（级联删除与用户相关的所有数据）.
	 */
	public String delete() throws Exception {
		// A null or empty userIds skips the loop but success is still rendered; each id is
		// cascaded in its own service call.
		if (userIds != null && userIds.length > 0) {
			for (Long userId : userIds) {
				 omUserService.deleteUserCascade(userId);
			}
		}

		this.extRenderSuccess();

		return null;
	}
	
	/**
	 * 删除用户与部门的关联关系.
	 */
	public String deleteFromOrg() throws Exception {
		// orgId must also be set; otherwise nothing is removed, yet the reply is still success.
		if (userIds != null && userIds.length > 0 && orgId != null) {
			for (Long userId : userIds) {
				 omUserService.deleteUserFromOrg(userId,orgId);
			}
		}

		this.extRenderSuccess();

		return null;
	}
	
	/**
	 * 删除用户与岗位的关联关系.
	 */
	public String deleteFromPos() throws Exception {
		if (userIds != null && userIds.length > 0 && posId != null) {
			for (Long userId : userIds) {
				 omUserService.disassociateUserPos(userId,posId);
			}
		}

		this.extRenderSuccess();

		return null;
	}
	
	/**
	 * 删除用户与用户组的关联关系.
	 */
	public String deleteFromGroup() throws Exception {
		if (userIds != null && userIds.length > 0 && groupId != null) {
			for (Long userId : userIds) {
				 omUserService.deleteUserFromGroup(userId,groupId);
			}
		}

		this.extRenderSuccess();

		return null;
	}
	
	/**
	 * 为用户授权功能权限.
	 */
	public String setOpenedFunsForUser() throws Exception {
		// Success is written only inside this check; when userId or funcIds is missing, no
		// response text is produced.
		if (userId != null && funcIds != null && funcIds.length > 0) {
			acFuncService.setPermittedFuncsToUser(funcIds,userId);
			
			this.extRenderSuccess();
		  }

		return null;
	}
	
	/**
	 * 为多个用户授权功能权限.
	 */
	public String setOpenedFuncForUsers() throws Exception {
		if (funcId != null && userIds != null && userIds.length > 0) {
			acFuncService.setPermittedFunToUsers(userIds,funcId);
					
			this.extRenderSuccess();

		  }

		return null;
	}

	/**
	 * 禁止用户权限.
	 */
	public String setForbiddenFunsForUser() throws Exception {
		if (userId != null && funcIds != null && funcIds.length > 0) {
			acFuncService.setForbiddenFuncsToUser(funcIds,userId);
					
			this.extRenderSuccess();
			
		  }

		return null;
	}
	
	/**
	 * Declared void, unlike the other actions, and writes success only when funcId and a non-empty
	 * userIds are both present.
	 */
	public void setForbiddenFunForUsers() throws Exception {
		if (funcId != null && userIds != null && userIds.length > 0) {
			acFuncService.setForbiddenFuncToUsers(userIds,funcId);
			
			this.extRenderSuccess();
		}
	}
	
	/**
	 * 获取具有该菜单的权限，但是还没为其分配快捷菜单的人员<br>
	 * 一个人具有某菜单权限，但是没有在快捷图标里面配置
	 */
	public String getUsersNotOwnedShortcut() throws Exception  {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		// Resolves menuId to its function id and takes the users holding that function. Together
		// with the shortcut owners fetched next, these give the ArrayUtils.subtract result that
		// limits the page query. The local userIds declared below hides the field of the same
		// name.
		Long[] userIdsOwnedMenu = omUserService.getUserIdsByFuncId(acMenuService.getFuncIdByMenuId(menuId));
		//获得已经使用该快捷图标的用户
		Long[] userIdsOwendShortcut = acUserShortcutService.getUserIdsOwnUserShortcuts(menuId);
		//获得具有权限但是没有创建该快捷图标的用户
		Long[] userIds = ArrayUtils.subtract(userIdsOwnedMenu, userIdsOwendShortcut);
		omUserService.getUsersInUserIds(page, form,userIds);
		
		extRenderGridJson(page);
		
		return null;
	}
	
	//获得已经创建了该菜单的快捷方式的用户
	public String getUsersOfShortcut() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		// The ids returned for menuId bound the query, and form is passed along with them.
		Long[] ids = acUserShortcutService.getUserIdsOwnUserShortcuts(menuId);
		
		omUserService.getUsersInUserIds(page, form,ids);
		
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 包含用户到部门.
	 */
	public String associateUserToOrg() throws Exception {
		// orgId is not checked here, unlike in deleteFromOrg, so whatever orgId holds, null
		// included, goes to each associateUserToOrg call.
		if (userIds != null && userIds.length > 0) {
			for (Long userId : userIds) {
				 omUserService.associateUserToOrg(userId, orgId);
			}
		}

		this.extRenderSuccess();

		return null;
	}
	
	/**
	 * 保存用户信息.
	 */
	public String save() throws Exception {
		
			try {
				// A null userId in the form marks a new user; any other value goes to saveUsers as
				// it stands.
				if(this.form.getUserId()==null){
					
					//新建用户
					if(this.form.getPassword()==null||"".equals(this.form.getPassword())){
						this.form.setPassword("2040f486c036e9aa7752a4710d9a78e4");
					}
					
					// orgId takes precedence over posId: orgId -1 calls saveUsers, any other orgId
					// calls addUserToOrg, and posId is only used when orgId is null. For example,
					// orgId=5 with posId=9 calls addUserToOrg(form, 5) and ignores posId.
					if(this.orgId!=null){
						if(this.orgId==-1){
							this.omUserService.saveUsers(this.form);
						}else{
							this.omUserService.addUserToOrg(this.form, this.orgId);
						}
						
					}else if(this.posId!=null){
						this.omUserService.addUserToOrgPos(this.form,this.posId);
					}
					
					
				}else{
					this.omUserService.saveUsers(this.form);
				}
				
				
				this.extRenderSuccess();
			} catch (Exception e) {
				// Any exception from the branches above is caught here and reported to the client
				// as failure instead of propagating.
				this.extRenderFailture();
			}

			return null;
		
	}
	
	/**
	 * 根据角色获取用户.
	 */
	public String getUsersByRole() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		omUserService.getDirectUsersByRoleId(page, roleId);

		extRenderGridJson(page);

		return null;
	}
	
	/**
	 * 获取没有分配该角色的用户.
	 */
	public String getUsersNotAssociateRole() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);

		omUserService.getUsersNotAssociateRole(page, roleId, form);

		extRenderGridJson(page);

		return null;
	}
	
	/**
	 * 获取具有该功能的所有用户
	 */
	public String getUsersByFuncId() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		
		// funcId is first turned into a user id list, which then bounds the page query along with
		// form.
		Long[] userIds =  this.omUserService.getUserIdsByFuncId(funcId);
		
		omUserService.getUsersInUserIds(page, form,userIds);

		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 获取没有该功能的所有用户
	 */
	public String getUsersNotAssociateFunction() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		// Same id list as in getUsersByFuncId, but here it is handed to getUsersNotInUserIds.
		Long[] userIds =  this.omUserService.getUserIdsByFuncId(funcId);
		omUserService.getUsersNotInUserIds(page, form,userIds);

		extRenderGridJson(page);
		return null;
	}
	
	@Override
	public OmUserForm getModel() {
		return form;
	}

	/**
	 * With a userId set, the form is loaded from the service; otherwise a new empty form is
	 * created, so getModel has an object to return.
	 */
	protected void prepareModel() throws Exception {
		if (userId != null) {
			form = omUserService.getUser(userId);

		} else {
			form = new OmUserForm();
		}
	}

	public Page<OmUserForm> getUserPage() {
		return page;
	}

	public Long getUserId() {
		return userId;
	}

	/**
	 * setUserPage and setPage both replace the one shared page.
	 */
	public void setUserPage(Page<OmUserForm> page) {
		this.page = page;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Page<OmUserForm> getPage() {
		return page;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setPage(Page<OmUserForm> page) {
		this.page = page;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public OmUserForm getOmUserForm() {
		return form;
	}
	
	public Long getPosId() {
		return posId;
	}
	/**
	 * Replaces the model directly; getModel returns whatever object is set here.
	 */
	public void setOmUserForm(OmUserForm omUserForm) {
		this.form = omUserForm;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public Long[] getUserIds() {
		return userIds;
	}

	public void setUserIds(Long[] userIds) {
		this.userIds = userIds;
	}

	public Long[] getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(Long[] roleIds) {
		this.roleIds = roleIds;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long[] getFuncIds() {
		return funcIds;
	}

	public void setFuncIds(Long[] funcIds) {
		this.funcIds = funcIds;
	}

	public Long getFuncId() {
		return funcId;
	}

	public void setFuncId(Long funcId) {
		this.funcId = funcId;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
