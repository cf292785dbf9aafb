/*
 * Servlet listener that, at web-app startup, runs SearchConfigPlus.init with the startup event;
 * shutdown does nothing.
 */
package com.ixderio.agsupport.search;

import com.ixderio.agsupport.search.tools.SearchConfigPlus;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.support.WebApplicationContextUtils;

public class SearchInitListener implements ServletContextListener {

    @Override
    public void contextDestroyed(ServletContextEvent sce) {

    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        try {
            // The returned Spring context is discarded.
            WebApplicationContextUtils.getWebApplicationContext(sce.getServletContext());
            SearchConfigPlus config = new SearchConfigPlus();
            config.init(sce);

        } catch (Exception e) {
            // Startup failures are only printed, so the web application keeps starting.
            e.printStackTrace();
        }
    }

}
