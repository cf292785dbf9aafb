/*
 * Struts 2 action that opens the server authorization page and works out who the logged-in user
 * is. getLoginPosId and getLoginOrgId read the session's login user; when the position ids or
 * default org id are missing, they ask loginUserService to initialise them and then read again.
 * getRoleCode uses the first position id to fetch roles from roleService, publishes them in the
 * static WebsConstantsUtil.ROLES and reduces them to one role code. execute returns SUCCESS, which
 * is mapped to the page's JSP.
 */
package com.ixderio.agsupport.base.web.serverauthorized;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupMetadataService;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.web.serverauthorized.form.ServerForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/datapower/serverauthorized/serverauthorized.jsp"),

})
public class ServerauthorizedAction extends Ext3CrudActionSupport<ServerForm> {
	
	@Autowired
	private IAgLoginUserService loginUserService;
	
	@Autowired
	private IRoleService roleService;
	@Autowired
	private IAgSupMetadataService agSupMetadataService;

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		String roleCode =  getRoleCode();
		"BAPPADMIN".equals(roleCode);
		getLoginPosId();
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public ServerForm getModel() {
		return null;
	}
	

	public String execute(){
		return SUCCESS;
	}
	
	
	/**
	 * 获取当前用户的角色，是否是系统管理员
	 */
	public  String  getRoleCode(){
		String roleCode=null;
		List<RoleDTO> roles=null;  //角色
		// Roles are loaded by login position on every call for the current user. The loaded list
		// is also stored in WebsConstantsUtil.ROLES even when it is null.
		if(roles ==null || roles.size() ==0){
			Long posId = getLoginPosId();   //登陆人员的访问id
			List<RoleDTO> webRoles=roleService.getRolesByPosId(posId);
			// ROLES is a static field, so each call replaces it with the roles of the most recent
			// caller.
			WebsConstantsUtil.ROLES=webRoles;
			if(webRoles!=null && webRoles.size()>0){
				// BAPPADMIN wins over APPADMIN whatever the order: [APPADMIN, BAPPADMIN] first
				// sets APPADMIN, then sets BAPPADMIN and stops, while [APPADMIN, X] ends as
				// APPADMIN; no match leaves null.
				for(RoleDTO role:webRoles){
					if("BAPPADMIN".equals(role.getRoleCode())){
						roleCode="BAPPADMIN";
						break;
					}else if("APPADMIN".equals(role.getRoleCode())){
						roleCode="APPADMIN";
					}
				}
			}
		}else{
			if(roles !=null && roles.size()>0){
				for(RoleDTO role:roles){
					if("BAPPADMIN".equals(role.getRoleCode())){
						roleCode="BAPPADMIN";
						break;
					}else if("APPADMIN".equals(role.getRoleCode())){
						roleCode="APPADMIN";
					}
				}
			}
		}
	  return roleCode;
	}
	
	public Long getLoginPosId(){
		Long posIds[] = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		// Null or empty position ids trigger initialisation of the session's login user, after
		// which the ids are read again.
		if (posIds == null || posIds.length == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
			loginUserService.initLoginPosition(loginUser);
		}
		posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		// 0 is returned when no position exists even after initialisation; otherwise the first id
		// is returned, e.g. 12 from [12, 40].
		Long posId =0L;
		if(posIds !=null && posIds.length >0){
			posId=posIds[0];
		}
		return posId;
	}

	public Long getLoginOrgId() {
		Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
		// Null or 0 triggers initialisation; the re-read value is returned as is, so it can still
		// be null or 0.
		if (orgId == null || orgId == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
			loginUserService.initLoginOrg(loginUser);
		}
		orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
		return orgId; 
	}
}
