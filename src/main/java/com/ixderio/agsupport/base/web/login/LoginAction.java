/*
 * Struts login controller. login and execute send the user to the login page, or to configuration
 * setup when the org context is not yet initialised. checkValid authenticates a name and password,
 * loginByCas builds the user from the CAS session attribute, and logout and logoutByCas clear the
 * session. Both login paths follow the same order: load role ids, load function ids (in ORG mode
 * derived from those roles), refuse when there are none, store the user in the session, load menus
 * (in ORG mode from the function ids), and write a login log entry.
 * WebsConstantsUtil.APP_ABOVE_LAYER_NAME chooses the source: "ORG" uses local services, and any
 * other value uses the web service interfaces.
 */
package com.ixderio.agsupport.base.web.login;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.fw.common.struts2.BaseAction;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.context.AdsFwContext;
import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.IAcMenuWebService;
import com.ixderio.agsupport.webservice.IAcRoleWebService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import com.ixderio.agsupport.base.filter.SSOFilter;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 系统登录控制器
 *
 */
@Results( {
        // INDEX and INIT_CONFIG redirect to other actions, while LOGIN renders the login JSP.
        @Result(name = LoginAction.INDEX, location="/index/index.action", type="redirect"),
        @Result(name = LoginAction.INIT_CONFIG, location="/config/init-config.action", type="redirect"),
        @Result(name = LoginAction.LOGIN, location="/common/system/auth/login.jsp")
})
public class LoginAction extends BaseAction {
    public static final String LOGIN = "login";
    public static final String INDEX = "index";
    public static final String INIT_CONFIG = "init_config";

    @Autowired
    private ILoginUserService loginUserService;

    @Autowired
    private IAgLoginUserService agLoginUserService;

    @Autowired
    private IAcRoleService acRoleService;

    @Autowired
    private IAcFuncService acFunctionService;

    @Autowired
    private IAcMenuService acMenuService;

    @Autowired
    private IAcRoleWebService acRoleWebService;

    @Autowired
    private IAcMenuWebService acMenuWebService;

    @Autowired
    private ISysLoginLogService sysLoginLogService;

    // loginName and password are the credentials checkValid passes to the service; msg carries the
    // reason shown on the login page after a refusal.
    private String loginName;

    private String password;

    private String msg;

    private String closeWin = SwitchStr.ZERO.getValue();

    public String login() throws Exception {
        // Until AdsOrgContext reports that the application initialised successfully, every login
        // request is sent to configuration setup.
        if (AdsOrgContext.isInitSuccess(getApplication())) {
            return LOGIN;
        } else {
            return INIT_CONFIG;
        }
    }

    public String checkValid() throws Exception {
        ResultForm<LoginUserForm> result = loginUserService.getLoginUser(loginName, password);
        if (result.isSuccess()) {
            LoginUserForm loginUser = result.getResult();
            // Roles must load before functions, because in ORG mode the function lookup reads
            // getRoleIds.
            loadLoginUserRoles(loginUser);
            boolean hasFuncs = loadLoginUserFuncs(loginUser);
            // Valid credentials with no function ids send the user back to login with a message;
            // the session is not set and no log entry is written.
            if (!hasFuncs) {
                msg = "您没有访问任何系统功能的权限，请联系系统管理员";
                return LOGIN;
            }
            //登录成功
            setLoginUserSession(loginUser);
            loadLoginUserMenus(loginUser);
            recordLoginInfo(loginUser.getUser().getUserName(), true, "");
            return INDEX;
        } else {
            msg = result.getMessage();
            // A failed attempt is logged under the name that was typed, together with the
            // service's message.
            recordLoginInfo(loginName, false, msg);
            return LOGIN;
        }
    }

    /**
     * 跟CAS集成的登录方法
     * 依据用户登陆的用户名，加载用户信息
     * 将用户信息进行初始化和加载
     * @return String
     * @throws Exception
     */
    public String loginByCas() throws Exception {
		// The user name comes from the CAS filter's session attribute, which must be present here
		// or toString throws.
		String userName = getSession().getAttribute("edu.yale.its.tp.cas.client.filter.user").toString();
		// The session user is used only by the OPUS initialisation below, before it is replaced by
		// the user loaded by name.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());
		
		// When the layer name is "OPUS", position and org initialisation run on the session user,
		// and again on the freshly loaded user once functions are confirmed.
		if ("OPUS".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
			//初始化所有的登录的Position
			agLoginUserService.initLoginPosition(loginUser);
			//初始化指定的Org
			agLoginUserService.initLoginOrg(loginUser);
			
		}
		//登录成功
		loginUser = agLoginUserService.getLoginUser(userName);
		loadLoginUserRoles(loginUser);
		boolean hasFuncs = loadLoginUserFuncs(loginUser);
		if (!hasFuncs) {
			msg = "您没有访问任何系统功能的权限，请联系系统管理员";
			return LOGIN;
		}
		if ("OPUS".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
			//初始化所有的登录的Position
			agLoginUserService.initLoginPosition(loginUser);
			//初始化指定的Org
			agLoginUserService.initLoginOrg(loginUser);
			
		}
		// Copies id, user name and login name from the nested user onto the form's own fields
		// before it is stored.
		loginUser.setUserId(loginUser.getUser().getUserId());
		loginUser.setUserName(loginUser.getUser().getUserName());
		loginUser.setLoginName(loginUser.getUser().getLoginName());
	
		
		setLoginUserSession(loginUser);	
		loadLoginUserMenus(loginUser);
		recordLoginInfo(loginUser.getUser().getUserName(), true, "");
		return INDEX;
	}


    // Logs the client IP, the current time, the name ("anonymous" when null or blank, so "  "
    // becomes "anonymous"), a state of ONE for success and ZERO for failure, and the message.
    private void recordLoginInfo(String userName, boolean success, String msg) {
        SysLoginLogForm form = new SysLoginLogForm();
        form.setClientIp(getRequest().getRemoteAddr());
        form.setLoginTime(new Date());
        form.setUserName(userName == null || userName.trim().length() == 0 ? "anonymous" : userName);
        form.setLoginState(success ? SwitchStr.ONE.getValue() : SwitchStr.ZERO.getValue());
        form.setLoginMessage(msg);
        sysLoginLogService.save(form);
    }

    @Override
    public String execute() throws Exception {
        return login();
    }

    public String logout() throws Exception {
        AdsFwContext.clearLoginUserSession();
        return LOGIN;
    }
    
    /**
     * @function 由CAS客户端单点登录退出
     * @return
     * @throws Exception
     */
    public String logoutByCas() throws Exception {
		AdsFwContext.clearLoginUserSession();

		HttpServletRequest request = getRequest();
		HttpServletResponse response = getResponse();

		// 清理session
		request.getSession().removeAttribute("edu.yale.its.tp.cas.client.filter.receipt");
		request.getSession().removeAttribute("edu.yale.its.tp.cas.client.filter.user");

		// 用户退出
		StringBuffer sb = new StringBuffer("http://");
		sb.append(SSOFilter.CAS_SERVER_NAME);
		// 从请求URI中取出应用名
		String uri = request.getRequestURI();
		String appName = uri.substring(uri.indexOf("/") + 1,uri.length());
		appName = appName.substring(0, appName.indexOf("/"));
		sb.append("/" + appName);
		String service = sb.toString();

		try {
			String url = SSOFilter.CAS_LOGOUT_URL + "?service=" + service;
			// The redirect is sent directly, and returning null keeps Struts from rendering a
			// result; an IOException is only printed.
			response.sendRedirect(url);	
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

    private void loadLoginUserRoles(LoginUserForm loginUser) {
        Long[] roleIds = null;
        // In ORG mode roles come from the local role service; otherwise they come from the web
        // service by user id.
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            roleIds = acRoleService.getAllRoleIdsByUserId(loginUser.getUser().getUserId());
        } else {
            //通过Web Services接口获取数据
            roleIds = acRoleWebService.getAllRoleIdsByUserId(loginUser.getUser().getUserId());
        }
        loginUser.setRoleIds(roleIds);
    }

    private boolean loadLoginUserFuncs(LoginUserForm loginUser) {
        Long[] funcIds = null;
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            funcIds = acFunctionService.getAllFuncIdsByUserId(loginUser.getUser().getUserId(), loginUser.getRoleIds());
        } else {
            //通过Web Services接口获取数据
            funcIds = acRoleWebService.getFuncIdsByUserId(loginUser.getUser().getUserId());
        }
        // Null or empty function ids leave funcIds unset on the user and return false, which the
        // callers treat as a refused login.
        if (funcIds != null && funcIds.length > 0) {
            loginUser.setFuncIds(funcIds);
            return true;
        }
        return false;
    }

    private void loadLoginUserMenus(LoginUserForm loginUser) {
        Long[] menuIds = null;
        if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
            // In ORG mode menus are derived from the function ids; otherwise the web service looks
            // them up by user id and APP_CODE.
            menuIds = acMenuService.getAllMenuIdsByFuncIds(loginUser.getFuncIds());
        } else {
            //通过Web Services接口获取数据
            menuIds = acMenuWebService.getMenusByUserIdAndAppCode(loginUser.getUser().getUserId(), WebsConstantsUtil.APP_CODE);
        }
        loginUser.setMenuIds(menuIds);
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
