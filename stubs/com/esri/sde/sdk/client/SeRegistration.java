/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Registration of a table in the catalog (SDE.TABLE_REGISTRY) with its row id column.
 */
public class SeRegistration {

	/** The row id column is filled by SDE (next number on insert). */
	public static final int SE_REGISTRATION_ROW_ID_COLUMN_TYPE_SDE = 1;
	public static final int SE_REGISTRATION_ROW_ID_COLUMN_TYPE_USER = 2;
	public static final int SE_REGISTRATION_ROW_ID_COLUMN_TYPE_NONE = 3;

	private final SeConnection conn;
	private final String name;
	private String rowIdColumnName;
	private int rowIdColumnType = SE_REGISTRATION_ROW_ID_COLUMN_TYPE_NONE;

	public SeRegistration(SeConnection conn, String name) throws SeException {
		this.conn = conn;
		this.name = name;
	}

	public void setRowIdColumnName(String rowIdColumnName) {
		this.rowIdColumnName = rowIdColumnName;
	}

	public void setRowIdColumnType(int rowIdColumnType) {
		this.rowIdColumnType = rowIdColumnType;
	}

	public String getRowIdColumnName() {
		return rowIdColumnName;
	}

	public int getRowIdColumnType() {
		return rowIdColumnType;
	}

	/**
	 * Writes the registration (replacing an earlier one of the table).
	 */
	public void alter() throws SeException {
		delete();
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("insert into " + SdeStore.TABLE_REGISTRY
					+ " (REGISTRATION_ID, OWNER, TABLE_NAME, ROWID_COLUMN, ROWID_TYPE) values (?, ?, ?, ?, ?)");
			try {
				ps.setLong(1, SdeStore.nextId(conn.jdbc(), SdeStore.TABLE_REGISTRY, "REGISTRATION_ID"));
				ps.setString(2, SdeStore.owner(name, conn));
				ps.setString(3, SdeStore.table(name));
				ps.setString(4, rowIdColumnName == null ? null : rowIdColumnName.toUpperCase());
				ps.setInt(5, rowIdColumnType);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * Removes the registration of the table.
	 */
	public void delete() throws SeException {
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("delete from " + SdeStore.TABLE_REGISTRY + " where OWNER = ? and TABLE_NAME = ?");
			try {
				ps.setString(1, SdeStore.owner(name, conn));
				ps.setString(2, SdeStore.table(name));
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}
}
