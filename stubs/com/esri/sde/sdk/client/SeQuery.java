/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import com.vividsolutions.jts.geom.Geometry;

import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A query: the columns of one table with the SQL construct's where clause, run in SQL, and the
 * spatial filters, applied to each row's shape with JTS. prepareSql runs a plain SQL statement
 * instead. Rows are read by fetch() until it gives null.
 */
public class SeQuery {

	private final SeConnection conn;
	private String[] columns;
	private SeSqlConstruct construct;
	private String sql;
	private SeFilter[] filters = new SeFilter[0];
	private List<SeRow> rows;
	private int next;

	public SeQuery(SeConnection conn) throws SeException {
		this.conn = conn;
	}

	public SeQuery(SeConnection conn, String[] columns, SeSqlConstruct construct) throws SeException {
		this.conn = conn;
		this.columns = columns;
		this.construct = construct;
	}

	/** Checks that the query has a table and columns. */
	public void prepareQuery() throws SeException {
		if (construct == null || construct.getTables() == null || construct.getTables().length == 0 || columns == null) {
			throw new SeException("query has no table or no columns");
		}
	}

	public void prepareQueryInfo(SeQueryInfo info) throws SeException {
		this.columns = info.getColumns();
		this.construct = info.getConstruct();
		prepareQuery();
	}

	/** A plain SQL query, run as written. */
	public void prepareSql(String sql) throws SeException {
		this.sql = sql;
	}

	/**
	 * Spatial filters; a row must pass all of them. Search order and the results flag are accepted
	 * and not used.
	 */
	public void setSpatialConstraints(short searchOrder, boolean calcMasks, SeFilter[] filters) throws SeException {
		this.filters = filters == null ? new SeFilter[0] : filters;
	}

	public void execute() throws SeException {
		rows = sql != null ? runSql(sql) : run(columns, construct);
		next = 0;
	}

	/**
	 * The next row, or null when there is none.
	 */
	public SeRow fetch() throws SeException {
		if (rows == null) {
			throw new SeException("query is not executed");
		}
		return next < rows.size() ? rows.get(next++) : null;
	}

	public void close() throws SeException {
		rows = null;
	}

	/**
	 * Statistics of one column over the rows that the query info's construct and this query's
	 * spatial filters find. The mask and distinct-value limit are accepted; all statistics are
	 * worked out.
	 */
	public SeTable.SeTableStats calculateTableStatistics(String column, int mask, SeQueryInfo info, int maxDistinct) throws SeException {
		SeTable.SeTableStats stats = new SeTable.SeTableStats();
		for (SeRow row : run(new String[] { column }, info.getConstruct())) {
			stats.add(row.value(0));
		}
		return stats;
	}

	/**
	 * Area and length statistics of the shapes that the query info's construct and this query's
	 * spatial filters find.
	 */
	public SeLayer.SeLayerStats calculateLayerStatistics(SeQueryInfo info) throws SeException {
		SeSqlConstruct c = info.getConstruct();
		String table = c.getTables()[0];
		Set<String> spatial = SeTable.spatialColumns(conn, SdeStore.owner(table, conn), SdeStore.table(table));
		if (spatial.isEmpty()) {
			throw new SeException("not a layer: " + table);
		}
		SeLayer.SeLayerStats stats = new SeLayer.SeLayerStats();
		for (SeRow row : run(new String[] { spatial.iterator().next() }, c)) {
			SeShape s = row.getShape(0);
			if (s != null && !s.isNil()) {
				stats.add(s);
			}
		}
		return stats;
	}

	private List<SeRow> run(String[] cols, SeSqlConstruct c) throws SeException {
		if (c == null || c.getTables() == null || c.getTables().length == 0 || cols == null || cols.length == 0) {
			throw new SeException("query has no table or no columns");
		}
		String table = c.getTables()[0];
		String owner = SdeStore.owner(table, conn);
		String tname = SdeStore.table(table);
		Set<String> spatial = SeTable.spatialColumns(conn, owner, tname);
		// the shape columns of the filters are read too (after the asked columns)
		List<String> select = new ArrayList<String>(Arrays.asList(cols));
		int[] filterCol = new int[filters.length];
		for (int f = 0; f < filters.length; f++) {
			String fc = filters[f].getSpatialColumn();
			int idx = -1;
			for (int i = 0; i < select.size(); i++) {
				if (select.get(i).trim().equalsIgnoreCase(fc)) {
					idx = i;
				}
			}
			if (idx < 0) {
				select.add(fc);
				idx = select.size() - 1;
			}
			filterCol[f] = idx;
		}
		StringBuilder q = new StringBuilder("select ");
		for (int i = 0; i < select.size(); i++) {
			q.append(i > 0 ? ", " : "").append(select.get(i));
		}
		q.append(" from ").append(owner).append('.').append(tname);
		if (c.getWhere() != null && !c.getWhere().trim().equals("")) {
			q.append(" where ").append(c.getWhere());
		}
		List<SeRow> out = new ArrayList<SeRow>();
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement(q.toString());
			try {
				ResultSet rs = ps.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				SeColumnDefinition[] defs = new SeColumnDefinition[cols.length];
				for (int i = 0; i < cols.length; i++) {
					String label = md.getColumnLabel(i + 1);
					int type = spatial.contains(label.toUpperCase()) ? SeColumnDefinition.TYPE_SHAPE
							: SeColumnDefinition.typeOf(md.getColumnType(i + 1), md.getPrecision(i + 1), md.getScale(i + 1));
					defs[i] = new SeColumnDefinition(label, type, md.getPrecision(i + 1), md.getScale(i + 1), true);
				}
				while (rs.next()) {
					Object[] all = new Object[select.size()];
					for (int i = 0; i < all.length; i++) {
						Object v = rs.getObject(i + 1);
						if (v instanceof Clob) {
							Clob clob = (Clob) v;
							v = clob.getSubString(1, (int) clob.length());
						}
						boolean isShape = spatial.contains(md.getColumnLabel(i + 1).toUpperCase());
						all[i] = isShape && v != null ? new SeShape(SdeStore.readWkt(v.toString())) : v;
					}
					if (passes(all, filterCol)) {
						out.add(new SeRow(defs, Arrays.copyOf(all, cols.length)));
					}
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
		return out;
	}

	private boolean passes(Object[] values, int[] filterCol) {
		for (int f = 0; f < filters.length; f++) {
			Object v = values[filterCol[f]];
			if (!(v instanceof SeShape)) {
				return false;
			}
			Geometry g = ((SeShape) v).geometry();
			if (g == null || !filters[f].accepts(g)) {
				return false;
			}
		}
		return true;
	}

	private List<SeRow> runSql(String statement) throws SeException {
		List<SeRow> out = new ArrayList<SeRow>();
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement(statement);
			try {
				ResultSet rs = ps.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				int n = md.getColumnCount();
				SeColumnDefinition[] defs = new SeColumnDefinition[n];
				for (int i = 0; i < n; i++) {
					defs[i] = new SeColumnDefinition(md.getColumnLabel(i + 1),
							SeColumnDefinition.typeOf(md.getColumnType(i + 1), md.getPrecision(i + 1), md.getScale(i + 1)),
							md.getPrecision(i + 1), md.getScale(i + 1), true);
				}
				while (rs.next()) {
					Object[] v = new Object[n];
					for (int i = 0; i < n; i++) {
						v[i] = rs.getObject(i + 1);
						if (v[i] instanceof Clob) {
							Clob clob = (Clob) v[i];
							v[i] = clob.getSubString(1, (int) clob.length());
						}
					}
					out.add(new SeRow(defs, v));
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
		return out;
	}
}
