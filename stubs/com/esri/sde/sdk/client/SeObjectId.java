/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * A row id.
 */
public class SeObjectId {

	private final long id;

	public SeObjectId(long id) {
		this.id = id;
	}

	public long longValue() {
		return id;
	}
}
