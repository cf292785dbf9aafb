/*
 * Works out a user's role category as BAPPADMIN, APPADMIN or USERS, with BAPPADMIN taking
 * precedence over APPADMIN. Roles held on a position come from a remote role web service through a
 * CXF proxy that is built on every call. getRoleCode(session, service) chooses by
 * WebsConstantsUtil.APP_ABOVE_LAYER_NAME. In "ORG" mode it maps the session's
 * superadmin/departadmin role codes. Otherwise it uses the session's role codes or, when there are
 * none, the roles of the user's first login position, and stores the result on the login user for
 * later calls.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.utils.DataAuthorizationUtil;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IRoleWebService;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色Service实现
 * @ClassName: RoleServiceImpl 
 */
@Service
@Transactional
public class RoleServiceImpl implements IRoleService {
	
	@Autowired
	private IAcRoleService acRoleService;
	
	/** 
	* <p>Discription:通过角色WebService获取岗位在本应用下的角色列表</p>
	* @param posId
	*/
	@Override
	public List<RoleDTO> getRolesByPosId(long posId)
	{
		// A new proxy is created on each call, and the address is WEBSERVICE_URL followed by
		// "RoleWebService?wsdl".
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		// 服务接口
		factory.setServiceClass(IRoleWebService.class);  
		// 服务地址
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"RoleWebService?wsdl");  
		IRoleWebService service = (IRoleWebService)factory.create(); 
		// Only roles belonging to this application's APP_CODE are requested.
		return service.getRolesByPosIdAndAppCode(posId, WebsConstantsUtil.APP_CODE);
	}
	
	/**
	 * 根据角色编码和岗位ID，判断用户是否拥有某个角色
	 */
	public boolean isExitRole(String roleCode, Long posId)
	{
		List<RoleDTO> roles=this.getRolesByPosId(posId);
		boolean exitrole=false;
		if(roles!=null&&roles.size()>0){
			for (RoleDTO  role : roles)
			{
				String rCode=role.getRoleCode();
				// The match is exact and case-sensitive, and the loop stops at the first hit; an
				// empty or null role list gives false.
				if(roleCode.equals(rCode)){
					exitrole=true;
					break;
				}
			}
		}
		return exitrole;
	}
	
   /**
    * 获取某个岗位上的 角色编码 BAPPADMIN=系统管理员;APPADMIN=部门管理员
    */
	@Override
	public String getRoleCode(Long posId)
	{
		String roleCode=null;
		List<RoleDTO> roles=this.getRolesByPosId(posId);
		if(roles!=null&&roles.size()>0){
			for (RoleDTO  role : roles)
			{
				String rCode=role.getRoleCode();
				// BAPPADMIN ends the scan, while APPADMIN is only recorded and scanning continues,
				// so [APPADMIN, BAPPADMIN] yields BAPPADMIN. If neither appears the result is
				// null.
				if(rCode.equals("BAPPADMIN")){
					roleCode="BAPPADMIN";
					break;
				}else if(rCode.equals("APPADMIN")){
					roleCode="APPADMIN";
					continue;
				}
			}
		}
		
		return roleCode;
	}
			
	/**
	 *@Discription 获取当前用户的具有角色权限类别 BAPPADMIN=系统管理员;APPADMIN=部门管理员； USERS=普通用户
	 *@param session
	 *@param loginUserService
	 *@return 角色类别
	 */
	@Override
	public String getRoleCode(HttpSession session, IAgLoginUserService loginUserService)
	{
		String roleCode = null;
		if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
			roleCode = getRoleCodeByOrg(session);
		}
		else{
			roleCode = getRoleCodeByOpus(session,loginUserService);
		}
		return roleCode;
	}
	/**
	 * 通过登录用户的角色获取角色 类别 BAPPADMIN=系统管理员;APPADMIN=部门管理员； USERS=普通用户
	 */
	public String getRoleCodeByOrg(HttpSession session){
		String roleCode = null;
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		String[] roleCodes = loginUserForm.getRoleCodes();
		if(roleCodes!= null && roleCodes.length > 0){
			for(int i=0;i< roleCodes.length; i++){
				String rCode = roleCodes[i];
				// Codes are compared in lower case, so "SuperAdmin" and "SUPERADMIN" both map to
				// BAPPADMIN, and superadmin wins over departadmin whatever the order.
				rCode = rCode.toLowerCase();
				if("superAdmin".toLowerCase().equals(rCode)){
					roleCode = "BAPPADMIN";
					break;
				}else if("departadmin".toLowerCase().equals(rCode)){
					roleCode = "APPADMIN";
				}
			}
			// USERS is the fallback only when the user has at least one role code; with none the
			// method returns null.
			if(StringUtils.isBlank(roleCode)){
				roleCode = "USERS";
			}
		}
		return roleCode;
	}
	/**
	 * 通过岗位ID获取角色 类别 BAPPADMIN=系统管理员;APPADMIN=部门管理员； USERS=普通用户
	 * @param session
	 * @param loginUserService
	 * @return
	 */
	public String getRoleCodeByOpus(HttpSession session, IAgLoginUserService loginUserService)
	{
		String roleCode = null;
		LoginUserForm loginUserForm = AdsOrgContext.getLoginUser(session);
		Long[] posIds = DataAuthorizationUtil.getLoginPosIds(session,loginUserService);
		String[] roleCodes = loginUserForm.getRoleCodes();
		if(roleCodes == null || roleCodes.length ==0){
			if(posIds!=null&&posIds.length>0){
				// Only the first login position is consulted.
				Long posId = posIds[0];
				List<RoleDTO> roles=this.getRolesByPosId(posId);
				if(roles!=null&&roles.size()>0){
					for (RoleDTO  role : roles)
					{
						if("BAPPADMIN".equals(role.getRoleCode())){
							roleCode = "BAPPADMIN";
							break;
						}else if("APPADMIN".equals(role.getRoleCode())){
							roleCode = "APPADMIN";
						}
					}
				}
			}
			// A user whose position has no admin role, or who has no position, is classified as
			// USERS.
			if(StringUtils.isBlank(roleCode)){
				roleCode = "USERS";
			}
		}else{
			// Session role codes are matched case-insensitively against the category names
			// themselves and returned without changing the session.
			for(int i=0;i< roleCodes.length; i++){
				String rCode = roleCodes[i];
				rCode = rCode.toLowerCase();
				if("BAPPADMIN".toLowerCase().equals(rCode)){
					roleCode = "BAPPADMIN";
					break;
				}else if("APPADMIN".toLowerCase().equals(rCode)){
					roleCode = "APPADMIN";
				}
			}
			if(StringUtils.isBlank(roleCode)){
				roleCode = "USERS";
			}
			return roleCode;
		}
		// 将岗位上取得的角色类别缓存到登录用户
		roleCodes = new String[1];
		roleCodes[0] = roleCode;
		loginUserForm.setRoleCodes(roleCodes);
		return roleCode;
	}
}
