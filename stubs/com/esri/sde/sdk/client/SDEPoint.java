/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * A coordinate pair.
 */
public class SDEPoint {

	private double x;
	private double y;

	public SDEPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
