/*
 * Gives static access to the servlet request, response, session and context of the current Struts2
 * action, and writes text, HTML or JSON straight to the response. Each render call parses its
 * optional "name:value" header strings in initResponseHeader, then sets the content type, charset
 * and cache headers, and only after that writes and flushes the body. The request-related values
 * come from the Struts2 action context of the current thread, so these methods are meant to be
 * called while an action is handling a request.
 */
package com.ixderio.ads.fw.utils;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * Struts2工具类.
 * 
 * 取得当前请求的Request、Response、Session，以及直接向客户端输出文本、Html、Json。
 * 输出方法可带头信息参数，形如 "encoding:GBK"（默认UTF-8）、"no-cache:false"（默认不缓存）。
 */
public class Struts2Utils {

	private static final String HEADER_ENCODING = "encoding";
	private static final String HEADER_NOCACHE = "no-cache";
	private static final String DEFAULT_ENCODING = "UTF-8";
	private static final boolean DEFAULT_NOCACHE = true;

	private Struts2Utils() {
	}

	/** 当前请求。 */
	public static HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/** 当前响应。 */
	public static HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/** 当前Session，不存在时建立。 */
	public static HttpSession getSession() {
		return getRequest().getSession();
	}

	/** 当前Session，isNew为false且不存在时返回null。 */
	public static HttpSession getSession(boolean isNew) {
		return getRequest().getSession(isNew);
	}

	/** 当前Session中的属性，Session不存在时返回null。 */
	public static Object getSessionAttribute(String name) {
		// Passes false so that reading an attribute never creates a session as a side effect.
		HttpSession session = getSession(false);
		return session != null ? session.getAttribute(name) : null;
	}

	/** 应用上下文。 */
	public static ServletContext getServletContext() {
		return ServletActionContext.getServletContext();
	}

	/** 请求参数。 */
	public static String getParameter(String name) {
		return getRequest().getParameter(name);
	}

	/**
	 * 直接输出内容。
	 * @param contentType 内容类型
	 * @param content 内容
	 * @param headers 头信息，形如 "encoding:UTF-8"、"no-cache:true"
	 */
	public static void render(String contentType, String content, String... headers) {
		HttpServletResponse response = initResponseHeader(contentType, headers);
		try {
			// A null body is written as an empty string rather than the text "null".
			response.getWriter().write(content == null ? "" : content);
			response.getWriter().flush();
		} catch (IOException e) {
			// The checked IOException is wrapped so callers in action methods need not declare it.
			throw new IllegalStateException("输出内容失败", e);
		}
	}

	/** 直接输出文本。 */
	public static void renderText(String text, String... headers) {
		render("text/plain", text, headers);
	}

	/** 直接输出Html。 */
	public static void renderHtml(String html, String... headers) {
		render("text/html", html, headers);
	}

	/** 直接输出json串。 */
	public static void renderJson(String jsonString, String... headers) {
		render("application/json", jsonString, headers);
	}

	/** 把对象转为json串后输出。 */
	public static void renderJson(Object data, String... headers) {
		// A String argument resolves to the renderJson(String, ...) overload because it is the
		// more specific type, so only non-String objects are converted here.
		renderJson(JsonUtils.toJson(data), headers);
	}

	/**
	 * Parses headers such as "encoding:GBK" or "no-cache:false". Names are matched without regard
	 * to case and both sides are trimmed. A header with no colon, or with any name other than the
	 * two accepted ones, throws IllegalArgumentException. With no headers the result is UTF-8 and
	 * no-cache.
	 */
	private static HttpServletResponse initResponseHeader(String contentType, String... headers) {
		String encoding = DEFAULT_ENCODING;
		boolean noCache = DEFAULT_NOCACHE;
		if (headers != null) {
			for (String header : headers) {
				int idx = header.indexOf(':');
				if (idx < 0) {
					throw new IllegalArgumentException(header + "不是合法的头信息");
				}
				String name = header.substring(0, idx).trim();
				String value = header.substring(idx + 1).trim();
				if (HEADER_ENCODING.equalsIgnoreCase(name)) {
					encoding = value;
				} else if (HEADER_NOCACHE.equalsIgnoreCase(name)) {
					// Boolean.parseBoolean gives true only for "true", ignoring case, so
					// "no-cache:yes" turns caching headers off.
					noCache = Boolean.parseBoolean(value);
				} else {
					throw new IllegalArgumentException(name + "不是合法的头信息类型");
				}
			}
		}
		HttpServletResponse response = getResponse();
		// For example renderHtml(s, "encoding:GBK") gives "text/html;charset=GBK". This must run
		// before render calls getWriter, because the servlet container fixes the writer's charset
		// when the writer is obtained.
		response.setContentType(contentType + ";charset=" + encoding);
		if (noCache) {
			response.setDateHeader("Expires", 0);
			response.addHeader("Pragma", "no-cache");
			response.setHeader("Cache-Control", "no-cache");
		}
		return response;
	}
}
