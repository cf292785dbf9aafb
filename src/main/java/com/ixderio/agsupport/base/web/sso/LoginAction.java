/*
 * Builds the session profile of a user who has signed in through CAS single sign-on, and signs
 * users out through the CAS logout address. ssoLoginUserInit reads the user name that the CAS
 * client filter left in the session. If the session has no login user yet, it loads the user and
 * then fills in roles, function ids, menu ids, the default organisation and position, and all
 * positions, in that order. It then logs the login and stores the user in the session. The order
 * matters: functions are looked up with the role ids set just before, and menus with the function
 * ids. logout and logoutByCas clear the session and redirect to SSOFilter.CAS_LOGOUT_URL, and
 * casIf reports as JSON whether that address is set.
 */
package com.ixderio.agsupport.base.web.sso;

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
import com.ixderio.agsupport.base.filter.SSOFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 登录功能Action类
 *
 */
@Results({ @Result(name = LoginAction.INDEX, location = "/index/index.action", type = "redirect"),
		@Result(name = LoginAction.INIT_CONFIG, location = "/config/init-config.action", type = "redirect"),
		@Result(name = LoginAction.LOGIN, location = "/adsorg/auth/login.jsp") })
public class LoginAction extends BaseAction {
	/* 登录用户未登录 */
	public static final String LOGIN = "login";

	/* 登录用户成功登录 */
	public static final String INDEX = "index";

	/* 系统未初始化 */
	public static final String INIT_CONFIG = "init_config";

	// Spring injects these services, and each load step below calls one of them to fill the shared
	// LoginUserForm.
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

	/* 登录用户名 */
	private String loginName;

	/* 登录密码 */
	private String password;

	/* 错误信息 */
	private String msg;

	/* 系统初始化后是否关闭窗口 */
	private String closeWin = SwitchStr.ZERO.getValue();

	/**
	 * 装载登录用户默认机构
	 */
	private void loadUserDeafultOrgAndPost(LoginUserForm loginUser) {
		// A user with no default organisation gets no exception here; the default organisation
		// fields are simply left unset.
		OmOrgForm omOrgForm = omOrgService.getUserDefaultOrgByUserId(loginUser
				.getUser().getUserId());
		if (omOrgForm != null) {
			loginUser.setDefaultOrgId(omOrgForm.getOrgId());
			loginUser.setDefaultOrgName(omOrgForm.getOrgName());
			loginUser.getUser().setDefaultOrg(omOrgForm);
		}
		// The default position is handled the same way, and a null result leaves its fields unset.
		OmPosForm omPosForm = omPosService.getUserDefaultPossByUserId(loginUser
				.getUser().getUserId());
		if (omPosForm != null) {
			loginUser.setDefaultPosId(omPosForm.getPosId());
			loginUser.setDefaultPosName(omPosForm.getPosName());
			loginUser.getUser().setDefaultPos(omPosForm);
		}
	}

	private void loadLoginUserPoses(LoginUserForm loginUser) {
		// An empty but non-null list skips setPosIds yet still reaches getPossByIds with a
		// zero-length array; only a null list returns early.
		List<Long> posIds = omPosService.getPosIdsByUserId(loginUser.getUserId());
		if (posIds != null && posIds.size() > 0) {
			loginUser.setPosIds(posIds
					.toArray(new Long[posIds.size()]));
		}
		if (posIds == null) {
			return;
		}
		List<OmPosForm> omPosForms = omPosService.getPossByIds(posIds
				.toArray(new Long[posIds.size()]));
		if (omPosForms == null || omPosForms.size() == 0) {
			return;
		}
		// Names and codes are built in parallel, so index i of both arrays refers to the same
		// position. For example, two positions give two-element arrays.
		List<String> posNames = new ArrayList<String>();
		List<String> posCodes = new ArrayList<String>();

		for (OmPosForm omPosForm : omPosForms) {
			posNames.add(omPosForm.getPosName());
			posCodes.add(omPosForm.getPosCode());
		}
		loginUser.setPosNames(posNames.toArray(new String[posNames.size()]));
		loginUser.setPosCodes(posCodes.toArray(new String[posCodes.size()]));
	}

	// Writes one login-log row with the request's remote address and the current time. A null or
	// blank user name is logged as "anonymous", and the state is SwitchStr.ONE on success, ZERO
	// otherwise.
	private void recordLoginInfo(String userName, boolean isSuccess, String msg) {
		SysLoginLogForm form = new SysLoginLogForm();
		form.setClientIp(getRequest().getRemoteAddr());
		form.setLoginTime(new Date());
		form
				.setUserName((userName == null || userName.trim().length() == 0) ? "anonymous"
						: userName);
		form.setLoginState(isSuccess ? SwitchStr.ONE.getValue()
				: SwitchStr.ZERO.getValue());
		form.setLoginMessage(msg);
		sysLoginLogService.save(new SysLoginLogForm[] { form });
	}

	/**
	 * 退出系统功能
	 * 
	 * @return LOGIN
	 * @throws Exception
	 */
	public String logout() throws Exception {
		// Clears the session user and hands the CAS redirect to logoutByCas.
		AdsFwContext.clearLoginUserSession();
		logoutByCas();
		return LOGIN;
	}

	public String casIf() throws Exception {
		// A null or empty CAS logout URL gives {"success":false}. The method returns null because
		// the JSON is written straight to the response.
		if (SSOFilter.CAS_LOGOUT_URL == null
				|| "".equals(SSOFilter.CAS_LOGOUT_URL)) {
			renderJson("{\"success\":false}");
		} else {
			renderJson("{\"success\":true}");
		}
		return null;
	}

	private void loadLoginUserRoles(LoginUserForm loginUser) {
		List<AcRoleForm> roles = acRoleService.getAllRolesByUserId(loginUser
				.getUser().getUserId());
		// With no roles, the role arrays are never set, and loadLoginUserFuncs then passes
		// whatever getRoleIds holds.
		if (roles == null || roles.size() <= 0)
			return;

		// Each role fills the same index in all three arrays, so roleIds[i], roleNames[i] and
		// roleCodes[i] describe one role.
		Long[] roleIds = new Long[roles.size()];
		String[] roleNames = new String[roles.size()];
		String[] roleCodes = new String[roles.size()];
		for (int i = 0; i < roles.size(); i++) {
			AcRoleForm acRoleForm = roles.get(i);
			roleIds[i] = acRoleForm.getRoleId();
			roleNames[i] = acRoleForm.getRoleName();
			roleCodes[i] = acRoleForm.getRoleCode();
		}
		loginUser.setRoleIds(roleIds);
		loginUser.setRoleNames(roleNames);
		loginUser.setRoleCodes(roleCodes);
	}

	/**
	 * @param loginUser
	 * @return 是否含有功能
	 */
	private boolean loadLoginUserFuncs(LoginUserForm loginUser) {
		// Function ids depend on both the user id and the role ids, so loadLoginUserRoles must run
		// first.
		Long[] funcIds = acFunctionService.getAllFuncIdsByUserId(loginUser
				.getUser().getUserId(), loginUser.getRoleIds());

		// Null or empty leaves funcIds unset and returns false, which makes the caller refuse the
		// login.
		if (funcIds != null && funcIds.length > 0) {
			loginUser.setFuncIds(funcIds);
			return true;
		} else {
			return false;
		}
	}

	private void loadLoginUserMenus(LoginUserForm loginUser) {
		// Menus come only from the function ids, and the service result is stored as returned,
		// even null.
		Long[] menuIds = acMenuService.getAllMenuIdsByFuncIds(loginUser
				.getFuncIds());
		loginUser.setMenuIds(menuIds);
	}

	/**
	 * 进入系统首页功能
	 * 
	 * @return INDEX
	 * @throws Exception
	 */
	public String ssoLoginUserInit() throws Exception {
		// The CAS filter must already have put the user attribute in the session, because toString
		// is called on it directly.
		String userName = getSession().getAttribute(
				"edu.yale.its.tp.cas.client.filter.user").toString();
		// A login user already in the session skips the whole loading sequence and goes straight
		// to INDEX.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(Struts2Utils
				.getSession(false));
		// The showtop parameter is copied into the session on every call, as null when absent.
		String showtop = getRequest().getParameter("showtop");
		Struts2Utils.getSession(false).setAttribute("showtop", showtop);
		if (loginUser == null) {// 登录用户未初始化时先初始化用户
			loginUser = loginUserService.getLoginUser(userName);
			loadLoginUserRoles(loginUser);
			boolean hasFuncs = loadLoginUserFuncs(loginUser);
			// A user with no functions is refused, as in the form login.
			if (!hasFuncs) {
				// msg is exposed through getMsg to the login page that the LOGIN result renders.
				msg = "您没有访问任何系统功能的权限，请联系系统管理员";
				return LOGIN;
			}
			// The remaining loads run only for users who passed the function check.
			loadLoginUserMenus(loginUser);
			loadUserDeafultOrgAndPost(loginUser);// 装载用户默认机构
			loadLoginUserPoses(loginUser);
			// Success is always logged here, with an empty message.
			recordLoginInfo(loginUser.getUser().getUserName(), Boolean.TRUE,
					"");
			// 将登录用户信息放入Session
			setLoginUserSession(loginUser);
		} else {
			return INDEX;
		}
		// 返回到系统主页，默认为“首页”，修改子系统默认主页修改INDEX定义即可
		return INDEX;
	}

	/**
	 * 退出系统功能，并重定向到CAS注销地址
	 * 
	 * @return null
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	public String logoutByCas() throws Exception {
		// Removing the CAS receipt and user attributes along with the session user forces the CAS
		// filter to authenticate again.
		AdsFwContext.clearLoginUserSession();
		HttpServletRequest request = BaseAction.getRequest();
		HttpServletResponse response = BaseAction.getResponse();
		// 清除认证凭证
		Struts2Utils.getSession().removeAttribute(
				"edu.yale.its.tp.cas.client.filter.receipt");
		Struts2Utils.getSession().removeAttribute(
				"edu.yale.its.tp.cas.client.filter.user");
		StringBuffer sb = new StringBuffer("http://");
		sb.append(SSOFilter.CAS_SERVER_NAME);
		String uri = request.getRequestURI();
		String appName = uri.substring(uri.indexOf("/") + 1, uri.length());
		appName = appName.substring(0, appName.indexOf("/"));
		sb.append("/" + appName);
		String service = sb.toString();
		try {
			// An IOException from the redirect is only printed, and the method still returns null.
			String url = SSOFilter.CAS_LOGOUT_URL + "?service=" + service;
			response.sendRedirect(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null tells Struts to render no result, since the response has already been redirected.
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

	// Holds SwitchStr.ZERO's value unless a request sets it.
	public String getCloseWin() {
		return closeWin;
	}

	public void setCloseWin(String closeWin) {
		this.closeWin = closeWin;
	}

}
