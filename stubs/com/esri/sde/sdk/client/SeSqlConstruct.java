/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * The table and the where clause (SQL) of a query.
 */
public class SeSqlConstruct {

	private String[] tables;
	private String where;

	public SeSqlConstruct() {
	}

	public SeSqlConstruct(String table) {
		this.tables = new String[] { table };
	}

	public SeSqlConstruct(String table, String where) {
		this.tables = new String[] { table };
		this.where = where;
	}

	public SeSqlConstruct(String[] tables, String where) {
		this.tables = tables;
		this.where = where;
	}

	public String[] getTables() {
		return tables;
	}

	public void setTables(String[] tables) {
		this.tables = tables;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}
}
