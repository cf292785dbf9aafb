/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.util.logging;

import java.util.logging.Logger;

/**
 * Stand-in for GeoTools (not served): hands out java.util.logging loggers by name.
 */
public final class Logging {

	private Logging() {
	}

	public static Logger getLogger(String name) {
		return Logger.getLogger(name);
	}
}
