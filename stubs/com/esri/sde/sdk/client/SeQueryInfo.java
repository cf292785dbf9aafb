/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * Columns and SQL construct of a query.
 */
public class SeQueryInfo {

	private String[] columns;
	private SeSqlConstruct construct;

	public SeQueryInfo() {
	}

	public String[] getColumns() {
		return columns;
	}

	public void setColumns(String[] columns) throws SeException {
		this.columns = columns;
	}

	public SeSqlConstruct getConstruct() {
		return construct;
	}

	public void setConstruct(SeSqlConstruct construct) throws SeException {
		this.construct = construct;
	}
}
