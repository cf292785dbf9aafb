/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * A spatial filter of a query: the table and spatial column it applies to, and the method
 * (spatial relation) that a feature's shape must have with the filter.
 */
public abstract class SeFilter {

	/** Envelopes overlap. */
	public static final int METHOD_ENVP = 0;
	public static final int METHOD_ENVP_BY_GRID = 1;
	/** Centroid of the feature in the filter shape. */
	public static final int METHOD_CP = 2;
	/** Lines cross. */
	public static final int METHOD_LCROSS = 3;
	/** Share a boundary point or edge. */
	public static final int METHOD_COMMON = 4;
	public static final int METHOD_CP_OR_LCROSS = 5;
	/** Edge touch or area intersect. */
	public static final int METHOD_ET_OR_AI = 6;
	public static final int METHOD_ET_OR_II = 7;
	/** Area intersect. */
	public static final int METHOD_AI = 8;
	/** Interior intersect. */
	public static final int METHOD_II = 9;
	public static final int METHOD_AI_NO_ET = 10;
	public static final int METHOD_II_NO_ET = 11;
	/** Filter shape contains the feature. */
	public static final int METHOD_PC = 12;
	/** Feature contains the filter shape. */
	public static final int METHOD_SC = 13;
	public static final int METHOD_PC_NO_ET = 14;
	public static final int METHOD_SC_NO_ET = 15;
	/** Point in polygon. */
	public static final int METHOD_PIP = 16;
	public static final int METHOD_IDENTICAL = 17;

	private final String table;
	private final String column;
	private final int method;
	private boolean truth = true;

	protected SeFilter(String table, String column, int method) {
		this.table = table;
		this.column = column;
		this.method = method;
	}

	public String getTable() {
		return table;
	}

	public String getSpatialColumn() {
		return column;
	}

	public int getMethod() {
		return method;
	}

	public boolean getTruth() {
		return truth;
	}

	public void setTruth(boolean truth) {
		this.truth = truth;
	}

	/** Whether a feature shape passes this filter. */
	abstract boolean accepts(com.vividsolutions.jts.geom.Geometry feature);
}
