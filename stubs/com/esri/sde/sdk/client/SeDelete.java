/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.Statement;
import java.sql.SQLException;

/**
 * Deletes the rows of a table that a where clause selects.
 */
public class SeDelete {

	private final SeConnection conn;

	public SeDelete(SeConnection conn) throws SeException {
		this.conn = conn;
	}

	/**
	 * Deletes at once; an empty where clause deletes every row.
	 */
	public void fromTable(String table, String where) throws SeException {
		String sql = "delete from " + SdeStore.sqlName(table, conn)
				+ (where != null && !where.trim().equals("") ? " where " + where : "");
		try {
			Statement st = conn.jdbc().createStatement();
			try {
				st.executeUpdate(sql);
			} finally {
				st.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public void close() throws SeException {
	}
}
