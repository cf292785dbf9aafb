/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.referencing.crs;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): a coordinate reference system kept as its WKT text.
 */
public class WktCRS implements CoordinateReferenceSystem {

	private final String wkt;

	public WktCRS(String wkt) {
		this.wkt = wkt;
	}

	public String toWKT() {
		return wkt;
	}

	@Override
	public String toString() {
		return wkt;
	}
}
