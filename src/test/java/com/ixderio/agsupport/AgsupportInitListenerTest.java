/*
 * Starts the web application and checks that its start-up listener has loaded config.properties
 * into static fields. Both static JDBC utilities must be able to reach the application's database.
 */
package com.ixderio.agsupport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;

/**
 * AgsupportInitListener, run by the started application: config.properties is read into WebsConstantsUtil
 * and ServiceActMonitorJdbc, whose data sources reach the application's database.
 */
public class AgsupportInitListenerTest extends WebAppTestSupport {

	@Test
	public void settingsAreLoadedAndTheirDataSourcesReachTheDatabase() throws Exception {
		// The first request makes sure the application has started, so the listener has already
		// run before the static fields are read.
		assertEquals(200, get("/login/login.action").status);
		assertEquals("ORG", WebsConstantsUtil.APP_ABOVE_LAYER_NAME);
		assertEquals("AGSupport", WebsConstantsUtil.APP_CODE);
		assertEquals("target/agsupport-files/engine", WebsConstantsUtil.ENGINE_PATH);
		String sql = "SELECT COUNT(*) FROM OM_USER WHERE LOGIN_NAME = 'admin'";
		// The seeded admin login exists once. Getting a count of 1 through each utility shows that
		// both reach the same seeded database.
		assertEquals(1, WebsConstantsUtil.jdbcUtil.queryForInt(sql));
		assertEquals(1, ServiceActMonitorJdbc.jdbcUtil.queryForInt(sql));
	}
}
