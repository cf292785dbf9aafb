/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

/**
 * Stand-in for GeoTools (not served): write access to the features of one type, within its transaction.
 */
public interface FeatureStore<T, F> extends FeatureSource<T, F> {

	Transaction getTransaction();

	void addFeatures(FeatureCollection<T, F> collection) throws IOException;
}
