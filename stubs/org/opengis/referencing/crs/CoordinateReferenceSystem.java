/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.opengis.referencing.crs;

/**
 * Stand-in for GeoTools (not served): the coordinate reference system interface of GeoAPI.
 * A system is known here only by its WKT text, which is written to the .prj file of a shapefile.
 */
public interface CoordinateReferenceSystem {

	/** The WKT text of this system. */
	String toWKT();
}
