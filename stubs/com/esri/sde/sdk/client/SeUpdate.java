/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Updates the rows of a table that a where clause selects, with the values of the row to set.
 */
public class SeUpdate extends SdeWrite {

	private String where;

	public SeUpdate(SeConnection conn) throws SeException {
		super(conn);
	}

	public void toTable(String table, String[] columns, String where) throws SeException {
		prepare(table, columns);
		this.where = where;
	}

	public void execute() throws SeException {
		getRowToSet();
		StringBuilder sql = new StringBuilder("update ").append(SdeStore.sqlName(table, conn)).append(" set ");
		for (int i = 0; i < columns.length; i++) {
			sql.append(i > 0 ? ", " : "").append(columns[i]).append(" = ?");
		}
		if (where != null && !where.trim().equals("")) {
			sql.append(" where ").append(where);
		}
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement(sql.toString());
			try {
				bind(ps, 1);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}
}
