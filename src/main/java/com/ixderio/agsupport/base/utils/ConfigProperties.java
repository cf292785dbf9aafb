/*
 * Reads config.properties from the classpath root and pushes its values into static fields of
 * other classes. The web-service settings and engine path go to WebsConstantsUtil. Two sets of
 * JDBC settings each build a SpringJdbcUtil: one is stored in WebsConstantsUtil and the other in
 * ServiceActMonitorJdbc. Those fields keep their prior values until initConfigProperties has run,
 * so it must be called before code that reads them.
 */
package com.ixderio.agsupport.base.utils;

import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * 加载config.properties属性文件
 */
public class ConfigProperties {

    public static void initConfigProperties() {
        Properties properties = new Properties();

        // The instance exists only to reach getClass(), and the leading slash resolves the name
        // from the classpath root.
        ConfigProperties rsfp = new ConfigProperties();
        //读取properties文件
        InputStream in = rsfp.getClass().getResourceAsStream("/config.properties");
        // A missing file makes the method return early and leaves every target field unchanged.
        if (in == null) {
            System.out.println("没有找到config.properties文件!");
            return;
        }
        try {
            //将属性文件流装载到Properties对象中
            properties.load(in);

            Set propertiesSet = properties.keySet();
            Iterator iter = propertiesSet.iterator();
            SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
            String strDriver = null;
            String strUrl = null;
            String userName = null;
            String password = null;
            String enginePath = null;
            String serviceDriver = null;
            String serviceUrl = null;
            String serviceUserName = null;
            String servicePassword = null;
            // Keys are matched exactly and unknown keys are ignored. A missing key leaves its
            // local value null, and that null is passed on unchanged.
            while (iter.hasNext()) {
                String key = iter.next().toString();
                if ("webservice.url".equals(key)) {
                    WebsConstantsUtil.WEBSERVICE_URL = properties.getProperty(key);
                } else if ("webservice.getdataType".equals(key)) {
                    WebsConstantsUtil.APP_ABOVE_LAYER_NAME = properties.getProperty(key);
                } else if ("webservice.appcode".equals(key)) {
                    WebsConstantsUtil.APP_CODE = properties.getProperty(key);
                } else if ("jdbc.driverClassName".equals(key)) {
                    strDriver = properties.getProperty(key);
                } else if ("jdbc.url".equals(key)) {
                    strUrl = properties.getProperty(key);
                } else if ("jdbc.username".equals(key)) {
                    userName = properties.getProperty(key);
                } else if ("jdbc.password".equals(key)) {
                    password = properties.getProperty(key);
                } else if ("engine.path".equals(key)) {
                    enginePath = properties.getProperty(key);
                } else if ("service.driverClassName".equals(key)) {
                    serviceDriver = properties.getProperty(key);
                } else if ("service.url".equals(key)) {
                    serviceUrl = properties.getProperty(key);
                } else if ("service.username".equals(key)) {
                    serviceUserName = properties.getProperty(key);
                } else if ("service.password".equals(key)) {
                    servicePassword = properties.getProperty(key);
                }
            }

            // Both data sources are configured even when some of their settings were absent.
            jdbcUtil.setDataSource(strDriver, strUrl, userName, password);
            WebsConstantsUtil.jdbcUtil = jdbcUtil;
            // A fresh instance keeps the two static fields from sharing one data source.
            jdbcUtil = new SpringJdbcUtil();
            jdbcUtil.setDataSource(serviceDriver, serviceUrl, serviceUserName, servicePassword);
            ServiceActMonitorJdbc.jdbcUtil = jdbcUtil;

            WebsConstantsUtil.ENGINE_PATH = enginePath;

        } catch (IOException e) {
            // Every assignment comes after load, so if loading fails no target field is set and
            // only the stack trace is printed.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
