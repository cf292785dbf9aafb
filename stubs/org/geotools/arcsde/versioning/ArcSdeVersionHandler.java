/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.versioning;

/**
 * How a query treats versioned data. The stand-in keeps no versions, so every handler reads
 * the table as it is.
 */
public interface ArcSdeVersionHandler {

	/** Handler for tables that are not versioned. */
	ArcSdeVersionHandler NONVERSIONED_HANDLER = new ArcSdeVersionHandler() {
	};
}
