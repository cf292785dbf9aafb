/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature.simple;

import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): an immutable SimpleFeatureType made by SimpleFeatureTypeBuilder.
 */
public class SimpleFeatureTypeImpl implements SimpleFeatureType {

	private final String name;
	private final CoordinateReferenceSystem crs;
	private final List<String> names;
	private final List<Class<?>> bindings;
	private final List<Integer> lengths;

	public SimpleFeatureTypeImpl(String name, CoordinateReferenceSystem crs, List<String> names,
			List<Class<?>> bindings, List<Integer> lengths) {
		this.name = name;
		this.crs = crs;
		this.names = Collections.unmodifiableList(new ArrayList<String>(names));
		this.bindings = Collections.unmodifiableList(new ArrayList<Class<?>>(bindings));
		this.lengths = Collections.unmodifiableList(new ArrayList<Integer>(lengths));
	}

	public String getTypeName() {
		return name;
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return crs;
	}

	public int getAttributeCount() {
		return names.size();
	}

	public String getAttributeName(int index) {
		return names.get(index);
	}

	public Class<?> getAttributeBinding(int index) {
		return bindings.get(index);
	}

	public int getAttributeLength(int index) {
		return lengths.get(index);
	}

	public int indexOf(String attributeName) {
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(attributeName)) {
				return i;
			}
		}
		return -1;
	}

	public int getGeometryIndex() {
		for (int i = 0; i < bindings.size(); i++) {
			if (Geometry.class.isAssignableFrom(bindings.get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public String toString() {
		return "SimpleFeatureType " + name + names;
	}
}
