/*
 * Stand-in for SpringSide 3's org.springside.modules.utils.web.ServletUtils, written from this
 * program's callers (not the SpringSide source): HTTP header helpers.
 */
package org.springside.modules.utils.web;

import javax.servlet.http.HttpServletResponse;

/**
 * Http与Servlet工具。
 */
public class ServletUtils {

	private ServletUtils() {
	}

	/** 设置客户端不缓存的响应头。 */
	public static void setDisableCacheHeader(HttpServletResponse response) {
		response.setDateHeader("Expires", 1L);
		response.addHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache, no-store, max-age=0");
	}
}
