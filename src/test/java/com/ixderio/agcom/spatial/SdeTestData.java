package com.ixderio.agcom.spatial;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * 测试数据：独立的内存库（agcomtest），GISTEST 用户下的兴趣点 POI 和 3x3 道路网 ROAD（节点间距 500），
 * 并让 ArcSDE 替身（arcsde.jdbc.url）指向这个库
 */
public class SdeTestData {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes.
	 */
	public static final String URL = "jdbc:h2:mem:agcomtest;MODE=Oracle;DB_CLOSE_DELAY=-1";
	public static final String USER = "GISTEST";

	/**
	 * Stays open for the life of the JVM; a non-null value means the data is already built.
	 */
	private static Connection keep;

	public static synchronized void create() throws Exception {
		System.setProperty("arcsde.jdbc.url", URL);
		if (keep != null) {
			return;
		}
		keep = DriverManager.getConnection(URL, "sa", "");
		Statement st = keep.createStatement();
		st.execute("CREATE SCHEMA IF NOT EXISTS SDE");
		st.execute("CREATE SCHEMA IF NOT EXISTS " + USER);
		st.execute("CREATE TABLE " + USER + ".POI (OBJECTID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(100), KIND VARCHAR2(20), PEOPLE NUMBER(10), SHAPE CLOB)");
		st.execute("CREATE TABLE " + USER + ".ROAD (OBJECTID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(100), WIDTH NUMBER(10,2), SHAPE CLOB)");
		st.execute("INSERT INTO " + USER + ".POI VALUES (1, '市政府', '机关', 300, 'POINT (480 520)')");
		st.execute("INSERT INTO " + USER + ".POI VALUES (2, '人民医院', '医院', 800, 'POINT (120 130)')");
		st.execute("INSERT INTO " + USER + ".POI VALUES (3, '第一中学', '学校', 1500, 'POINT (880 450)')");
		st.execute("INSERT INTO " + USER + ".POI VALUES (4, '中心公园', '公园', 200, 'POINT (510 890)')");
		// Horizontal segments get ids 1 to 6 and vertical ones 7 to 12.
		int id = 1;
		// For each y of 0, 500 and 1000, two segments of 500 run from x to x+500, each named after
		// its y.
		for (int y = 0; y <= 1000; y += 500) {
			for (int x = 0; x < 1000; x += 500) {
				st.execute("INSERT INTO " + USER + ".ROAD VALUES (" + (id++) + ", '横" + y + "', 20, 'LINESTRING (" + x + " " + y + ", " + (x + 500) + " " + y + ")')");
			}
		}
		// For each x of 0, 500 and 1000, two segments of 500 run from y to y+500, each named after
		// its x.
		for (int x = 0; x <= 1000; x += 500) {
			for (int y = 0; y < 1000; y += 500) {
				st.execute("INSERT INTO " + USER + ".ROAD VALUES (" + (id++) + ", '纵" + x + "', 20, 'LINESTRING (" + x + " " + y + ", " + x + " " + (y + 500) + ")')");
			}
		}
		// the catalog tables are made by the stand-in on its first connection
		com.esri.sde.sdk.client.SeConnection c = new com.esri.sde.sdk.client.SeConnection("127.0.0.1", 5151, "sde", USER, "x");
		c.close();
		// SDE.LAYERS exists only after the connection above, so these inserts must follow it; both
		// layers cover the extent 0 to 1000.
		st.execute("INSERT INTO SDE.LAYERS (LAYER_ID, OWNER, TABLE_NAME, SPATIAL_COLUMN, EFLAGS, SRID, MINX, MINY, MAXX, MAXY) VALUES (1, '" + USER + "', 'POI', 'SHAPE', 2, 0, 0, 0, 1000, 1000)");
		st.execute("INSERT INTO SDE.LAYERS (LAYER_ID, OWNER, TABLE_NAME, SPATIAL_COLUMN, EFLAGS, SRID, MINX, MINY, MAXX, MAXY) VALUES (2, '" + USER + "', 'ROAD', 'SHAPE', 262156, 0, 0, 0, 1000, 1000)");
		// Only POI gets a row-id registration here.
		st.execute("INSERT INTO SDE.TABLE_REGISTRY (REGISTRATION_ID, OWNER, TABLE_NAME, ROWID_COLUMN, ROWID_TYPE) VALUES (1, '" + USER + "', 'POI', 'OBJECTID', 1)");
		st.close();
	}

	/** Gives the stand-in back its own setting. */
	public static void release() {
		System.clearProperty("arcsde.jdbc.url");
	}

	public static Connection connection() {
		return keep;
	}
}
