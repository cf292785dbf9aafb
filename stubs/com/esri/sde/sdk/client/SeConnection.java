/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A connection to the spatial database. Server, instance and database name are accepted as
 * given; the data are in the database that /arcsde.properties names, and the user name is the
 * owner (SQL schema) of unqualified table names.
 */
public class SeConnection {

	public static final int SE_TRANSACTION_AUTOCOMMIT = 1;
	public static final int SE_TRANSACTION_MANUAL = 0;

	private final String server;
	private final String instance;
	private final String database;
	private final String user;
	private Connection jdbc;

	public SeConnection(String server, int instance, String database, String user, String password) throws SeException {
		this(server, String.valueOf(instance), database, user, password);
	}

	public SeConnection(String server, String instance, String database, String user, String password) throws SeException {
		if (user == null || user.trim().equals("")) {
			throw new SeException("user name is empty");
		}
		this.server = server;
		this.instance = instance;
		this.database = database;
		this.user = user.trim();
		this.jdbc = SdeStore.open();
		try {
			java.sql.Statement st = jdbc.createStatement();
			st.execute("CREATE SCHEMA IF NOT EXISTS " + this.user.toUpperCase());
			st.execute("SET SCHEMA " + this.user.toUpperCase());
			st.close();
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public String getServer() {
		return server;
	}

	public String getInstance() {
		return instance;
	}

	public String getDatabaseName() {
		return database;
	}

	public String getUser() {
		return user;
	}

	/** The JDBC connection under this connection. */
	Connection jdbc() throws SeException {
		if (jdbc == null) {
			throw new SeException("connection is closed");
		}
		return jdbc;
	}

	public boolean isClosed() {
		return jdbc == null;
	}

	/**
	 * 0 (SE_TRANSACTION_MANUAL) starts manual transactions, other values commit each change.
	 */
	public void setTransactionAutoCommit(int autoCommit) throws SeException {
		try {
			jdbc().setAutoCommit(autoCommit != 0);
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public void startTransaction() throws SeException {
		try {
			jdbc().setAutoCommit(false);
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public void commitTransaction() throws SeException {
		try {
			if (!jdbc().getAutoCommit()) {
				jdbc().commit();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	public void rollbackTransaction() throws SeException {
		try {
			if (!jdbc().getAutoCommit()) {
				jdbc().rollback();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * All layers in the catalog.
	 */
	public Vector<SeLayer> getLayers() throws SeException {
		Vector<SeLayer> layers = new Vector<SeLayer>();
		try {
			PreparedStatement ps = jdbc().prepareStatement("select OWNER, TABLE_NAME, SPATIAL_COLUMN from " + SdeStore.LAYERS + " order by LAYER_ID");
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					layers.add(new SeLayer(this, rs.getString(1) + "." + rs.getString(2), rs.getString(3)));
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
		return layers;
	}

	public void close() throws SeException {
		if (jdbc != null) {
			try {
				if (!jdbc.getAutoCommit()) {
					jdbc.commit();
				}
				jdbc.close();
			} catch (SQLException e) {
				throw SdeStore.wrap(e);
			} finally {
				jdbc = null;
			}
		}
	}
}
