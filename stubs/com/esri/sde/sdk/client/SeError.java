/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * Error code and description of an SeException.
 */
public class SeError {

	private final int sdeError;
	private final String errDesc;

	public SeError(int sdeError, String errDesc) {
		this.sdeError = sdeError;
		this.errDesc = errDesc;
	}

	public int getSdeError() {
		return sdeError;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
