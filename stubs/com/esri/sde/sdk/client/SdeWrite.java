/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Shared part of SeInsert and SeUpdate: binds the values of the row to set (shapes as geometry
 * text) to a statement.
 */
abstract class SdeWrite {

	final SeConnection conn;
	String table;
	String[] columns;
	SeRow row;

	SdeWrite(SeConnection conn) {
		this.conn = conn;
	}

	void prepare(String table, String[] columns) throws SeException {
		if (table == null || columns == null || columns.length == 0) {
			throw new SeException("no table or no columns");
		}
		this.table = table;
		this.columns = columns;
		SeColumnDefinition[] defs = new SeColumnDefinition[columns.length];
		for (int i = 0; i < columns.length; i++) {
			defs[i] = new SeColumnDefinition(columns[i], SeColumnDefinition.TYPE_STRING, 0, 0, true);
		}
		this.row = new SeRow(defs, new Object[columns.length]);
	}

	public SeRow getRowToSet() throws SeException {
		if (row == null) {
			throw new SeException("no table given");
		}
		return row;
	}

	void bind(PreparedStatement ps, int offset) throws SQLException {
		for (int i = 0; i < columns.length; i++) {
			Object v = row.value(i);
			if (v == null) {
				ps.setNull(offset + i, Types.NULL);
			} else if (v instanceof SeShape) {
				ps.setString(offset + i, ((SeShape) v).toWkt());
			} else {
				ps.setObject(offset + i, v);
			}
		}
	}

	public void close() throws SeException {
		row = null;
	}
}
