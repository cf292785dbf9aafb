/*
 * Converts login request log records between the entity, the web form and string maps, and turns
 * aggregated query rows into statistics forms. The entity, form and map methods follow one
 * pattern: single-record methods do the mapping, and list methods loop in order and return null
 * for null or empty input. The statistics path runs in two steps. buildStatFormList reads rows of
 * Object[] with the date in column 0 and the count in column 1. ConvertFormListToStatFormList then
 * copies those forms into WeblogStatForm objects.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.Weblog;
import com.ixderio.agsupport.base.web.weblog.form.WeblogForm;
import com.ixderio.agsupport.base.web.weblog.form.WeblogStatForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录请求日志转换器
 *
 */
public class WeblogConvertor {

    /**
     * Copies id, login time, IP and login date unchanged; a null entity gives null.
     */
    public static WeblogForm convertVoToForm(Weblog entity) {
        if (entity != null) {
            WeblogForm form = new WeblogForm();
            form.setId(entity.getId());
            form.setLoginTime(entity.getLoginTime());
            form.setIp(entity.getIp());
            form.setLoginDate(entity.getLoginDate());
            return form;
        }
        return null;
    }

    /**
     * Fills the given entity. The id, login time and login date are copied even when null, but the
     * IP is trimmed and written only when non-blank.
     */
    public static void convertFormToVo(WeblogForm form, Weblog entity) {
        if (entity != null && form != null) {
            entity.setId(form.getId());
            entity.setLoginTime(form.getLoginTime());
            if (form.getIp() != null && form.getIp().trim().length() > 0) {
                entity.setIp(form.getIp().trim());
            }
            entity.setLoginDate(form.getLoginDate());
        }
    }

    /**
     * A null log entry yields a null form at the same position.
     */
    public static List<WeblogForm> convertVoListToFormList(List<Weblog> weblogList) {
        if (weblogList != null && weblogList.size() > 0) {
            List<WeblogForm> weblogFormList = new ArrayList<>();
            for (int i = 0; i < weblogList.size(); i++) {
                weblogFormList.add(convertVoToForm(weblogList.get(i)));
            }
            return weblogFormList;
        }
        return null;
    }

    /**
     * Every element must be non-null; both time fields are formatted to strings for output.
     */
    public static List<Map> convertVoListToMapList(List<Weblog> weblogList) {
        if (weblogList != null && weblogList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < weblogList.size(); i++) {
                Weblog entity = weblogList.get(i);
                Map<String, String> map = new HashMap<>();
                // A null id becomes "" so the map holds only strings.
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                // loginTime keeps the time of day; loginDate uses the date-only pattern.
                map.put("loginTime", DateUtils.dateTimeToString(entity.getLoginTime(), "yyyy-MM-dd HH:mm:ss"));
                map.put("ip", entity.getIp());
                map.put("loginDate", DateUtils.dateTimeToString(entity.getLoginDate(), "yyyy-MM-dd"));
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Creates a new Weblog per form; a null form adds an unfilled entity.
     */
    public static List<Weblog> convertFormListToVoList(List<WeblogForm> weblogFormList) {
        if (weblogFormList != null && weblogFormList.size() > 0) {
            List<Weblog> weblogList = new ArrayList<>();
            for (int i = 0; i < weblogFormList.size(); i++) {
                Weblog weblog = new Weblog();
                convertFormToVo(weblogFormList.get(i),weblog);
				weblogList.add(weblog);
            }
            return weblogList;
        }
        return null;
    }


    /**
     * Each row must be an Object[], such as a multi-column query result row, or the cast throws
     * ClassCastException. Null or empty input returns null.
     */
    public static List<WeblogForm> buildStatFormList(List list) {
        List<WeblogForm> result = null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object[] objs = (Object[]) list.get(i);
                WeblogForm form = buildStatForm(objs);
                result.add(form);
            }
            return result;
        }
        return result;
    }


    /**
     * The date and count are taken as strings via toString, so a row whose second value is the
     * number 5 gives count "5". The array needs at least two non-null entries. A null array
     * returns null, which buildStatFormList then stores as a null element.
     */
    public static WeblogForm buildStatForm(Object[] objs) {
        WeblogForm form = null;
        if (objs != null) {
            form = new WeblogForm();
            form.setDate(objs[0].toString());//日期
            form.setCount(objs[1].toString());//次数
        }
        return form;
    }

    /**
     * Copies seven fields one to one into a new WeblogStatForm. Every list element must be
     * non-null, and null or empty input returns null.
     */
    public static List<WeblogStatForm> ConvertFormListToStatFormList(List<WeblogForm> list) {
        List<WeblogStatForm> result = null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            for (int i=0; i<list.size(); i++) {
                WeblogForm form = list.get(i);
                WeblogStatForm statForm = new WeblogStatForm();
                statForm.setBeginDate(form.getBeginDate());
                statForm.setEndDate(form.getEndDate());
                statForm.setCount(form.getCount());
                statForm.setLoginDate(form.getLoginDate());
                statForm.setLoginTime(form.getLoginTime());
                statForm.setDate(form.getDate());
                statForm.setIp(form.getIp());
                result.add(statForm);
            }
            return result;
        }
        return result;
    }
}
