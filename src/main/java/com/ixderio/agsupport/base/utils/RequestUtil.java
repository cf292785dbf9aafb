/*
 * Collects an HTTP request's parameters into a ReflectMap, so that later lookups ignore the case
 * of names. Single values are stored as they are, and repeated parameters are joined with commas:
 * a=1&a=2 gives "1,2". Names differing only by case share one entry, and the later one wins.
 */
package com.ixderio.agsupport.base.utils;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具类
 */
public class RequestUtil {

	private RequestUtil() {
	}

	/**
	 * 把请求的全部参数放入ReflectMap：单值参数为字符串，多值参数以逗号连接
	 * @param request 请求
	 * @return 参数名 -> 参数值
	 */
	@SuppressWarnings("unchecked")
	public static ReflectMap getMapByRequest(HttpServletRequest request) {
		ReflectMap map = new ReflectMap();
		if (request == null) {
			return map;
		}
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			String[] values = request.getParameterValues(name);
			if (values == null || values.length == 0) {
				map.put(name, null);
			} else if (values.length == 1) {
				map.put(name, values[0]);
			} else {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < values.length; i++) {
					if (i > 0) {
						sb.append(",");
					}
					sb.append(values[i]);
				}
				map.put(name, sb.toString());
			}
		}
		return map;
	}
}
