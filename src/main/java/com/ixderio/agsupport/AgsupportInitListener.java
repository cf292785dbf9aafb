/*
 * Servlet context listener that runs the ConfigProperties initialization once at web application
 * startup, before requests are served. Shutdown does nothing.
 */
package com.ixderio.agsupport;

import com.ixderio.agsupport.base.utils.ConfigProperties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 初始化AG支撑平台中启动时需要加载的内容</br>
 */
public class AgsupportInitListener implements ServletContextListener {

	public void contextDestroyed(ServletContextEvent event) {

	}

	public void contextInitialized(ServletContextEvent event) {
		ConfigProperties.initConfigProperties();
	}
}
