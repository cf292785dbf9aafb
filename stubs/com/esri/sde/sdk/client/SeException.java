/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * Error of the ArcSDE client; getSeError() gives its description.
 */
public class SeException extends Exception {

	private static final long serialVersionUID = 1L;

	private final SeError seError;

	public SeException(String message) {
		super(message);
		this.seError = new SeError(-1, message);
	}

	public SeException(Throwable cause) {
		super(cause.getMessage(), cause);
		this.seError = new SeError(-1, String.valueOf(cause.getMessage()));
	}

	public SeError getSeError() {
		return seError;
	}
}
