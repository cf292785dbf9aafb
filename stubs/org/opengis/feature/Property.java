/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.opengis.feature;

/**
 * Stand-in for GeoTools (not served): one named value of a feature (an attribute or the geometry).
 * The name is given as plain text in this stand-in.
 */
public interface Property {

	String getName();

	Object getValue();

	void setValue(Object value);
}
