/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

/**
 * Coordinate reference of a layer: false origin and units (kept as layer settings; shapes are
 * stored in their own coordinates) and an optional coordinate system description.
 */
public class SeCoordinateReference {

	private double falseX;
	private double falseY;
	private double xyUnits = 1;
	private String coordSys;

	public SeCoordinateReference() {
	}

	public void setXY(double falseX, double falseY, double xyUnits) throws SeException {
		this.falseX = falseX;
		this.falseY = falseY;
		this.xyUnits = xyUnits;
	}

	public double getFalseX() {
		return falseX;
	}

	public double getFalseY() {
		return falseY;
	}

	public double getXYUnits() {
		return xyUnits;
	}

	/**
	 * The coordinate system text, or null when the layer has none.
	 */
	public String getCoordSys() {
		return coordSys;
	}

	void setCoordSys(String coordSys) {
		this.coordSys = coordSys;
	}
}
