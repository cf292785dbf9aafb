/*
 * Public static, non-final settings for the web service code; the JDBC helper and the role list
 * stay null until assigned.
 */
package com.ixderio.agsupport.webservice.util;

import com.ixderio.agsupport.base.utils.SpringJdbcUtil;

import java.util.List;

public class WebsConstantsUtil {
    public static String WEBSERVICE_URL = "http://203.0.113.10/opus/ws/";
    public static String APP_ABOVE_LAYER_NAME = "ORG";
    public static String APP_CODE = "A_YWPT";
    public static SpringJdbcUtil jdbcUtil;
    public static String ENGINE_PATH = "";
    public static List ROLES;
}
