/*
 * Hands out JDBC connections in two ways: directly through DriverManager, using the driver, URL
 * and credentials read from MonitorConfigInfo, or from a DataSource bound under a JNDI name. Both
 * methods print any caught exception and return null. The caller owns any connection returned and
 * must close it.
 */
package com.ixderio.agserver.onlineservice.monitor.util;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class ConnectionFactory {
	/**
	 * These four values are read once, when the class is first initialized. Later changes to the
	 * configuration do not reach these fields.
	 */
	private static String  DRIVER_CLASS    =MonitorConfigInfo.getInstance().getDriverClass();
	private static String  DB_URL          =MonitorConfigInfo.getInstance().getDbUrl();
	private static String  DB_USER         =MonitorConfigInfo.getInstance().getDbUser();
	private static String  DB_PASSWORD     =MonitorConfigInfo.getInstance().getDbPassword();
	/**
	 * 获取数据库连接
	 * @return
	 */
	public static Connection getConnection()
	{
		Connection conn = null;
		try {
			// Loading the class by name lets older drivers register themselves with DriverManager.
			// An unknown class name ends in a printed trace and null.
			Class.forName(DRIVER_CLASS);
			conn = DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}
	
	public static  Connection getConnectionByJNDI()
	{
		Connection conn=null;
		DataSource ds=null;
		try
		{
			try {
				Context initCtx = new InitialContext();
				// Returns null and prints the stack trace if the name "micgis" is not bound or the
				// lookup fails.
				ds=(DataSource)initCtx.lookup("micgis");
				if(ds!=null)
				{
					conn=ds.getConnection();
				}
			} catch (Exception e) {
				e.printStackTrace();
				conn=null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return conn;
	}
}
