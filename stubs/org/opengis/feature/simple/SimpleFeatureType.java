/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.opengis.feature.simple;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): the schema of a simple feature: a name, a coordinate system and an
 * ordered list of attributes, each with a name, a Java binding (String, Integer, a JTS geometry
 * class ...) and a length (0 when none was given). The attribute accessors are this stand-in's own.
 */
public interface SimpleFeatureType {

	String getTypeName();

	CoordinateReferenceSystem getCoordinateReferenceSystem();

	int getAttributeCount();

	String getAttributeName(int index);

	Class<?> getAttributeBinding(int index);

	int getAttributeLength(int index);

	/** Index of the attribute with this name, or -1. */
	int indexOf(String name);

	/** Index of the first attribute bound to a JTS geometry class, or -1. */
	int getGeometryIndex();
}
