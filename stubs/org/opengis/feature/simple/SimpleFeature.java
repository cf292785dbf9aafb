/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.opengis.feature.simple;

import java.util.Collection;

import org.opengis.feature.Property;

/**
 * Stand-in for GeoTools (not served): a feature whose values follow the attributes of its SimpleFeatureType.
 */
public interface SimpleFeature {

	String getID();

	SimpleFeatureType getFeatureType();

	/** The properties in attribute order. */
	Collection<Property> getProperties();

	Object getAttribute(int index);

	Object getAttribute(String name);

	int getAttributeCount();
}
