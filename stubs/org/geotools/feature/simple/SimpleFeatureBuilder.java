/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools (not served): collects values in attribute order (add) and makes a feature of
 * them (buildFeature), then starts over. Missing trailing values are null; values are kept as
 * given and converted to the attribute's binding when written.
 */
public class SimpleFeatureBuilder {

	private final SimpleFeatureType type;
	private final List<Object> values = new ArrayList<Object>();
	private static long nextId = 1;

	public SimpleFeatureBuilder(SimpleFeatureType type) {
		this.type = type;
	}

	public void add(Object value) {
		values.add(value);
	}

	public SimpleFeature buildFeature(String id) {
		Object[] v = new Object[type.getAttributeCount()];
		for (int i = 0; i < v.length && i < values.size(); i++) {
			v[i] = values.get(i);
		}
		values.clear();
		if (id == null) {
			synchronized (SimpleFeatureBuilder.class) {
				id = "fid-" + (nextId++);
			}
		}
		return new SimpleFeatureImpl(id, type, v);
	}
}
