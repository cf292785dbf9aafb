/*
 * Runs the CAS client filter with every init parameter passed through system-property placeholder
 * resolution. It then records the resolved server name and a CAS logout URL in public static
 * fields. The logout URL comes from its own parameter or, when that parameter is blank, is derived
 * from the login URL.
 */
package com.ixderio.agsupport.base.filter;

import edu.yale.its.tp.cas.client.filter.CASFilter;

import java.util.Enumeration;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.springframework.util.SystemPropertyUtils;

/**
 * <pre>
 * 功能说明：CAS 客户端过滤器（edu.yale.its.tp.cas.client.filter.CASFilter），另外把本应用的服务器名和 CAS 注销地址
 * 记在静态属性中，供退出登录时拼注销地址使用。
 * 初始化参数：CASFilter 的参数（loginUrl、validateUrl、serverName 等），以及
 * edu.yale.its.tp.cas.client.filter.logoutUrl（CAS 注销地址；不配时由 loginUrl 把末尾的 login 换成 logout 得到）。
 * 参数值中的 ${名称:默认值} 取同名的系统属性（如本服务器 http、https 端口 jetty.http.port、cas.https.port）。
 * </pre>
 */
public class SSOFilter extends CASFilter {

	/** CAS 注销地址的初始化参数名 */
	public static final String LOGOUT_INIT_PARAM = "edu.yale.its.tp.cas.client.filter.logoutUrl";

	/** 本应用的服务器名（host:port），即初始化参数 serverName */
	public static String CAS_SERVER_NAME;

	/** CAS 注销地址 */
	public static String CAS_LOGOUT_URL;

	@Override
	public void init(final FilterConfig original) throws ServletException {
		// The config is wrapped before super.init so that CASFilter reads the resolved values. A
		// null parameter is returned as null without any resolution.
		FilterConfig config = new FilterConfig() {
			public String getFilterName() {
				return original.getFilterName();
			}

			public ServletContext getServletContext() {
				return original.getServletContext();
			}

			public Enumeration<String> getInitParameterNames() {
				return original.getInitParameterNames();
			}

			public String getInitParameter(String name) {
				String value = original.getInitParameter(name);
				return value == null ? null : SystemPropertyUtils.resolvePlaceholders(value);
			}
		};
		super.init(config);
		// Static fields are shared by all instances, so the last filter to initialize sets them.
		CAS_SERVER_NAME = config.getInitParameter(SERVERNAME_INIT_PARAM);
		String logoutUrl = config.getInitParameter(LOGOUT_INIT_PARAM);
		if (logoutUrl == null || logoutUrl.trim().length() == 0) {
			String loginUrl = config.getInitParameter(LOGIN_INIT_PARAM);
			// Example: a login URL ending in /cas/login gives /cas/logout. If the login URL ends
			// any other way, the configured blank value, or null, is kept.
			if (loginUrl != null && loginUrl.endsWith("login")) {
				logoutUrl = loginUrl.substring(0, loginUrl.length() - "login".length()) + "logout";
			}
		}
		CAS_LOGOUT_URL = logoutUrl;
	}
}
