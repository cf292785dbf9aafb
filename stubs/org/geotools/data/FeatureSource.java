/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

/**
 * Stand-in for GeoTools (not served): read access to the features of one type.
 */
public interface FeatureSource<T, F> {

	T getSchema();

	FeatureCollection<T, F> getFeatures() throws IOException;
}
