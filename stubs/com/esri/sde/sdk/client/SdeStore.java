/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code.
 * SdeStore is the stand-in's own helper: where the data live (an H2 database named by the
 * classpath setting /arcsde.properties), how layer and table names map to SQL names, and how
 * shapes are kept (geometry text, WKT, read and written with JTS).
 */
package com.esri.sde.sdk.client;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

final class SdeStore {

	/** Catalog of spatial layers: one row per layer (owner, table, spatial column, shape types, extent, srid). */
	static final String LAYERS = "SDE.LAYERS";
	/** Catalog of registered tables and their row id column. */
	static final String TABLE_REGISTRY = "SDE.TABLE_REGISTRY";

	private static Properties settings;

	private SdeStore() {
	}

	static synchronized Properties settings() {
		if (settings == null) {
			Properties p = new Properties();
			InputStream in = SdeStore.class.getResourceAsStream("/arcsde.properties");
			if (in != null) {
				try {
					p.load(in);
				} catch (IOException e) {
					// keep the defaults
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
			settings = p;
		}
		return settings;
	}

	private static String setting(String key, String def) {
		String v = System.getProperty(key);
		if (v == null) {
			v = settings().getProperty(key, def);
		}
		return v;
	}

	/**
	 * Opens a JDBC connection to the database that the setting arcsde.jdbc.url names (by default
	 * the application's own H2 database), and makes sure the SDE catalog tables exist.
	 */
	static Connection open() throws SeException {
		try {
			Class.forName(setting("arcsde.jdbc.driver", "org.h2.Driver"));
			Connection c = DriverManager.getConnection(
					setting("arcsde.jdbc.url", "jdbc:h2:mem:agsupport;MODE=Oracle;DB_CLOSE_DELAY=-1"),
					setting("arcsde.jdbc.user", "sa"), setting("arcsde.jdbc.password", ""));
			ensureCatalog(c);
			return c;
		} catch (ClassNotFoundException e) {
			throw new SeException(e);
		} catch (SQLException e) {
			throw new SeException(e);
		}
	}

	private static void ensureCatalog(Connection c) throws SQLException {
		Statement st = c.createStatement();
		try {
			st.execute("CREATE SCHEMA IF NOT EXISTS SDE");
			st.execute("CREATE TABLE IF NOT EXISTS " + LAYERS + " (LAYER_ID NUMBER(10) PRIMARY KEY, DESCRIPTION VARCHAR2(255),"
					+ " OWNER VARCHAR2(64) NOT NULL, TABLE_NAME VARCHAR2(128) NOT NULL, SPATIAL_COLUMN VARCHAR2(64) NOT NULL,"
					+ " EFLAGS NUMBER(10), SRID NUMBER(10), MINX NUMBER, MINY NUMBER, MAXX NUMBER, MAXY NUMBER,"
					+ " FALSEX NUMBER, FALSEY NUMBER, XYUNITS NUMBER, COORDSYS VARCHAR2(2000))");
			st.execute("CREATE TABLE IF NOT EXISTS " + TABLE_REGISTRY + " (REGISTRATION_ID NUMBER(10) PRIMARY KEY,"
					+ " OWNER VARCHAR2(64) NOT NULL, TABLE_NAME VARCHAR2(128) NOT NULL, ROWID_COLUMN VARCHAR2(64), ROWID_TYPE NUMBER(5))");
		} finally {
			st.close();
		}
	}

	/**
	 * Owner part of a "OWNER.TABLE" name, or the connection user when the name is not qualified,
	 * unless a synonym of that name in the user's schema stands for the table of another owner
	 * (as Oracle resolves the name; such a synonym keeps the table's name).
	 */
	static String owner(String name, SeConnection conn) {
		int i = name.indexOf('.');
		String owner = (i > 0 ? name.substring(0, i) : conn.getUser()).trim().toUpperCase();
		if (i < 0) {
			try {
				PreparedStatement ps = conn.jdbc().prepareStatement("select SYNONYM_FOR_SCHEMA from INFORMATION_SCHEMA.SYNONYMS"
						+ " where SYNONYM_SCHEMA = ? and SYNONYM_NAME = ?");
				ps.setString(1, owner);
				ps.setString(2, table(name));
				ResultSet rs = ps.executeQuery();
				owner = rs.next() ? rs.getString(1) : owner;
				ps.close();
			} catch (Exception e) {
				// no synonyms here: the user's own table
			}
		}
		return owner;
	}

	/** Table part of a possibly qualified name. */
	static String table(String name) {
		int i = name.lastIndexOf('.');
		return (i >= 0 ? name.substring(i + 1) : name).trim().toUpperCase();
	}

	/** SQL name of a table: OWNER.TABLE. */
	static String sqlName(String name, SeConnection conn) {
		return owner(name, conn) + "." + table(name);
	}

	static Geometry readWkt(String wkt) throws SeException {
		try {
			return new WKTReader().read(wkt);
		} catch (ParseException e) {
			throw new SeException("bad geometry text: " + e.getMessage());
		}
	}

	static long nextId(Connection c, String table, String column) throws SQLException {
		Statement st = c.createStatement();
		try {
			ResultSet rs = st.executeQuery("select max(" + column + ") from " + table);
			rs.next();
			return rs.getLong(1) + 1;
		} finally {
			st.close();
		}
	}

	static SeException wrap(SQLException e) {
		return new SeException(e);
	}
}
