/*
 * Stand-in for the ArcSDE Java client library (com.esri.sde.sdk.client), not the ESRI code:
 * a plain replacement that keeps its data in an H2 database (see SdeStore).
 */
package com.esri.sde.sdk.client;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Geometry of a shape (SeShape.toSeGeometry); asText() gives its geometry text (WKT).
 */
public class SeGeometry {

	private final Geometry geometry;

	SeGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public String asText() {
		return geometry.toText();
	}
}
