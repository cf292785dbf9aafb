/*
 * Servlet listener that forwards container start and stop events to AgComInitConfig, printing any
 * startup exception instead of rethrowing it to the container.
 */
package com.ixderio.agcom.common;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 系统启动和终止时的操作类
 */
public class AgComInitListener implements ServletContextListener {

	public void contextDestroyed(ServletContextEvent sce) {
		AgComInitConfig.contextDestroyed(sce.getServletContext());

	}

	public void contextInitialized(ServletContextEvent sce) {
		try {
			AgComInitConfig.contextInitialized(sce.getServletContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
