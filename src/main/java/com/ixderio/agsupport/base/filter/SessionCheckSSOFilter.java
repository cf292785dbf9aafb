/*
 * Servlet filter that puts a fully loaded login user into the HTTP session when none is present
 * and a CAS user name attribute exists. It looks up services by bean name through
 * SpringContextHolder. It then loads the user, its roles, positions, and default organization and
 * position, then function ids from the user id and role ids, then menu ids from the function ids.
 * The user is stored under SESSION_LOGIN_USER. Roles must load before functions and functions
 * before menus, because each step reads the array the previous one set. Loading failures are
 * printed and ignored, and the request always continues.
 */
package com.ixderio.agsupport.base.filter;

import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.auth.service.ILoginUserService;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * <pre>
 * 功能说明：通过SSO过滤器，拿到session信息，如果当前用户存在，则加载用户信息到session中
 * </pre>
 */
public class SessionCheckSSOFilter implements Filter {

    /**
     * Set by init or setFilterConfig and cleared by destroy. Nothing else in the filter reads it.
     */
    protected FilterConfig filterConfig;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {
        // The cast runs outside the try, so a non-HTTP request throws ClassCastException out of
        // the filter. getSession() creates a session if none exists.
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;

        // 从session里面获取用户名
        HttpSession session = httpServletRequest.getSession() ;
        // chain.doFilter follows this try, so only user-loading exceptions are caught here and
        // printed; downstream exceptions propagate.
        try {
            LoginUserForm loginUser = AdsOrgContext.getLoginUser(session);
            // 如果session中没有登录用户，则从cas中取用户名，根据用户名再获取当前登录用户实体信息
            if (loginUser == null ) {
                // Without this attribute no loading happens, and the same check runs again on the
                // next request.
                String loginName = (String) session.getAttribute("edu.yale.its.tp.cas.client.filter.user");
                if(loginName != null) {
                    // SpringContextHolder is static, so these lookups need the holder to be
                    // initialized with the application context before the first request arrives.
                    ILoginUserService loginUserService = SpringContextHolder.getBean("loginUserServiceImpl");
                    IAcFuncService funcService = SpringContextHolder.getBean("acFuncServiceImpl");
                    IAcMenuService menuService =SpringContextHolder.getBean("acMenuServiceImpl");
                    // If this returns null, the first getUser() call in loadLoginUserRoles throws
                    // NullPointerException. The catch below absorbs it and nothing is stored.
                    loginUser = loginUserService.getLoginUser(loginName);
                    loadLoginUserRoles(loginUser);
                    loadLoginUserPoses(loginUser);
                    loadUserDeafultOrgAndPost(loginUser);

                    // Uses the role ids set by loadLoginUserRoles. If no roles were found, it gets
                    // whatever value loginUser already held.
                    Long [] funcIds = funcService.getAllFuncIdsByUserId(loginUser.getUser().getUserId(),loginUser.getRoleIds());
                    // A null or empty result leaves any existing funcIds untouched. The menu
                    // lookup below then works from that earlier value.
                    if(funcIds != null && funcIds.length > 0) {
                        loginUser.setFuncIds(funcIds);
                    }
                    Long [] menuIds = menuService.getAllMenuIdsByFuncIds(loginUser.getFuncIds());
                    // Set unconditionally, even when the service returns null.
                    loginUser.setMenuIds(menuIds);

                    // Reached only when every step above finished. Any earlier exception leaves
                    // the session without the user, so the next request retries the whole load.
                    session.setAttribute("SESSION_LOGIN_USER" ,loginUser);

                }
            }
        } catch (Exception e) {
            // The exception is only printed, so the request proceeds without a session user.
            e.printStackTrace();
        }
        // Outside the try, so exceptions from later filters or the servlet reach the caller
        // unchanged.
        chain.doFilter(request, response);
    }

    /**
     * 加载用户默认组织和岗位
     * @param loginUser
     */
    private void loadUserDeafultOrgAndPost(LoginUserForm loginUser) {
        IOmOrgService userService = SpringContextHolder.getBean("omOrgServiceImpl");
        IOmPosService omPosService = SpringContextHolder.getBean("omPosServiceImpl");
        // The organization and position lookups are independent. A null result from either leaves
        // only that default unset on loginUser and its user.
        OmOrgForm omOrgForm = userService.getUserDefaultOrgByUserId(loginUser.getUser().getUserId());
        if(omOrgForm != null) {
            loginUser.setDefaultOrgId(omOrgForm.getOrgId());
            loginUser.setDefaultOrgName(omOrgForm.getOrgName());
            // Stored both as id and name fields on loginUser and as the whole form on the user
            // object.
            loginUser.getUser().setDefaultOrg(omOrgForm);
        }
        OmPosForm  omPosForm = omPosService.getUserDefaultPossByUserId(loginUser.getUser().getUserId());
        if(omPosForm != null) {
            loginUser.setDefaultPosId(omPosForm.getPosId());
            loginUser.setDefaultPosName(omPosForm.getPosName());
            loginUser.getUser().setDefaultPos(omPosForm);
        }
    }

    /**
     * 加载用户岗位
     * @param loginUser
     */
    private void  loadLoginUserPoses(LoginUserForm loginUser) {
        IOmPosService omPosService = SpringContextHolder.getBean("omPosServiceImpl");
        List<Long> posIds = omPosService.getPosIdsByUserId(loginUser.getUserId());
        // Only a non-empty list is copied into posIds. An empty list still reaches getPossByIds
        // below as a zero-length array.
        if(posIds != null && posIds.size() > 0) {
            loginUser.setPosIds(posIds.toArray(new Long[posIds.size()]));
        }

        //加载岗位信息
        List<OmPosForm> omPosForms = omPosService.getPossByIds(posIds.toArray(new Long[posIds.size()]));

        // With no positions found, posNames and posCodes stay as they were on loginUser.
        if(omPosForms == null || omPosForms.size() == 0) {
            return ;
        }
        List<String> posNames = new ArrayList<String>();
        List<String> posCodes = new ArrayList<String>() ;
        // Names and codes are added in one pass, so index i in both arrays refers to the same
        // position.
        for(OmPosForm omPosForm:omPosForms){
            posNames.add(omPosForm.getPosName());
            posCodes.add(omPosForm.getPosCode());
        }
        loginUser.setPosNames(posNames.toArray(new String[posNames.size()]));
        loginUser.setPosCodes(posCodes.toArray(new String[posCodes.size()]));
    }

    /**
     * 加载用户角色
     * @param loginUser
     */
    private void loadLoginUserRoles(LoginUserForm loginUser) {
        IAcRoleService roleService = SpringContextHolder.getBean("acRoleServiceImpl");
        List<AcRoleForm> roles = roleService.getAllRolesByUserId(loginUser.getUser().getUserId()) ;
        // A null or empty role list leaves all three role arrays as loginUser already held them.
        if(roles != null && roles.size() > 0) {
            Long [] roleIds = new Long[roles.size()];
            String [] roleNames = new String[roles.size()];
            String []roleCodes = new String[roles.size()];
            // Fills three parallel arrays, so roleIds[i], roleNames[i] and roleCodes[i] describe
            // the same role.
            for(int i=0;i<roles.size();i++) {
                AcRoleForm acRoleForm = roles.get(i);
                roleIds[i] = acRoleForm.getRoleId() ;
                roleNames[i] = acRoleForm.getRoleName();
                roleCodes[i] = acRoleForm.getRoleCode();
            }
            loginUser.setRoleIds(roleIds);
            loginUser.setRoleNames(roleNames);
            loginUser.setRoleCodes(roleCodes);
        }
    }

    /**
     * Keeps the container's config. Nothing in doFilter depends on it.
     */
    @Override
    public void init(FilterConfig config) throws ServletException {
        this.filterConfig = config;
    }
    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }
    /**
     * Only clears the stored config. No other resources are held.
     */
    @Override
    public void destroy() {
        filterConfig = null ;
    }



}
