package com.ixderio.agcom.spatial.service;

import com.ixderio.agcom.spatial.bean.AgLayerInfo;
import com.ixderio.agcom.system.bean.DataSource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 空间服务公用方法：图层描述信息、数据源连接
 */
public interface IAgSpatialUtilsService {

	/**
	 * 从 SDE 的图层登记表（SDE.LAYERS、SDE.TABLE_REGISTRY）取图层的空间列、SRID 和 OBJECTID 列
	 */
	AgLayerInfo getLayerInfoByLayerNameForSDE(String tableName, String owner, Connection conn) throws SQLException;

	/**
	 * 从 PostGIS 的 geometry_columns 取图层的空间列和 SRID，OBJECTID 列取 objectid
	 */
	AgLayerInfo getLayerInfoByLayerNameForPostGis(String tableName, String owner, Connection conn) throws SQLException;

	/**
	 * 取数据源的数据库连接：有连接池时取池中连接，否则按数据源的驱动、地址和账号直接连接；连不上时返回 null
	 */
	Connection getConnection(DataSource ds);
}
