/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A spatial layer: a table with a spatial column, listed in the catalog SDE.LAYERS.
 */
public class SeLayer {

	public static final int SE_NIL_TYPE_MASK = 1;
	public static final int SE_POINT_TYPE_MASK = 2;
	public static final int SE_LINE_TYPE_MASK = 4;
	public static final int SE_SIMPLE_LINE_TYPE_MASK = 8;
	public static final int SE_AREA_TYPE_MASK = 16;
	public static final int SE_MULTIPART_TYPE_MASK = 262144;

	private final SeConnection conn;
	private String tableName;
	private String spatialColumn;
	private String description;
	private int shapeTypes;
	private int srid;
	private SeExtent extent;
	private SeCoordinateReference coordRef = new SeCoordinateReference();

	/**
	 * A new layer, to be described by the setters and made by create().
	 */
	public SeLayer(SeConnection conn) throws SeException {
		this.conn = conn;
	}

	/**
	 * An existing layer; throws SeException when the catalog has no such layer.
	 */
	public SeLayer(SeConnection conn, String tableName, String spatialColumn) throws SeException {
		this.conn = conn;
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("select SPATIAL_COLUMN, EFLAGS, SRID, MINX, MINY, MAXX, MAXY,"
					+ " FALSEX, FALSEY, XYUNITS, COORDSYS, DESCRIPTION from " + SdeStore.LAYERS
					+ " where OWNER = ? and TABLE_NAME = ? and upper(SPATIAL_COLUMN) = upper(?)");
			try {
				ps.setString(1, SdeStore.owner(tableName, conn));
				ps.setString(2, SdeStore.table(tableName));
				ps.setString(3, spatialColumn);
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					throw new SeException("layer does not exist: " + SdeStore.sqlName(tableName, conn) + "." + spatialColumn);
				}
				this.tableName = SdeStore.sqlName(tableName, conn);
				this.spatialColumn = rs.getString(1);
				this.shapeTypes = rs.getInt(2);
				this.srid = rs.getInt(3);
				this.extent = new SeExtent(rs.getDouble(4), rs.getDouble(5), rs.getDouble(6), rs.getDouble(7));
				coordRef.setXY(rs.getDouble(8), rs.getDouble(9), rs.getObject(10) == null ? 1 : rs.getDouble(10));
				coordRef.setCoordSys(rs.getString(11));
				this.description = rs.getString(12);
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/** Qualified table name, OWNER.TABLE. */
	public String getName() {
		return tableName;
	}

	public String getQualifiedName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSpatialColumn() {
		return spatialColumn;
	}

	public void setSpatialColumnName(String spatialColumn) {
		this.spatialColumn = spatialColumn;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getShapeTypes() {
		return shapeTypes;
	}

	public void setShapeTypes(int shapeTypes) throws SeException {
		this.shapeTypes = shapeTypes;
	}

	public boolean isPoint() {
		return (shapeTypes & SE_POINT_TYPE_MASK) != 0;
	}

	public boolean isLine() {
		return (shapeTypes & (SE_LINE_TYPE_MASK | SE_SIMPLE_LINE_TYPE_MASK)) != 0;
	}

	public boolean isPoly() {
		return (shapeTypes & SE_AREA_TYPE_MASK) != 0;
	}

	public int getSrid() {
		return srid;
	}

	public SeExtent getExtent() {
		return extent;
	}

	public void setExtent(SeExtent extent) throws SeException {
		this.extent = extent;
	}

	public SeCoordinateReference getCoordRef() {
		return coordRef;
	}

	public void setCoordRef(SeCoordinateReference coordRef) {
		this.coordRef = coordRef;
	}

	/** Grid sizes are accepted and not used (shapes are filtered by JTS). */
	public void setGridSizes(double grid1, double grid2, double grid3) throws SeException {
	}

	/**
	 * Makes the layer: adds the spatial column (geometry text) to the table when it lacks it and
	 * lists the layer in the catalog. Initial size and average points are accepted and not used.
	 */
	public void create(int initialSize, int avgPoints) throws SeException {
		if (tableName == null || spatialColumn == null) {
			throw new SeException("table name and spatial column must be set");
		}
		String owner = SdeStore.owner(tableName, conn);
		String table = SdeStore.table(tableName);
		try {
			Statement st = conn.jdbc().createStatement();
			try {
				st.execute("ALTER TABLE " + owner + "." + table + " ADD COLUMN IF NOT EXISTS " + spatialColumn.toUpperCase() + " CLOB");
			} finally {
				st.close();
			}
			PreparedStatement ps = conn.jdbc().prepareStatement("insert into " + SdeStore.LAYERS
					+ " (LAYER_ID, DESCRIPTION, OWNER, TABLE_NAME, SPATIAL_COLUMN, EFLAGS, SRID, MINX, MINY, MAXX, MAXY, FALSEX, FALSEY, XYUNITS, COORDSYS)"
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			try {
				ps.setLong(1, SdeStore.nextId(conn.jdbc(), SdeStore.LAYERS, "LAYER_ID"));
				ps.setString(2, description);
				ps.setString(3, owner);
				ps.setString(4, table);
				ps.setString(5, spatialColumn.toUpperCase());
				ps.setInt(6, shapeTypes);
				ps.setInt(7, srid);
				SeExtent e = extent == null ? new SeExtent() : extent;
				ps.setDouble(8, e.getMinX());
				ps.setDouble(9, e.getMinY());
				ps.setDouble(10, e.getMaxX());
				ps.setDouble(11, e.getMaxY());
				ps.setDouble(12, coordRef.getFalseX());
				ps.setDouble(13, coordRef.getFalseY());
				ps.setDouble(14, coordRef.getXYUnits());
				ps.setString(15, coordRef.getCoordSys());
				ps.executeUpdate();
			} finally {
				ps.close();
			}
			this.tableName = owner + "." + table;
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * Removes the layer from the catalog (the table and its data stay).
	 */
	public void delete() throws SeException {
		try {
			PreparedStatement ps = conn.jdbc().prepareStatement("delete from " + SdeStore.LAYERS + " where OWNER = ? and TABLE_NAME = ?");
			try {
				ps.setString(1, SdeStore.owner(tableName, conn));
				ps.setString(2, SdeStore.table(tableName));
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw SdeStore.wrap(e);
		}
	}

	/**
	 * Statistics of the shapes a query finds: count, areas and lengths.
	 */
	public static class SeLayerStats {

		private int count;
		private double areas;
		private double minArea;
		private double maxArea;
		private double lines;
		private double minLength;
		private double maxLength;

		SeLayerStats() {
		}

		void add(SeShape shape) throws SeException {
			double a = shape.getArea();
			double l = shape.getLength();
			if (count == 0) {
				minArea = maxArea = a;
				minLength = maxLength = l;
			} else {
				minArea = Math.min(minArea, a);
				maxArea = Math.max(maxArea, a);
				minLength = Math.min(minLength, l);
				maxLength = Math.max(maxLength, l);
			}
			areas += a;
			lines += l;
			count++;
		}

		public int getTotalFeatureCount() {
			return count;
		}

		/** Sum of the areas. */
		public double getAreas() {
			return areas;
		}

		public double getAverageArea() {
			return count == 0 ? 0 : areas / count;
		}

		public double getMaxArea() {
			return maxArea;
		}

		public double getMinArea() {
			return minArea;
		}

		/** Sum of the lengths. */
		public double getLines() {
			return lines;
		}

		public double getAveragelength() {
			return count == 0 ? 0 : lines / count;
		}

		public double getMaxLength() {
			return maxLength;
		}

		public double getMinLength() {
			return minLength;
		}
	}
}
