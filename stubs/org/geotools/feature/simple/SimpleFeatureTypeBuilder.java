/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): builds a SimpleFeatureType attribute by attribute. length(n) sets
 * the length of the next attribute added.
 */
public class SimpleFeatureTypeBuilder {

	private String name;
	private CoordinateReferenceSystem crs;
	private final List<String> names = new ArrayList<String>();
	private final List<Class<?>> bindings = new ArrayList<Class<?>>();
	private final List<Integer> lengths = new ArrayList<Integer>();
	private int nextLength = 0;

	public void setName(String name) {
		this.name = name;
	}

	public void setCRS(CoordinateReferenceSystem crs) {
		this.crs = crs;
	}

	/** Length of the next attribute added. */
	public SimpleFeatureTypeBuilder length(int length) {
		this.nextLength = length;
		return this;
	}

	public void add(String attributeName, Class<?> binding) {
		names.add(attributeName);
		bindings.add(binding == null ? String.class : binding);
		lengths.add(nextLength);
		nextLength = 0;
	}

	public SimpleFeatureType buildFeatureType() {
		SimpleFeatureType type = new SimpleFeatureTypeImpl(name, crs, names, bindings, lengths);
		names.clear();
		bindings.clear();
		lengths.clear();
		nextLength = 0;
		return type;
	}
}
