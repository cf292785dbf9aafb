/*
 * Struts2 action base whose static helpers reach the current request, response, session, servlet
 * context and parameters through Struts2Utils, so they work only while a request is being handled.
 * The login helpers read and write the logged-in user in the session through AdsOrgContext. The
 * render and toJson methods pass output straight to the utilities, forwarding the optional header
 * strings unchanged.
 */
package com.ixderio.ads.fw.common.struts2;

import com.ixderio.ads.fw.utils.JsonUtils;
import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.opensymphony.xwork2.ActionSupport;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Struts2 Action基类.
 * 
 * 提供当前请求的Request、Response、Session、应用上下文，当前登录用户，
 * 以及直接向客户端输出文本、Html、Json的方法。
 * 输出方法可带头信息参数，形如 "encoding:GBK"（默认UTF-8）、"no-cache:false"（默认不缓存）。
 */
@SuppressWarnings("serial")
public class BaseAction extends ActionSupport {

	/** 重新加载列表的返回结果名 */
	public static final String RELOAD = "reload";

	/** 当前请求。 */
	public static HttpServletRequest getRequest() {
		return Struts2Utils.getRequest();
	}

	/** 当前响应。 */
	public static HttpServletResponse getResponse() {
		return Struts2Utils.getResponse();
	}

	/** 当前Session，不存在时建立。 */
	public static HttpSession getSession() {
		return Struts2Utils.getSession();
	}

	/** 应用上下文。 */
	public static ServletContext getApplication() {
		return Struts2Utils.getServletContext();
	}

	/** 请求参数。 */
	public static String getParameter(String name) {
		return Struts2Utils.getParameter(name);
	}

	/** 当前登录用户，未登录时为null。 */
	public LoginUserForm getLoginUser() {
		// Reads the user through the session returned by getSession, so the lookup always goes
		// through the current HttpSession.
		return AdsOrgContext.getLoginUser(getSession());
	}

	/** 把登录用户放入当前Session。 */
	public void setLoginUserSession(LoginUserForm loginUser) {
		AdsOrgContext.setLoginUser(getSession(), loginUser);
	}

	/** 当前登录用户的Id，未登录时为null。 */
	public Long getLoginUserId() {
		LoginUserForm user = getLoginUser();
		// Returns null for a missing user instead of throwing.
		return user != null ? user.getUserId() : null;
	}

	/**
	 * 把对象转为json串：集合、数组转为json数组，字符串原样返回，其他转为json对象，日期转为字符串。
	 * @param object 对象
	 * @return json串
	 */
	public static String toJson(Object object) {
		return JsonUtils.toJson(object);
	}

	/** 直接输出文本。 */
	public static void renderText(String text, String... headers) {
		Struts2Utils.renderText(text, headers);
	}

	/** 直接输出Html。 */
	public static void renderHtml(String html, String... headers) {
		Struts2Utils.renderHtml(html, headers);
	}

	/** 直接输出json串。 */
	public static void renderJson(String json, String... headers) {
		Struts2Utils.renderJson(json, headers);
	}

	/** 把对象转为json串后输出。 */
	public static void renderJson(Object object, String... headers) {
		// The overload is chosen by static type: a String argument picks the method above and is
		// sent as is, while any other object is converted to JSON first.
		Struts2Utils.renderJson(object, headers);
	}
}
