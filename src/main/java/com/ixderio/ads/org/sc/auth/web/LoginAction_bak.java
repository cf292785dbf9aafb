/*
 * Struts2 action that handles form login, CAS single sign-on login, logout, CAS logout and
 * password change. On a successful form login, checkValid authenticates through loginUserService
 * and fills one LoginUserForm with the user's roles, default org and position, function IDs, menu
 * IDs and position IDs. It then stores that form in the session and writes a login log entry.
 * Order matters: roles are loaded before functions because the function query takes role IDs, and
 * functions are loaded before menus because menus are derived from function IDs. The returned
 * result names pick the redirect or page through the @Results mapping.
 */
package com.ixderio.ads.org.sc.auth.web;

import com.ixderio.ads.fw.base.sso.SSOFilter;
import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.common.struts2.BaseAction;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.context.AdsFwContext;
import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The index and init_config results redirect to other actions, while login renders the JSP
 * directly; the names here must stay equal to the constants below, or the returned strings will
 * match no result.
 */
@Results({
	@Result(name=LoginAction_bak.INDEX,location="/index/index.action",type="redirect"),
	@Result(name="init_config",location="/config/init-config.action",type="redirect"),
	@Result(name="login",location="/adsorg/auth/login.jsp")
})
public class LoginAction_bak extends BaseAction{
	// Result names returned by the action methods, each matched against a @Result name above.
	public static final String LOGIN="login";
	public static final String INDEX="index";
	public static final String INIT_CONFIG="init_config";
	
	@Autowired
	private ILoginUserService loginUserService;
	@Autowired
	private IOmUserService omUserService;
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private IOmPosService omPosService;
	@Autowired
	private IAcRoleService acRoleService;
	@Autowired
	private IAcFuncService acFunctionService;
	@Autowired
	private IAcMenuService acMenuService;
	@Autowired
	private ISysLoginLogService sysLoginLogService;
	
	/**
	 * 登录的用户名
	 */
	private String loginName;
	/**
	 * 登录用户的密码
	 */
	private String password;
	// Message shown on the login page; set from a failed authentication, or when the user has no
	// function rights.
	private String msg;
	
	// Starts as the SwitchStr.ZERO value and is exposed to the page through its getter and setter.
	private String closeWin=SwitchStr.ZERO.getValue();
	
	// Shows the login page only once AdsOrgContext reports that initialisation succeeded for this
	// application; otherwise it redirects to the init-config action.
	public String login() throws Exception{
		if(AdsOrgContext.isInitSuccess(this.getApplication())){
			return LOGIN;
		}else{
			return INIT_CONFIG;
		}
	}
	
	// Looks up the default org and the default position by the nested user's ID, each
	// independently; a found value is copied both onto loginUser and onto loginUser.getUser(), and
	// a null result leaves those fields as they were. It needs loginUser.getUser() to be non-null.
	private void loadUserDeafultOrgAndPost(LoginUserForm loginUser){
		//load Deafult Org
		OmOrgForm omOrgForm=omOrgService.getUserDefaultOrgByUserId(loginUser.getUser().getUserId());
		if(omOrgForm!=null){
			loginUser.setDefaultOrgId(omOrgForm.getOrgId());
			loginUser.setDefaultOrgName(omOrgForm.getOrgName());
			//set org to user form
			loginUser.getUser().setDefaultOrg(omOrgForm);
		}
		
		//load Deafult Post
		OmPosForm omPosForm=omPosService.getUserDefaultPossByUserId(loginUser.getUser().getUserId());
		if(omPosForm!=null){
			loginUser.setDefaultPosId(omPosForm.getPosId());
			loginUser.setDefaultPosName(omPosForm.getPosName());
			
			loginUser.getUser().setDefaultPos(omPosForm);
		}
	}
	
	/**
	 * 根据用户Id获取该用户所有的岗位ID，并保存到SESSION中。
	 * @param loginUser
	 */
	private void loadLoginUserPoses(LoginUserForm loginUser){
		// The position IDs come from loginUser.getUserId(), not from the nested user. The ID array
		// is set only for a non-empty list, and a null list ends the method before names and codes
		// are looked up.
		List<Long> posIds=omPosService.getPosIdsByUserId(loginUser.getUserId());
		if(posIds!=null&&posIds.size()>0){
			loginUser.setPosIds(posIds.toArray(new Long[posIds.size()]));
		}
		if(posIds==null){
			return;
		}
		List<OmPosForm> omPosForms = omPosService.getPossByIds(posIds.toArray(new Long[posIds.size()]));
		if(omPosForms==null||omPosForms.size()==0){
			return;
		}
		// Names and codes are filled from the same loop, so index i in both arrays describes the
		// same position, in the order the service returned them.
		List<String> posNames = new ArrayList<String>();
		List<String> posCodes = new ArrayList<String>();
		for (OmPosForm omPosForm : omPosForms) {
			posNames.add(omPosForm.getPosName());
			posCodes.add(omPosForm.getPosCode());
		}
		loginUser.setPosNames(posNames.toArray(new String[posNames.size()]));
		loginUser.setPosCodes(posCodes.toArray(new String[posCodes.size()]));
		
	}
	
	public String checkValid() throws Exception{

		ResultForm<LoginUserForm> result =loginUserService.getLoginUser(loginName,password);
		
		// Roles are loaded first because loadLoginUserFuncs passes the role IDs; menus come after
		// functions because they are looked up from the function IDs.
		if(result.isSuccess()){
			LoginUserForm loginUser = result.getResult();
			
			//加载当前登录用户的角色
			loadLoginUserRoles(loginUser);
			
			//加载默认用户默认部门及岗位
			loadUserDeafultOrgAndPost(loginUser);
			//加载当前登录用户的功能
			boolean hasFuncs=loadLoginUserFuncs(loginUser);
			// A user without any function is sent back to the login page with a message; the
			// session is not set and no login log entry is written on this path.
			if(!hasFuncs){
				msg="您没有访问任何系统功能的权限，请联系系统管理员";
				return LOGIN;
			}
			//加载当前登录用户的菜单
			loadLoginUserMenus(loginUser);
			//加载岗位ID，并保存到SESSION
			loadLoginUserPoses(loginUser);
			
			// The session is set only after all lookups are done, so it never holds a partly
			// loaded user from this path.
			setLoginUserSession(loginUser);
			// A successful login is logged under the user name from the loaded user record, not
			// the name typed into the form.
			recordLoginInfo(loginUser.getUser().getUserName(),true,"");
			
			return INDEX;
		}else{
			// The service's failure message is shown and logged under the submitted loginName;
			// recordLoginInfo turns a null or blank name into "anonymous".
			msg=result.getMessage();
			recordLoginInfo(loginName,false,msg);
			
			return LOGIN;
		}
	}
	// Builds one login log record from the client address, the current time, the user name (null
	// or blank becomes "anonymous"), a state of SwitchStr ONE for success or ZERO for failure, and
	// the message, then saves it.
	private void recordLoginInfo(String userName,boolean success,String msg){
		SysLoginLogForm form=new SysLoginLogForm();
		form.setClientIp(this.getRequest().getRemoteAddr());
		form.setLoginTime(new Date());
		form.setUserName((userName==null||userName.trim().length()==0)?"anonymous":userName);
		form.setLoginState(success?SwitchStr.ONE.getValue():SwitchStr.ZERO.getValue());
		form.setLoginMessage(msg);
		sysLoginLogService.save(form);
		
	}
	
	// The default action entry behaves exactly like login, including the init check.
	public String execute() throws Exception{
		return login();
	}
	
	/**
	 * 退出系统，清除SESSION中当前登录的用户信息。并重定向到登录页面。
	 */
	public String logout()throws Exception{
		// The login result is mapped to the JSP, so after clearing the session the login page is
		// rendered directly.
		AdsFwContext.clearLoginUserSession();
		return LOGIN;
	}
	
	/**
	 * 根据用户Id获取该用户所有的角色，并保存到SESSION中。
	 * @param loginUser
	 */
	private void loadLoginUserRoles(LoginUserForm loginUser){
		// The ID, name and code arrays are parallel and indexed by role position. When the user
		// has no roles, nothing is set, and loadLoginUserFuncs receives whatever role IDs
		// loginUser already holds.
		List<AcRoleForm> roles=acRoleService.getAllRolesByUserId(loginUser.getUser().getUserId());
		if(roles!=null&&roles.size()>0){
			Long[] roleIds=new Long[roles.size()];
			String[] roleNames=new String[roles.size()];
			String[] roleCodes=new String[roles.size()];
			for(int i=0;i<roles.size();i++){
				AcRoleForm acRoleForm=roles.get(i);
				roleIds[i]=acRoleForm.getRoleId();
				roleNames[i]=acRoleForm.getRoleName();
				roleCodes[i]=acRoleForm.getRoleCode();
			}
			loginUser.setRoleIds(roleIds);
			loginUser.setRoleNames(roleNames);
			loginUser.setRoleCodes(roleCodes);
		}
	}
	/**
	 * 根据用户Id及用户拥有的角色获取该用户所有的功能ID，并保存到SESSION中。
	 * @param loginUser
	 */
	private boolean loadLoginUserFuncs(LoginUserForm loginUser){
		// Returns true only when at least one function ID comes back; callers use false to refuse
		// or flag the login.
		Long[] funcIds=acFunctionService.getAllFuncIdsByUserId(loginUser.getUser().getUserId(), loginUser.getRoleIds());
		if(funcIds!=null&&funcIds.length>0){
			loginUser.setFuncIds(funcIds);
			return true;
		}
		return false;
	}
	/**
	 * 根据用户拥有的功能获取该用户所有的菜单，并保存到SESSION中。
	 * @param loginUser
	 */
	private void loadLoginUserMenus(LoginUserForm loginUser){
		// The menu IDs are stored exactly as the service returns them, so a null result is stored
		// as null.
		Long[] menuIds=acMenuService.getAllMenuIdsByFuncIds(loginUser.getFuncIds());
		loginUser.setMenuIds(menuIds);
	}

	/**
	 * 修改密码，先验证旧密码
	 * @return
	 * @throws Exception
	 */
	public String updatePassword() throws Exception{
		// Answers with the plain text "success" or "error" and returns null, so Struts renders no
		// result. The current password is checked by calling getLoginUser with the session user's
		// login name and the submitted password. It expects a logged-in user in the session under
		// SESSION_LOGIN_USER.
		PrintWriter out = Struts2Utils.getResponse().getWriter();
		LoginUserForm loginUserObj = (LoginUserForm)Struts2Utils.getSessionAttribute("SESSION_LOGIN_USER");
		ResultForm<LoginUserForm> result =loginUserService.getLoginUser(loginUserObj.getLoginName(), password);
		if(result.isSuccess()){
			// Only the ID, login name and new password are set on the form passed to saveUsers;
			// the new password comes from the newPwd request parameter.
			OmUserForm user = new OmUserForm();
			user.setUserId(loginUserObj.getUserId());
			user.setLoginName(loginUserObj.getLoginName());
			user.setPassword(this.getRequest().getParameter("newPwd"));
			omUserService.saveUsers(user);
			out.write("success");
		}else{
			out.write("error");
		}		
		return null;
	}
	
	/**
	 * 初始化cas登陆用户信息
	 * @return
	 * @throws Exception
	 */
	public String ssoLoginUserInit() throws Exception{
		// The CAS user name is read from the session attribute that the CAS client filter sets, so
		// this needs that filter to have run first.
		String userName = this.getSession().getAttribute("edu.yale.its.tp.cas.client.filter.user").toString();
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
		//保存showtop参数到SESSION
		String showtop = this.getRequest().getParameter("showtop");
		// showtop is stored on every call, even when the parameter is absent.
		this.getSession().setAttribute("showtop", showtop);
		// The user is loaded only when no login user is in the session yet; later calls reuse the
		// stored one.
		if(loginUser == null){
			//通过用户名获取loginUser
			loginUser = loginUserService.getLoginUser(userName);
			//加载当前登录用户的角色
			loadLoginUserRoles(loginUser);
			//加载当前登录用户的功能
			boolean hasFuncs=loadLoginUserFuncs(loginUser);
			// Unlike checkValid, a user without functions is not stopped here: msg is set and the
			// session is still filled.
			if(!hasFuncs){
				msg="您没有访问任何系统功能的权限，请联系系统管理员";
			}
			
			setLoginUserSession(loginUser);
			//加载当前登录用户的菜单
			loadLoginUserMenus(loginUser);
			//加载默认用户默认部门及岗位
			loadUserDeafultOrgAndPost(loginUser);
			//加载岗位ID，并保存到SESSION
			loadLoginUserPoses(loginUser);
			recordLoginInfo(loginUser.getUser().getUserName(),true,"");
		}
		// Always goes to the index, whether the user was just loaded or already present.
		return INDEX;
		
		
	}
	
	/**
	 * cas 注册登录退出
	 * @return
	 * @throws Exception
	 */
	public String logoutByCas()throws Exception{
		
		// Clears the application's login session and the CAS filter's receipt and user attributes
		// before redirecting to the CAS logout page.
		AdsFwContext.clearLoginUserSession();
		
		HttpServletRequest request = BaseAction.getRequest();
		HttpServletResponse response=BaseAction.getResponse();
		request.getSession().removeAttribute("edu.yale.its.tp.cas.client.filter.receipt");
		request.getSession().removeAttribute("edu.yale.its.tp.cas.client.filter.user");
		
		//合成访问的service字符串
		StringBuffer sb=new StringBuffer();
		sb.append("http://"+SSOFilter.CAS_SERVER_NAME);
		String uri = request.getRequestURI();
		String appName =  uri.substring(uri.indexOf("/")+1, uri.length());
		appName = appName.substring(0, appName.indexOf("/"));
		sb.append("/"+appName);
		String service = sb.toString();
		
		try {
			String url = SSOFilter.CAS_LOGOUT_URL+"?service="+service;
			
			
			// A failed redirect is only printed; null is still returned, so no Struts result is
			// rendered either way.
			response.sendRedirect(url);			
		} catch (IOException e) {
			e.printStackTrace();			
		}
		return null;
	}

	
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCloseWin() {
		return closeWin;
	}

	public void setCloseWin(String closeWin) {
		this.closeWin = closeWin;
	}

}
