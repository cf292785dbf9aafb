/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature;

/**
 * Stand-in for GeoTools (not served): a collection of features of one type.
 */
public interface FeatureCollection<T, F> {

	FeatureIterator<F> features();

	boolean add(F feature);

	int size();
}
