/*
 * Helpers that read grid request parameters: checked record ids, sent either as one
 * comma-separated value or as repeated parameters, and paging and sorting settings copied onto a
 * springside Page.
 */
package com.ixderio.agsupport.zzgx.servicemanage.util;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import javax.servlet.http.HttpServletRequest;

import org.springside.modules.orm.Page;

public class JspPageUtils {
    public static final String CHECKED_IDS = "checkedIds";
    public static final String CHECKED_IDS_SEPARATOR = ",";

    public static Long[] getCheckedIds(HttpServletRequest request) {
        String ids = request.getParameter(CHECKED_IDS);
        if (ids == null) {
            return null;
        }
        // For example checkedIds=3,7 is split into two parts; converting each part to a Long is
        // left to StringUtils.
        return StringUtils.convertStringArrayToLongArray(ids.split(CHECKED_IDS_SEPARATOR));
    }

    public static Long[] getAllCheckedIds(HttpServletRequest request) {
        Long[] ids = null;
        String[] idsStr = request.getParameterValues(CHECKED_IDS);
        if (idsStr == null || idsStr.length <= 0) {
            return ids;
        }

        ids = new Long[idsStr.length];
        for (int i = 0; i < idsStr.length; i++) {
            // Each repeated checkedIds value becomes one id; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            ids[i] = Long.parseLong(idsStr[i]);
        }

        return ids;
    }

    public static void setErrMsgOfResult(ResultForm result, String errMsg) {
        result.setSuccess(false);
        //TODO:需要将错误信息保存到result里，需要重写result这个类
    }

    public static void initPageFromJspGridParam(HttpServletRequest request, Page page) {
        request.setAttribute("minListLen", 13);

        String pageNoStr = request.getParameter("pageNo");
        String pageSizeStr = request.getParameter("pageSize");
        String sort = request.getParameter("sort");
        String dir = request.getParameter("dir");

        if (pageNoStr != null && pageNoStr.trim().length() > 0) {
            int pageNo = Integer.valueOf(pageNoStr);
            // A negative page number leaves the page's current number unchanged; a non-numeric
            // value throws NumberFormatException from Integer.valueOf.
            if (pageNo >= 0) {
                page.setPageNo(pageNo);
            }
        }

        if (pageSizeStr != null && pageSizeStr.trim().length() > 0) {
            int pageSize = Integer.valueOf(pageSizeStr);
            if (pageSize > 0) {
                page.setPageSize(pageSize);
            }
        }
        // A page size of 1, whether from the request or already on the page, is replaced by 20.
        if (page.getPageSize() == 1) {
            page.setPageSize(20);
        }

        if (sort != null && sort.trim().length() > 0) {
            page.setOrderBy(sort);
            // The direction is applied only together with a sort field, and only if it is asc or
            // desc in any letter case; it is stored lower-cased, so DESC becomes desc.
            if (dir != null && (dir.equalsIgnoreCase("desc") || dir.equalsIgnoreCase("asc"))) {
                page.setOrder(dir.toLowerCase());
            }
        }
    }

}
