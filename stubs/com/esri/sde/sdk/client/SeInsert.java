/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Inserts one row into a table. When the table is registered with SDE-maintained row ids and
 * the row id column is not among the columns, the next number is given to it.
 */
public class SeInsert extends SdeWrite {

	private SeObjectId lastRowId;

	public SeInsert(SeConnection conn) throws SeException {
		super(conn);
	}

	public void intoTable(String table, String[] columns) throws SeException {
		prepare(table, columns);
	}

	/** Buffered writing is accepted; each execute writes at once. */
	public void setWriteMode(boolean buffered) throws SeException {
	}

	public void execute() throws SeException {
		lastRowId = null;
		getRowToSet();
		String owner = SdeStore.owner(table, conn);
		String tname = SdeStore.table(table);
		String rowId = SeTable.sdeRowIdColumn(conn, owner, tname);
		if (rowId != null) {
			for (String c : columns) {
				if (c.trim().equalsIgnoreCase(rowId)) {
					rowId = null;
					break;
				}
			}
		}
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		if (rowId != null) {
			cols.append(rowId).append(", ");
			marks.append("?, ");
		}
		for (int i = 0; i < columns.length; i++) {
			cols.append(i > 0 ? ", " : "").append(columns[i]);
			marks.append(i > 0 ? ", " : "").append('?');
		}
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement(
					"insert into " + owner + "." + tname + " (" + cols + ") values (" + marks + ")");
			try {
				int offset = 1;
				if (rowId != null) {
					lastRowId = new SeObjectId(SdeStore.nextId(conn.jdbc(), owner + "." + tname, rowId));
					ps.setLong(1, lastRowId.longValue());
					offset = 2;
				}
				bind(ps, offset);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public void flushBufferedWrites() throws SeException {
	}

	/** The row id that the last execute gave to its row (null when the caller gave it). */
	public SeObjectId getLastInsertedSeRowId() {
		return lastRowId;
	}
}
