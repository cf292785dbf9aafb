/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * A table (OWNER.TABLE). Columns that a layer of the catalog names as its spatial column have
 * the shape type (8).
 */
public class SeTable {

	private final SeConnection conn;
	private final String name;

	public SeTable(SeConnection conn, String name) throws SeException {
		this.conn = conn;
		this.name = name;
	}

	public String getName() {
		return SdeStore.sqlName(name, conn);
	}

	public String getQualifiedName() {
		return SdeStore.sqlName(name, conn);
	}

	/**
	 * Creates the table with the given columns; the configuration keyword is accepted and not used.
	 */
	public void create(SeColumnDefinition[] columns, String keyword) throws SeException {
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(SdeStore.sqlName(name, conn)).append(" (");
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(columns[i].getName().toUpperCase()).append(' ').append(columns[i].sqlType());
			if (!columns[i].allowNulls()) {
				sql.append(" NOT NULL");
			}
		}
		sql.append(')');
		execute(sql.toString());
	}

	/**
	 * Drops the table with its data.
	 */
	public void delete() throws SeException {
		execute("DROP TABLE " + SdeStore.sqlName(name, conn));
	}

	private void execute(String sql) throws SeException {
		try {
			Statement st = conn.jdbc().createStatement();
			try {
				st.execute(sql);
			} finally {
				st.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * The columns of the table, in table order.
	 */
	public SeColumnDefinition[] describe() throws SeException {
		Set<String> spatial = spatialColumns(conn, SdeStore.owner(name, conn), SdeStore.table(name));
		List<SeColumnDefinition> list = new ArrayList<SeColumnDefinition>();
		try {
			DatabaseMetaData md = conn.jdbc().getMetaData();
			ResultSet rs = md.getColumns(null, SdeStore.owner(name, conn), SdeStore.table(name), null);
			try {
				while (rs.next()) {
					String col = rs.getString("COLUMN_NAME");
					int type = spatial.contains(col.toUpperCase()) ? SeColumnDefinition.TYPE_SHAPE
							: SeColumnDefinition.typeOf(rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"));
					list.add(new SeColumnDefinition(col, type, rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"),
							rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls));
				}
			} finally {
				rs.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
		if (list.isEmpty()) {
			throw new SeException("table does not exist: " + SdeStore.sqlName(name, conn));
		}
		return list.toArray(new SeColumnDefinition[list.size()]);
	}

	/**
	 * The columns of the table as registered columns (name and type code).
	 */
	public SeRegisteredColumn[] getColumnList() throws SeException {
		SeColumnDefinition[] defs = describe();
		SeRegisteredColumn[] cols = new SeRegisteredColumn[defs.length];
		for (int i = 0; i < defs.length; i++) {
			cols[i] = new SeRegisteredColumn(defs[i].getName(), defs[i].getType());
		}
		return cols;
	}

	/** Upper-case names of the spatial columns of a table, from the catalog. */
	static Set<String> spatialColumns(SeConnection conn, String owner, String table) throws SeException {
		Set<String> set = new HashSet<String>();
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("select SPATIAL_COLUMN from " + SdeStore.LAYERS + " where OWNER = ? and TABLE_NAME = ?");
			try {
				ps.setString(1, owner);
				ps.setString(2, table);
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					set.add(rs.getString(1).toUpperCase());
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
		return set;
	}

	/** Row id column of a table registered with SDE-maintained row ids, or null. */
	static String sdeRowIdColumn(SeConnection conn, String owner, String table) throws SeException {
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("select ROWID_COLUMN from " + SdeStore.TABLE_REGISTRY
					+ " where OWNER = ? and TABLE_NAME = ? and ROWID_TYPE = ?");
			try {
				ps.setString(1, owner);
				ps.setString(2, table);
				ps.setInt(3, SeRegistration.SE_REGISTRATION_ROW_ID_COLUMN_TYPE_SDE);
				ResultSet rs = ps.executeQuery();
				return rs.next() ? rs.getString(1) : null;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * Statistics of a column over the rows a query finds.
	 */
	public static class SeTableStats {

		public static final int SE_MIN_STATS = 1;
		public static final int SE_AVERAGE_STATS = 2;
		public static final int SE_MAX_STATS = 4;
		public static final int SE_STDDEV_STATS = 8;
		public static final int SE_COUNT_STATS = 16;
		public static final int SE_DISTINCT_STATS = 32;
		public static final int SE_ALL_STATS = 63;

		private int count;
		private double sum;
		private double min;
		private double max;
		private boolean numeric = true;
		private final Vector<Object> distinctValues = new Vector<Object>();

		SeTableStats() {
		}

		void add(Object value) {
			if (value == null) {
				return;
			}
			if (!distinctValues.contains(value)) {
				distinctValues.add(value);
			}
			if (value instanceof Number) {
				double d = ((Number) value).doubleValue();
				if (count == 0) {
					min = max = d;
				} else {
					min = Math.min(min, d);
					max = Math.max(max, d);
				}
				sum += d;
			} else {
				numeric = false;
			}
			count++;
		}

		public int getCount() {
			return count;
		}

		public double getMin() {
			return numeric ? min : 0;
		}

		public double getMax() {
			return numeric ? max : 0;
		}

		public double getAverage() {
			return numeric && count > 0 ? sum / count : 0;
		}

		public Vector<Object> getDistinctValues() {
			return distinctValues;
		}

		public int getDistinctValuesCount() {
			return distinctValues.size();
		}
	}
}
