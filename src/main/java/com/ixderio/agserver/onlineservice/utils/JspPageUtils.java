/*
 * Helpers for servlet list pages. getAllCheckedIds reads the selected row ids from the repeated
 * "checkedIds" parameter. initPageFromJspGridParam copies paging and sorting request parameters
 * onto a springside Page and also sets the request attribute minListLen to 13.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.ads.fw.common.form.ResultForm;

import javax.servlet.http.HttpServletRequest;

import org.springside.modules.orm.Page;

public class JspPageUtils {

	public static final String CHECKED_IDS = "checkedIds";

	public static final String CHECKED_IDS_SEPARATOR = ",";

	/**
	 * @Description: 从页面获取所有选中的记录的ids<br>
	 * @param request
	 * @return Long[] <br>
	 */
	public static Long[] getAllCheckedIds(HttpServletRequest request) {
		Long[] ids = null;
		// getParameterValues gives null when the parameter is absent, so the method returns null
		// rather than an empty array; a non-numeric value throws NumberFormatException.
		String[] idsStr = request.getParameterValues(CHECKED_IDS);
		if (idsStr != null && idsStr.length > 0) {
			ids = new Long[idsStr.length];

			for (int i = 0; i < idsStr.length; i++) {
				ids[i] = Long.parseLong(idsStr[i]);
			}
			return ids;
		}

		return ids;
	}
	/**
	 * Only the success flag of result is changed here.
	 */
	public static void setErrMsgOfResult(ResultForm result, String errMsg) {
		
		result.setSuccess(false);
		
	}
	
	/**
	 * @Description: 初始化分页情况<br>
	 * @param request  HttpServletRequest 从中读取分页及排序参数<br>
	 * @param page Page 需要设置分页及排序的page对象<br>
	 */
	public  static void initPageFromJspGridParam(HttpServletRequest request,
			Page page) {

		//默认状态下，最短列表长度
			request.setAttribute("minListLen", 13);
		
		String pageNoStr = request.getParameter("pageNo");
		String pageSizeStr = request.getParameter("pageSize");
		String sort = request.getParameter("sort");
		String dir = request.getParameter("dir");
		
		//设置分页参数:pageNo和pageSize
		if (pageNoStr != null && pageNoStr.trim().length() > 0 && pageSizeStr != null
				&& pageSizeStr.trim().length() > 0) {
			// The emptiness test above trims, but valueOf does not: " 2" passes the test and then
			// throws NumberFormatException.
			int pageNo = Integer.valueOf(pageNoStr);
			int pageSize = Integer.valueOf(pageSizeStr);
			// A negative pageNo or a non-positive pageSize leaves the page unchanged.
			if (pageNo >= 0 && pageSize > 0) {
				page.setPageSize(pageSize);
				page.setPageNo(pageNo);
			}
			
		}else {//未传入完整分页参数时，使用默认页大小
			page.setPageSize(20);
		}
		
		// A pageSize sent without pageNo still applies: pageSize=50 alone first sets 20 in the
		// else branch, then 50 here.
		if (pageSizeStr != null && pageSizeStr.trim().length() > 0) {
			int pageSize = Integer.valueOf(pageSizeStr);
			if (pageSize > 0) {
				page.setPageSize(pageSize);
			}
			
		}
		
		//如果设置了排序属性参数sort，那么设置orderBy这个属性值；dir为desc或asc时设置排序方向
		if (sort != null && sort.trim().length() > 0) {
			page.setOrderBy(sort);
			
			// Any other dir value is ignored and the Page keeps its previous order; "DESC" is
			// stored as "desc".
			if (dir != null
					&& (dir.equalsIgnoreCase("desc") || dir
							.equalsIgnoreCase("asc"))) {
				page.setOrder(dir.toLowerCase());
			}

		}
		


	
	}

}
