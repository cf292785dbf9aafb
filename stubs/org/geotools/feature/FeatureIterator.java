/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature;

/**
 * Stand-in for GeoTools (not served): iterator over the features of a FeatureCollection; close releases
 * what it holds.
 */
public interface FeatureIterator<F> {

	boolean hasNext();

	F next();

	void close();
}
