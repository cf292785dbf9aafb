/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for GeoTools (not served): makes a ShapefileDataStore for the "url" parameter (a URL of the .shp
 * file). Other parameters, such as "create spatial index", have no effect here.
 */
public class ShapefileDataStoreFactory {

	public ShapefileDataStore createNewDataStore(Map<String, Serializable> params) throws IOException {
		Object url = params.get("url");
		if (!(url instanceof URL)) {
			throw new IOException("Parameter url (a java.net.URL) is required");
		}
		return new ShapefileDataStore((URL) url);
	}
}
