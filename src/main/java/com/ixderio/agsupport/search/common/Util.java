package com.ixderio.agsupport.search.common;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeRegistration;

/**
 * SDE建表建图层用的工具：平台字段类型、要素类型与SDE类型的对照，表的注册与注销
 */
public class Util {

	/**
	 * 平台字段类型转SDE列类型，代码与SdeEditManager.setOneCol一致：
	 * 1 短整型，2 整型，3 单精度，4 双精度，5 varchar2，6 blob，7 日期，11 长整型，13 clob，14 nvarchar2；
	 * 不认识的类型按nvarchar2
	 */
	public static int getSdeDataTypeByAgcom(String fieldType) {
		String type = fieldType == null ? "" : fieldType.trim().toUpperCase();
		if (type.startsWith("NVARCHAR") || type.startsWith("NCHAR")) {
			return 14;
		}
		if (type.startsWith("VARCHAR") || type.equals("CHAR") || type.equals("STRING")) {
			return 5;
		}
		if (type.equals("SHORT") || type.equals("SMALLINT")) {
			return 1;
		}
		if (type.equals("INT") || type.equals("INTEGER")) {
			return 2;
		}
		if (type.equals("LONG")) {
			return 11;
		}
		if (type.equals("FLOAT")) {
			return 3;
		}
		if (type.equals("DOUBLE") || type.equals("NUMBER") || type.equals("BIGDECIMAL") || type.equals("DECIMAL")) {
			return 4;
		}
		if (type.equals("DATE") || type.equals("TIMESTAMP")) {
			return 7;
		}
		if (type.equals("BLOB")) {
			return 6;
		}
		if (type.equals("CLOB")) {
			return 13;
		}
		return 14;
	}

	/**
	 * 平台要素类型（1 点，3 线，4 面）转SDE图层形状类型，其他按点
	 */
	public static int getShapeTypeByAgcom(String featureType) {
		if ("3".equals(featureType)) {
			return getShapeType("line");
		}
		if ("4".equals(featureType)) {
			return getShapeType("polygon");
		}
		return getShapeType("point");
	}

	/**
	 * 形状名（point、line、polygon）转SDE图层形状类型，都允许空形状
	 */
	public static int getShapeType(String shapeName) {
		String name = shapeName == null ? "" : shapeName.trim().toLowerCase();
		int type = SeLayer.SE_NIL_TYPE_MASK;
		if (name.equals("line") || name.equals("polyline")) {
			type |= SeLayer.SE_LINE_TYPE_MASK | SeLayer.SE_SIMPLE_LINE_TYPE_MASK | SeLayer.SE_MULTIPART_TYPE_MASK;
		} else if (name.equals("polygon") || name.equals("area")) {
			type |= SeLayer.SE_AREA_TYPE_MASK | SeLayer.SE_MULTIPART_TYPE_MASK;
		} else {
			type |= SeLayer.SE_POINT_TYPE_MASK;
		}
		return type;
	}

	/**
	 * 把表注册到SDE，由SDE维护OBJECTID行号列
	 */
	public static void registerTable(SeConnection conn, String tableName) throws SeException {
		SeRegistration registration = new SeRegistration(conn, tableName);
		registration.setRowIdColumnName("OBJECTID");
		registration.setRowIdColumnType(SeRegistration.SE_REGISTRATION_ROW_ID_COLUMN_TYPE_SDE);
		registration.alter();
	}

	/**
	 * 从SDE注销表
	 */
	public static void unregisterTable(SeConnection conn, String tableName) throws SeException {
		SeRegistration registration = new SeRegistration(conn, tableName);
		registration.delete();
	}
}
