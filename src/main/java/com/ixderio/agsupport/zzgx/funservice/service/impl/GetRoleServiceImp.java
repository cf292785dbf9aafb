/*
 * Finds the logged-in user's role code. The first position id is taken from the login form,
 * positions are initialised on demand, and the roles held by that position are loaded. BAPPADMIN
 * is preferred over APPADMIN. isAdminRole is true only for BAPPADMIN. Each getRoleCode call also
 * overwrites the static WebsConstantsUtil.ROLES with the roles it fetched.
 */
package com.ixderio.agsupport.zzgx.funservice.service.impl;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.funservice.service.IGetRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetRoleServiceImp implements IGetRoleService {
	
	@Autowired
	private IAgLoginUserService agLoginUserService;

	@Autowired
	private IRoleService roleService;


	/**
	 * Positions are initialised on the form only when absent. The result is the first id, or 0 if
	 * there are still none, and that 0 is passed on to the role lookup.
	 */
	private Long getLoginPosId(LoginUserForm loginUserForm){
		Long[] posIds = loginUserForm.getPosIds();
		if(posIds == null || posIds.length == 0 ){
			agLoginUserService.initLoginPosition(loginUserForm);
		}
		posIds = loginUserForm.getPosIds();
		Long posId = 0l;
		if(posIds != null && posIds.length > 0){
			posId = posIds[0];
		}
		return  posId;
	}
	
	/**
	 * 初始化本一级用户登录机构id
	 * @param loginUserForm
	 */
	private Long getLoginOrgId(LoginUserForm loginUserForm){
		Long orgId = loginUserForm.getDefaultOrgId();
		// Treats both null and 0 as an unset organisation and fills it in on the form before
		// reading it again.
		if(orgId == null || orgId ==0){
			agLoginUserService.initLoginOrg(loginUserForm);
		}
		orgId = loginUserForm.getDefaultOrgId();
		return orgId;
	}
	
	/**
	 * 获取用户登录机构名称
	 * @param loginUserForm
	 */
	private String getLoginOrgName(LoginUserForm loginUserForm){
		return loginUserForm.getDefaultOrgName();
	}
	
	@Override
	public String getRoleCode(LoginUserForm loginUserForm){
		String  roleCode=null;
		
		Long posId = getLoginPosId(loginUserForm);//获取登陆用户的岗位
		List<RoleDTO> webRoles =roleService.getRolesByPosId(posId); //获取登陆用户的角色
		// A static field shared by all callers, so concurrent logins see whichever role list was
		// stored last.
		WebsConstantsUtil.ROLES=webRoles;
		if(webRoles!=null&&webRoles.size()>0){
	
				// For example, roles [APPADMIN, BAPPADMIN] give BAPPADMIN, [APPADMIN, OTHER] give
				// APPADMIN, and no matching roles leave null.
				for(RoleDTO r:webRoles){
					if("BAPPADMIN".equals(r.getRoleCode())){  //总系统管理员
						roleCode="BAPPADMIN";
						break;
					}else if("APPADMIN".equals(r.getRoleCode())){ //方案管理员
						roleCode="APPADMIN";
					}
					
				}
			
		}
		return roleCode;
	}
	
	/**
	 * 判断当前登陆的用户是否是管理员
	 */
	public boolean isAdminRole(LoginUserForm loginUserForm){
		boolean result = false;
		// A runtime failure during the lookup is printed and the result stays false rather than
		// propagating.
		try{
			String roleCode=getRoleCode(loginUserForm);
			result =  "BAPPADMIN".equals(roleCode);
		}catch(RuntimeException e){
			System.out.println(getClass().getName() + ".isAdminRole() error: " + e.getMessage());
		}
		return result;
	}
}
