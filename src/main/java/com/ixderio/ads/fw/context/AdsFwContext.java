/*
 * Holds framework constants and a static helper that ends the current login session; its private
 * constructor prevents instantiation.
 */
package com.ixderio.ads.fw.context;

import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.context.AdsOrgContext;

import javax.servlet.http.HttpSession;

/**
 * 框架上下文：框架级常量及当前登录会话的处理.
 */
public class AdsFwContext {

	/** 请求出错时返回的HTTP状态码 */
	public static final int REQUEST_ERROR_CODE_500 = 500;

	private AdsFwContext() {
	}

	/**
	 * 清除当前请求的登录会话：使Session失效，其中的登录用户及其他属性随之清除。
	 */
	public static void clearLoginUserSession() {
		// false means no session is created when none exists, so in that case there is nothing to
		// clear.
		HttpSession session = Struts2Utils.getSession(false);
		if (session != null) {
			AdsOrgContext.clearLoginUser(session);
			try {
				// invalidate throws IllegalStateException if the session was already invalidated;
				// that case is ignored.
				session.invalidate();
			} catch (IllegalStateException e) {
				// Session已失效
			}
		}
	}
}
