/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools (not served): a SimpleFeature holding one value per attribute of its type.
 */
public class SimpleFeatureImpl implements SimpleFeature {

	private final String id;
	private final SimpleFeatureType type;
	private final Object[] values;

	public SimpleFeatureImpl(String id, SimpleFeatureType type, Object[] values) {
		this.id = id;
		this.type = type;
		this.values = values;
	}

	public String getID() {
		return id;
	}

	public SimpleFeatureType getFeatureType() {
		return type;
	}

	public Collection<Property> getProperties() {
		List<Property> list = new ArrayList<Property>(values.length);
		for (int i = 0; i < values.length; i++) {
			final int index = i;
			list.add(new Property() {
				public String getName() {
					return type.getAttributeName(index);
				}

				public Object getValue() {
					return values[index];
				}

				public void setValue(Object value) {
					values[index] = value;
				}

				@Override
				public String toString() {
					return getName() + "=" + values[index];
				}
			});
		}
		return list;
	}

	public Object getAttribute(int index) {
		return values[index];
	}

	public Object getAttribute(String name) {
		int i = type.indexOf(name);
		return i < 0 ? null : values[i];
	}

	public int getAttributeCount() {
		return values.length;
	}
}
