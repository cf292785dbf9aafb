/*
 * Servlet filter that makes sure the HTTP session carries a login user before the request goes on.
 * If AdsOrgContext finds none, it takes the CAS user name from a session attribute, fetches the
 * user through the agLoginUserServiceImpl bean from the web application context, fills in roles,
 * functions and menus, and stores it under SESSION_LOGIN_USER. Every exception, including those
 * from later filters, is printed and then rethrown.
 */
package com.ixderio.agsupport.base.filter;

import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * <pre>
 * 功能说明：从session中得到当前登录用户信息的Filter，如果为空，则从cas中得到用户名，根据这个用户名再获取当前登录用户实体信息
 * </pre>
 */
public class SessionCasCheckFilter implements Filter{

    /**
     * Set by init or setFilterConfig and cleared by destroy. doFilter never reads it.
     */
    protected FilterConfig filterConfig;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {
        // Both casts run before the try, so a non-HTTP request fails with ClassCastException
        // without being printed here. getSession() with no argument creates a session when none
        // exists.
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        HttpServletResponse httpServletResponse = (HttpServletResponse) response;

        // 从session里面获取用户名
        HttpSession session = httpServletRequest.getSession() ;
        // chain.doFilter runs inside this try, so exceptions thrown further down the chain are
        // also caught here, printed and rethrown.
        try {
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
            // 如果session中没有登录用户，则从cas中取用户名，根据用户名再获取当前登录用户实体信息
            if (loginUser == null ) {
                // Runs only when the session has no user. getRequiredWebApplicationContext throws
                // IllegalStateException if no root context is registered, and that exception is
                // printed and rethrown below.
                WebApplicationContext webApplicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(session.getServletContext());
                ILoginUserService loginUserService = (ILoginUserService) webApplicationContext.getBean("loginUserServiceImpl");
                IAgLoginUserService agLoginUserService = (IAgLoginUserService) webApplicationContext.getBean("agLoginUserServiceImpl");

                // When this attribute is absent, nothing is stored and the request continues
                // without a user. The next request in the same session repeats the lookup.
                String userName= (String) session.getAttribute("edu.yale.its.tp.cas.client.filter.user");
                if(userName != null) {
                    loginUser = agLoginUserService.getLoginUser(userName) ;

                    // The user is stored after its roles, functions and menus are loaded on the
                    // same loginUser reference, in that order (functions use the role ids).
                    agLoginUserService.loadLoginUserRoles(loginUser);
                    agLoginUserService.loadLoginUserFuncs(loginUser);
                    agLoginUserService.loadLoginUserMenus(loginUser);
                    // Reached only after all three load calls return normally. An exception in any
                    // of them leaves the session without the user.
                    session.setAttribute("SESSION_LOGIN_USER" ,loginUser);
                }
            }

            chain.doFilter(request,response) ;
        } catch (Exception e) {
            // Printed before rethrow. IOException, ServletException and RuntimeException keep
            // their own type because doFilter may throw them directly.
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            if (e instanceof ServletException) {
                throw (ServletException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            // Any other checked exception from the services is wrapped, since doFilter can declare
            // only IOException and ServletException.
            throw new ServletException(e);
        }
    }



    @Override
    public void init(FilterConfig config) throws ServletException {
        this.filterConfig = config;
    }
    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }
    @Override
    public void destroy() {
        // Drops the stored config when the container takes the filter out of service.
        filterConfig = null ;
    }

}
