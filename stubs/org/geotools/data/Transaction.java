/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data;

import java.io.IOException;

/**
 * Stand-in for GeoTools (not served): a unit of work on a data store: commit writes what was added,
 * rollback drops it.
 */
public interface Transaction {

	void commit() throws IOException;

	void rollback() throws IOException;

	void close() throws IOException;
}
