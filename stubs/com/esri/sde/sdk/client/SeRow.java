/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import java.util.Calendar;
import java.util.Date;

/**
 * One row: the values of the columns of a query (fetched) or of an insert or update (to set).
 * Shape values are SeShape objects.
 */
public class SeRow {

	private final SeColumnDefinition[] columns;
	private final Object[] values;

	SeRow(SeColumnDefinition[] columns, Object[] values) {
		this.columns = columns;
		this.values = values;
	}

	Object value(int i) {
		return values[i];
	}

	public SeColumnDefinition[] getColumns() {
		return columns;
	}

	public SeColumnDefinition getColumnDef(int i) throws SeException {
		check(i);
		return columns[i];
	}

	public short getNumColumns() {
		return (short) values.length;
	}

	private void check(int i) {
		if (i < 0 || i >= values.length) {
			throw new IndexOutOfBoundsException("column index out of range: " + i);
		}
	}

	public Object getObject(int i) {
		check(i);
		return values[i];
	}

	public String getString(int i) {
		check(i);
		Object v = values[i];
		if (v == null) {
			return null;
		}
		if (v instanceof SeShape) {
			return ((SeShape) v).toWkt();
		}
		return v.toString();
	}

	public String getNString(int i) {
		return getString(i);
	}

	private Number number(int i) {
		check(i);
		Object v = values[i];
		if (v == null) {
			return null;
		}
		if (v instanceof Number) {
			return (Number) v;
		}
		try {
			return Double.valueOf(v.toString().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("column " + i + " is not a number: " + v);
		}
	}

	public Short getShort(int i) {
		Number n = number(i);
		return n == null ? null : Short.valueOf(n.shortValue());
	}

	public Integer getInteger(int i) {
		Number n = number(i);
		return n == null ? null : Integer.valueOf(n.intValue());
	}

	public Long getLong(int i) {
		Number n = number(i);
		return n == null ? null : Long.valueOf(n.longValue());
	}

	public Float getFloat(int i) {
		Number n = number(i);
		return n == null ? null : Float.valueOf(n.floatValue());
	}

	public Double getDouble(int i) {
		Number n = number(i);
		return n == null ? null : Double.valueOf(n.doubleValue());
	}

	public Calendar getTime(int i) {
		check(i);
		Object v = values[i];
		if (v == null) {
			return null;
		}
		if (!(v instanceof Date)) {
			throw new IllegalArgumentException("column " + i + " is not a date: " + v);
		}
		Calendar c = Calendar.getInstance();
		c.setTime((Date) v);
		return c;
	}

	public SeShape getShape(int i) throws SeException {
		check(i);
		Object v = values[i];
		if (v == null || v instanceof SeShape) {
			return (SeShape) v;
		}
		return new SeShape(SdeStore.readWkt(v.toString()));
	}

	private void set(int i, Object v) throws SeException {
		check(i);
		values[i] = v;
	}

	public void setShort(int i, Short v) throws SeException {
		set(i, v);
	}

	public void setInteger(int i, Integer v) throws SeException {
		set(i, v);
	}

	public void setLong(int i, Long v) throws SeException {
		set(i, v);
	}

	public void setFloat(int i, Float v) throws SeException {
		set(i, v);
	}

	public void setDouble(int i, Double v) throws SeException {
		set(i, v);
	}

	public void setString(int i, String v) throws SeException {
		set(i, v);
	}

	public void setNString(int i, String v) throws SeException {
		set(i, v);
	}

	public void setTime(int i, Calendar v) throws SeException {
		set(i, v == null ? null : new java.sql.Timestamp(v.getTimeInMillis()));
	}

	public void setShape(int i, SeShape v) throws SeException {
		set(i, v);
	}
}
