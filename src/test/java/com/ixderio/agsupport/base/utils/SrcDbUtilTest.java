/*
 * Checks how SrcDbUtil maps a data-source type name to a JDBC driver class and a connection URL.
 * The type is matched ignoring case and surrounding spaces. An unknown, empty or null type gives
 * an empty string, not an exception.
 */
package com.ixderio.agsupport.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 数据源连接串：Oracle、PostgreSQL 与本机 H2。
 */
public class SrcDbUtilTest {

	@Test
	public void driverByType() {
		// Spaces around the type and its case do not matter.
		assertEquals("oracle.jdbc.driver.OracleDriver", SrcDbUtil.getDriverClassStr(" oracle "));
		assertEquals("org.postgresql.Driver", SrcDbUtil.getDriverClassStr("PostgreSQL"));
		assertEquals("org.h2.Driver", SrcDbUtil.getDriverClassStr("h2"));
		assertEquals("", SrcDbUtil.getDriverClassStr("mysql"));
		assertEquals("", SrcDbUtil.getDriverClassStr(null));
	}

	@Test
	public void urlByType() {
		// Oracle uses the thin form host:port:name.
		assertEquals("jdbc:oracle:thin:@10.0.0.1:1521:orcl", SrcDbUtil.getDbUrlStr("ORACLE", "10.0.0.1", "1521", "orcl"));
		assertEquals("jdbc:postgresql://localhost:5432/gis", SrcDbUtil.getDbUrlStr("POSTGRESQL", "localhost", "5432", "gis"));
		// For H2 the host and port are dropped and the database name follows "jdbc:h2:" as is, so
		// it can carry mem: and options.
		assertEquals("jdbc:h2:mem:agsupport;MODE=Oracle", SrcDbUtil.getDbUrlStr("H2", "localhost", "9092", "mem:agsupport;MODE=Oracle"));
		// An empty type gives an empty URL even with host, port and name present.
		assertEquals("", SrcDbUtil.getDbUrlStr("", "localhost", "1", "x"));
	}
}
