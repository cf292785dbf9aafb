/*
 * Opens one JDBC connection when constructed and keeps it together with its DatabaseMetaData and a
 * schema pattern taken from the user name. The metadata reader takes these values through the
 * getters. Callers call close when done; finalize also calls close.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;

public class DBManger {
	private String schemaPattern;
	private Connection conn;
	private DatabaseMetaData dbMetaData;
	
	public DBManger(String driverClass, String url, String user, String password) throws Exception {
		initConnection(driverClass, url, user, password);
	}
	
	public String getSchemaPattern() {
		return schemaPattern;
	}

	public Connection getConn() {
		return conn;
	}

	public DatabaseMetaData getDbMetaData() {
		return dbMetaData;
	}

	/**
	 * Calling close again is harmless: the finally block sets conn to null even when closing
	 * throws, so a second call returns at once.
	 */
	public void close() {
		if (null == conn) {
			return;
		}
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			conn = null;
		}
	}
	
	public void initConnection(String driverClass, String url, String user, String password) throws Exception {
		//创建连接
		try {
			// If the driver class is missing, the error is only printed and the connection attempt
			// still goes ahead.
			Class.forName(driverClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The metadata object is taken only after Oracle remarks reporting is switched on, so
		// column REMARKS come back filled for Oracle drivers.
		conn = DriverManager.getConnection(url, user, password);
		//JDBC API 参照的是标准 SQL 约定，方法名中使用 catalog表示Oracle数据库中的 scheme，使用 schema表示Oracle 中的 owner。
		if(driverClass.indexOf("oracle") != -1) {
			((OracleConnection)conn).setRemarksReporting(true);
		}
		// Oracle stores unquoted owner names in upper case, so a user "scott" gives the pattern
		// "SCOTT" that the column lookups use.
		this.schemaPattern = user.toUpperCase();
		
		dbMetaData = conn.getMetaData();
	}
	
	@Override
	protected void finalize() throws Throwable {
		close();
		
		super.finalize();
	}
}
