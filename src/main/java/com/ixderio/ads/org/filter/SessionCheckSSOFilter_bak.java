/*
 * Lazily builds the login user for a session that has a CAS login name but no login user yet, then
 * lets the request continue. On such a request it loads the user, then the user's role ids, then
 * function ids from user and roles, then menu ids from those functions, in that order because each
 * lookup feeds the next. It stores the result under SESSION_LOGIN_USER so later requests in the
 * same session skip the work. The services are looked up from the Spring context on each such
 * request rather than injected.
 */
package com.ixderio.ads.org.filter;

import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springside.modules.utils.spring.SpringContextHolder;

/**
 * Session过滤器
 *
 */
public class SessionCheckSSOFilter_bak implements Filter{

	protected FilterConfig filterConfig;
	
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		HttpServletRequest hsRequest = (HttpServletRequest) request;
		// getSession() creates a session when none exists, so session is never null below.
		HttpSession session = hsRequest.getSession();

		try{
			
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
			if(loginUser == null){
				// This is the session attribute the CAS client filter sets after authentication;
				// when it is absent the request passes through with no login user built.
				String loginName = (String) session.getAttribute("edu.yale.its.tp.cas.client.filter.user");
				if (loginName != null) {
					ILoginUserService loginUserService = (ILoginUserService) SpringContextHolder.getBean("loginUserServiceImpl");
					IAcRoleService acRoleService = (IAcRoleService) SpringContextHolder.getBean("acRoleServiceImpl");
					IAcFuncService acFunctionService = (IAcFuncService) SpringContextHolder.getBean("acFuncServiceImpl");
					IAcMenuService acMenuService = (IAcMenuService) SpringContextHolder.getBean("acMenuServiceImpl");
	
					loginUser = loginUserService.getLoginUser(loginName);
					
					Long[] roleIds = acRoleService.getAllRoleIdsByUserId(loginUser.getUser().getUserId());
					loginUser.setRoleIds(roleIds);

					Long[] funcIds = acFunctionService.getAllFuncIdsByUserId(loginUser.getUser().getUserId(),loginUser.getRoleIds());
					// A null or empty result leaves the form's existing funcIds unchanged, and
					// that value is what the menu lookup on the next line receives.
					if (funcIds != null && funcIds.length > 0) {
						loginUser.setFuncIds(funcIds);
					}
					
					Long[] menuIds = acMenuService.getAllMenuIdsByFuncIds(loginUser.getFuncIds());
					loginUser.setMenuIds(menuIds);
					// The trace interceptor reads this same key to attribute its log entries to
					// the user.
					session.setAttribute("SESSION_LOGIN_USER", loginUser);
				}
			}
			
			chain.doFilter(request, response);
			
		}catch(IOException e){
			// IOException and ServletException pass through unchanged.
			throw e;
		}catch(ServletException e){
			throw e;
		}catch(Exception e){
			// Any other exception is printed and wrapped, so doFilter only throws the types it
			// declares.
			e.printStackTrace();
			throw new ServletException(e);
		}
		
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
	}
	
	public void setFilterConfig(FilterConfig fc) {
		filterConfig = fc;
	}

	public void destroy() {
		// Clears the config set by init or setFilterConfig.
		filterConfig = null;
	}

}
