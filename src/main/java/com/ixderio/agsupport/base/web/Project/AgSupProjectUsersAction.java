/*
 * Serves the screen for granting projects to orgs and users: it builds the project tree for the
 * logged-in user, lists the orgs and users already authorized for a project, and grants, enables,
 * disables or deletes those authorizations. Request parameters are parsed here into two forms that
 * prepareModel creates for each new action instance, while the authorization service does the
 * actual work. Every change is passed an audit LogDTO built by initLog from the request address,
 * the current time and the session's org, position and user. Only list, authorizedData and save
 * write a response of their own; the other change methods return null without writing one.
 */
package com.ixderio.agsupport.base.web.Project;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results(value = { 
		@Result(name = "reload", location = "ag-sup-project-users.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/AppMgt/Project/AgSupProjectUsers.jsp"),
		@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect"),
		@Result(name = "AuthorsizedEnd", location = "/agsupport/agcom/agsupport/AppMgt/Project/authorsizedEnd.jsp", type = "redirect"), })
public class AgSupProjectUsersAction extends Ext3CrudActionSupport<AgSupProjectForm> {

	@Autowired
	private AuthorityUtil authorityUtil;
	@Autowired
	private IAgSupProjectService agSupProjectService;
	@Autowired
	private IAgSupUserOrgProjectService agSupUserOrgProjectService;
	
	// Filter for the project tree; also the Struts model that getModel exposes.
	private AgSupProjectForm form;
	// Filter for searchAuthorizedData; created together with form in prepareModel.
	private AgSupUserOrgProjectForm uform;
	

	public String execute() {
		return "success";
	}
	
	

	public String getAllOrg() throws Exception {
		List<AgSupProjectForm> forms = agSupProjectService.getAllOrg(getLoginUserId());
		extRenderGridJson(forms);
		return null;
	}

	public String delete() throws Exception {
		return null;
	}
	
	// Only the role code BAPPADMIN is treated as admin; blank orgId and orgName parameters become
	// null, and a blank checked parameter becomes false.
	@Override
	public String list() throws Exception {
		String roleCode = getRoleCode();
		boolean admin = "BAPPADMIN".equals(roleCode) ? true : false; 
		String tmpOrgId = getParameter("orgId");
		String tmpOrgName = getParameter("orgName");
		String scheck = getParameter("checked");
		Long orgId = StringUtils.isNotBlank(tmpOrgId) ? Long.parseLong(tmpOrgId) : null;
		String orgName = StringUtils.isNotBlank(tmpOrgName) ? tmpOrgName : null;
		boolean checked = StringUtils.isNotBlank(scheck) ? Boolean.valueOf(scheck) : false;
		form.setOrgId(orgId);
		form.setOrgName(orgName);
		form.setChecked(checked);
		// The tree is rendered as plain JSON, not grid JSON, because the client expects a list of
		// tree nodes.
		List<CheckTreeForm> forms = agSupProjectService.getProjectTree(form, getLoginOrgId(),admin, getLoginUserId());
		this.renderJson(forms);
		return null;
	}
	/**
	 * 根据专题编号获取已经授权的组织
	 * @return
	 */
	public String authorizedOrg(){
		/*
		 * 根据用户填写的专题编号，获取已经授权的组织
		 */
		Long projectId = StringUtils.isBlank(getParameter("projectId"))?null:Long.valueOf(Long.parseLong(getParameter("projectId").trim()));
		List<AgSupProjectForm> orgNames = agSupProjectService.authorizedOrg(projectId);
		this.extRenderGridJson(orgNames);
		return null;
	}
	
	public String authorizedData(){
		String tempProjectId = getParameter("projectId");
		// Without a projectId the method returns and writes no response.
		if (tempProjectId == null || tempProjectId.trim().length() <= 0) {
			return null;
		}
		Long projectId = Long.parseLong(tempProjectId);
		String dState = getParameter("dataState");
		Long dataState = dState == null || dState.length() <= 0 ? null : Long.parseLong(dState);
		
		Long orgId = StringUtils.isNotEmpty(getParameter("orgId")) ? Long.valueOf(getParameter("orgId")) : null;
		Long pid = StringUtils.isNotEmpty(getParameter("pid")) ? Long.valueOf(getParameter("pid")) : null;

		boolean checked = StringUtils.isNotEmpty(getParameter("checked")) ? Boolean.valueOf(getParameter("checked")) : false;
		
		// The pid parameter is carried in the form's id field for the search; checked is passed
		// separately as false unless given.
		uform.setId(pid);
		uform.setProjectId(projectId);
		uform.setDataState(dataState);
		uform.setOrgId(orgId);
		
		List<TreeUserDataForm> tlist = agSupUserOrgProjectService.searchAuthorizedData(uform,checked);
		renderJson(tlist);
		return null;
	}
	
	/**
	 * 批量启用授权	
	 * @return
	 */
	public String openAuthorized(){
		// Enabling uses DATASTATE_0 and disabling uses DATASTATE_1; both pass the raw projectId,
		// orgIds and ids strings to the service unparsed.
		switchAuthorized(DataDictionary.DATASTATE_0);
		return null;
	}
	/**
	 * 批量禁用授权	
	 * @return
	 */
	public String stopAuthorized(){
		switchAuthorized(DataDictionary.DATASTATE_1);
		return null;
	}
	/**
	 * 开启和关闭用户授权
	 * @param datastate
	 * @return
	 */
	private String switchAuthorized(Long datastate){
		LogDTO log = initLog();
		//专题id
		String projectId = getParameter("projectId");
		String allOrgIds = getParameter("orgIds");
		String allIds = getParameter("ids");
		agSupUserOrgProjectService.switchAuthorized(projectId,allOrgIds,allIds,datastate,log);
		return null;
	}
	/**
	 * 批量删除授权
	 * @return
	 */
	public String deleteAuthorized(){
		LogDTO log = initLog();
		//专题id
		String projectId = getParameter("projectId");
		String orgIds = getParameter("orgIds");
		String ids = getParameter("ids");
		agSupUserOrgProjectService.deleteAuthorized(projectId,orgIds,ids,log);
		return null;
	}
	
	// Both forms are created only while form is still null, so uform is initialised on the same
	// condition.
	protected void prepareModel() throws Exception {
		if (form == null) {
			form = new AgSupProjectForm();
			uform = new AgSupUserOrgProjectForm();
		}
	}

	@Override
	public String save() throws Exception {
		LogDTO log = initLog();
		SaveAuthData sform = initParam();
		agSupUserOrgProjectService.authorized(sform,log);
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 初始化授权参数
	 * @return
	 */
	private SaveAuthData initParam(){
		//授权的专题
		String layerData = getParameter("authorizationData");
		//选择的组织和用户
		String orgUserData = getParameter("authorizationUser");
		//选择的有效期
		String dayhow = getParameter("dayhow");
		//授权给组织或个人
		String authobject = getParameter("authorizationObject");
		
		SaveAuthData authorizedData = new SaveAuthData();
		authorizedData.setAuthorizationData(layerData);
		authorizedData.setAuthorizationUser(orgUserData);
		Long validay = dayhow==null||dayhow.length()<=0?null:Long.parseLong(dayhow);
		authorizedData.setDayhow(validay);
		Long authorizationObject = authobject==null||authobject.length()<=0?null:Long.parseLong(authobject);
		authorizedData.setAuthorizationObject(authorizationObject);
		authorizedData.setRightType(1l);
		HttpSession session = getSession();
		AuthUser authUser = authorityUtil.getUserMessage(session);
		authorizedData.setAuthUser(authUser);
		return authorizedData;
	}
	
	// Builds the audit record from the caller's address as seen by the request, the current time
	// and the session's org, position and user.
	public LogDTO initLog(){
		LogDTO log=new LogDTO();
		String operationIp=getRequest().getRemoteAddr();
		Date date=new Date();
		Long orgId=getLoginOrgId();
		String orgName=getLoginOrgName();
		Long posId=getLoginPosId();
		String posName=authorityUtil.getLoginJobName(getSession());
		Long userId=getLoginUserId();
		String userName=authorityUtil.getLoginUserName(getSession());
		log.setOperationIp(operationIp);
		log.setOperationTime(date);
		log.setOrgId(orgId);
		log.setOrgName(orgName);
		log.setPositionId(posId);
		log.setPositionName(posName);
		log.setUserId(userId);
		log.setUserName(userName);
		return log;
	} 
	@Override
	public AgSupProjectForm getModel() {
		return form;
	}
	
	public Long getLoginPosId(){
		return authorityUtil.getLoginJobId(getSession());
	}
	public Long getLoginOrgId(){
		return authorityUtil.getLoginOrgId(getSession());
	}
	public String getLoginOrgName(){
		return authorityUtil.getLoginOrgName(getSession());
	}
	public String getRoleCode(){
		return authorityUtil.getRoleCode(getSession());
	}
}
