/*
 * Bridges ExtJS 3 grid and tree requests to the server side. It reads the start, limit, sort and
 * dir request parameters into a springside Page, strips empty children lists from tree JSON, and
 * detects Ajax requests by header. Missing or non-numeric paging values leave the Page as it was.
 */
package com.ixderio.ads.fw.utils;

import javax.servlet.http.HttpServletRequest;

import org.springside.modules.orm.Page;

/**
 * ExtJS 3 前台相关工具类.
 */
@SuppressWarnings("rawtypes")
public class ExtUtils {

	/** Ext Grid分页参数：起始记录位置 */
	public static final String PARAM_START = "start";
	/** Ext Grid分页参数：每页记录数 */
	public static final String PARAM_LIMIT = "limit";
	/** Ext Grid排序参数：排序字段 */
	public static final String PARAM_SORT = "sort";
	/** Ext Grid排序参数：排序方向 */
	public static final String PARAM_DIR = "dir";

	private ExtUtils() {
	}

	/**
	 * 由Ext Grid的请求参数（start、limit、sort、dir）设置分页对象的页号、页大小及排序。
	 * 未传的参数不改变分页对象原有的值。
	 * @param request 请求
	 * @param page 分页对象
	 */
	public static void initPageFromExtGridParam(HttpServletRequest request, Page page) {
		if (request == null || page == null) {
			return;
		}
		Integer start = toInt(request.getParameter(PARAM_START));
		Integer limit = toInt(request.getParameter(PARAM_LIMIT));
		if (limit != null && limit > 0) {
			page.setPageSize(limit);
			// Page numbers start at 1 and use integer division: start 40 with limit 20 gives page
			// 3, and start 30 gives page 2. A missing or negative start counts as 0, and without a
			// positive limit start is ignored.
			page.setPageNo((start != null && start > 0 ? start : 0) / limit + 1);
		}
		String sort = request.getParameter(PARAM_SORT);
		if (sort != null && sort.trim().length() > 0) {
			page.setOrderBy(sort.trim());
			String dir = request.getParameter(PARAM_DIR);
			// Sort direction defaults to Page.ASC and is otherwise passed through as given.
			page.setOrderDir(dir != null && dir.trim().length() > 0 ? dir.trim() : Page.ASC);
		}
	}

	/**
	 * Blank or non-numeric text gives null, so the caller treats it as absent.
	 */
	private static Integer toInt(String value) {
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 去掉树节点json串中空的子节点列表（"children":[]），以便Ext前台把这些节点作为可展开加载的节点。
	 * @param json 树节点json串
	 * @return 处理后的json串
	 */
	public static String removeEmptyChildrenFromTreeNode(String json) {
		if (json == null) {
			return null;
		}
		// The first pass removes an empty or null children entry with its preceding comma, e.g.
		// {"id":1,"children":[]} becomes {"id":1}. The second pass handles a leading entry with
		// its trailing comma, e.g. {"children":null,"id":1}. Both passes match at any depth.
		return json.replaceAll(",\\s*\"children\"\\s*:\\s*(\\[\\s*\\]|null)", "")
				.replaceAll("\"children\"\\s*:\\s*(\\[\\s*\\]|null)\\s*,?", "");
	}

	/**
	 * 是否是Ajax请求（请求头X-Requested-With为XMLHttpRequest）。
	 * @param request 请求
	 * @return 是否Ajax请求
	 */
	public static boolean isXmlHttpRequest(HttpServletRequest request) {
		// A null request or a missing header gives false; the header value is compared ignoring
		// case.
		return request != null && "XMLHttpRequest".equalsIgnoreCase(request.getHeader("X-Requested-With"));
	}
}
