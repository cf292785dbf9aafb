/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * Definition of a table column: name, type code, size, scale, nullable.
 */
public class SeColumnDefinition {

	public static final int TYPE_SMALLINT = 1;
	public static final int TYPE_INTEGER = 2;
	public static final int TYPE_FLOAT = 3;
	public static final int TYPE_DOUBLE = 4;
	public static final int TYPE_STRING = 5;
	public static final int TYPE_BLOB = 6;
	public static final int TYPE_DATE = 7;
	public static final int TYPE_SHAPE = 8;
	public static final int TYPE_CLOB = 13;
	public static final int TYPE_INT64 = 11;
	public static final int TYPE_NSTRING = 14;

	private String name;
	private int type;
	private int size;
	private int scale;
	private boolean nullable;

	public SeColumnDefinition(String name, int type, int size, int scale, boolean nullable) throws SeException {
		this.name = name;
		this.type = type;
		this.size = size;
		this.scale = scale;
		this.nullable = nullable;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getSize() {
		return size;
	}

	public short getScale() {
		return (short) scale;
	}

	public boolean allowNulls() {
		return nullable;
	}

	/** SQL column type for this definition (used when a table is created). */
	String sqlType() {
		switch (type) {
		case TYPE_SMALLINT:
			return "SMALLINT";
		case TYPE_INTEGER:
			return "INTEGER";
		case TYPE_INT64:
			return "BIGINT";
		case TYPE_FLOAT:
			return "REAL";
		case TYPE_DOUBLE:
			return scale > 0 ? "NUMBER(" + (size > 0 ? size : 38) + "," + scale + ")" : "DOUBLE";
		case TYPE_DATE:
			return "TIMESTAMP";
		case TYPE_BLOB:
			return "BLOB";
		case TYPE_SHAPE:
		case TYPE_CLOB:
			return "CLOB";
		default:
			return "VARCHAR2(" + (size > 0 ? size : 255) + ")";
		}
	}

	/** Type code for a JDBC column type. */
	static int typeOf(int sqlType, int precision, int scale) {
		if ((sqlType == java.sql.Types.DECIMAL || sqlType == java.sql.Types.NUMERIC) && scale == 0 && precision > 0) {
			return precision <= 4 ? TYPE_SMALLINT : precision <= 10 ? TYPE_INTEGER : TYPE_INT64;
		}
		switch (sqlType) {
		case java.sql.Types.SMALLINT:
		case java.sql.Types.TINYINT:
			return TYPE_SMALLINT;
		case java.sql.Types.INTEGER:
			return TYPE_INTEGER;
		case java.sql.Types.BIGINT:
			return TYPE_INT64;
		case java.sql.Types.REAL:
		case java.sql.Types.FLOAT:
			return TYPE_FLOAT;
		case java.sql.Types.DOUBLE:
		case java.sql.Types.DECIMAL:
		case java.sql.Types.NUMERIC:
			return TYPE_DOUBLE;
		case java.sql.Types.DATE:
		case java.sql.Types.TIME:
		case java.sql.Types.TIMESTAMP:
			return TYPE_DATE;
		case java.sql.Types.BLOB:
		case java.sql.Types.BINARY:
		case java.sql.Types.VARBINARY:
			return TYPE_BLOB;
		case java.sql.Types.CLOB:
		case java.sql.Types.NCLOB:
			return TYPE_CLOB;
		case java.sql.Types.NVARCHAR:
		case java.sql.Types.NCHAR:
			return TYPE_NSTRING;
		default:
			return TYPE_STRING;
		}
	}
}
