/*
 * Looks up layer metadata and opens connections for the spatial services. The two layer lookups
 * differ only in their SQL; each passes its query, table name and owner to readLayerInfo. That
 * method reads the first row into an AgLayerInfo and always closes the result set and statement,
 * but leaves the caller's connection open. getConnection tries the pool keyed by the data source
 * ID first, then falls back to a direct JDBC connection using the decrypted password. The static
 * getSeShape builds an SDE shape from WKT in a layer's coordinate reference.
 */
package com.ixderio.agcom.spatial.service.impl;

import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeShape;
import com.ixderio.agcom.dbpool.DBPoolManager;
import com.ixderio.agcom.dbpool.DESedeUtil;
import com.ixderio.agcom.spatial.bean.AgLayerInfo;
import com.ixderio.agcom.spatial.service.IAgSpatialUtilsService;
import com.ixderio.agcom.system.bean.DataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * 空间服务公用方法
 */
@Service
public class AgSpatialUtilsServiceImpl implements IAgSpatialUtilsService {

	private static final Log LOG = LogFactory.getLog(AgSpatialUtilsServiceImpl.class);

	/**
	 * 用图层的坐标参考把 WKT 转为 SDE 图形；WKT 为空或解析失败返回 null
	 */
	public static SeShape getSeShape(SeLayer layer, String wkt) {
		// Null or blank WKT returns null without touching the layer.
		if (wkt == null || wkt.trim().equals("")) {
			return null;
		}
		try {
			SeShape shape = new SeShape(layer.getCoordRef());
			shape.generateFromText(wkt);
			return shape;
		} catch (Exception e) {
			LOG.error("WKT转换为SDE图形出错：" + wkt, e);
			return null;
		}
	}

	@Override
	public AgLayerInfo getLayerInfoByLayerNameForSDE(String tableName, String owner, Connection conn) throws SQLException {
		// Names are compared upper-cased on both sides, so owner sde and table Roads match
		// registry rows stored in any case.
		String sql = "select l.SPATIAL_COLUMN, l.SRID, r.ROWID_COLUMN from SDE.LAYERS l, SDE.TABLE_REGISTRY r"
				+ " where upper(l.TABLE_NAME) = upper(?) and upper(l.OWNER) = upper(?)"
				+ " and upper(r.TABLE_NAME) = upper(l.TABLE_NAME) and upper(r.OWNER) = upper(l.OWNER)";
		return readLayerInfo(conn, sql, tableName, owner);
	}

	@Override
	public AgLayerInfo getLayerInfoByLayerNameForPostGis(String tableName, String owner, Connection conn) throws SQLException {
		// No row ID column is read from the database here; the literal objectid is returned as the
		// third column for every layer.
		String sql = "select f_geometry_column, srid, 'objectid' from geometry_columns"
				+ " where upper(f_table_name) = upper(?) and upper(f_table_schema) = upper(?)";
		return readLayerInfo(conn, sql, tableName, owner);
	}

	private AgLayerInfo readLayerInfo(Connection conn, String sql, String tableName, String owner) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, tableName);
			stmt.setString(2, owner);
			rs = stmt.executeQuery();
			// Only the first row is read; a query with no row is reported as an unregistered layer
			// through SQLException.
			if (!rs.next()) {
				throw new SQLException("图层" + owner + "." + tableName + "未注册");
			}
			AgLayerInfo info = new AgLayerInfo();
			info.setSpatialColumn(rs.getString(1));
			info.setSrid(rs.getString(2));
			info.setObjectid(rs.getString(3));
			return info;
		} finally {
			DBPoolManager.closeResultSet(rs);
			DBPoolManager.closeStatement(stmt);
		}
	}

	@Override
	public Connection getConnection(DataSource ds) {
		// The pool name is the data source ID as a string, so the ID must be non-null before
		// calling.
		Connection conn = DBPoolManager.getConnection(ds.getId().toString());
		if (conn == null) {
			try {
				Class.forName(ds.getDriver());
				// The stored password is 3DES ciphertext, so it is decrypted before connecting.
				conn = DriverManager.getConnection(ds.getUrl(), ds.getUser(), DESedeUtil.desDecrypt(ds.getPassword()));
			} catch (Exception e) {
				// Failures are logged and swallowed, leaving conn null, which callers must check.
				LOG.error("连接数据源" + ds.getId() + "出错！", e);
			}
		}
		return conn;
	}
}
