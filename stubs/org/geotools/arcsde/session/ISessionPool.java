/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

import java.io.IOException;

/**
 * A pool of sessions.
 */
public interface ISessionPool {

	ISession getSession() throws IOException;

	int getInUseCount();

	int getAvailableCount();

	int getPoolSize();

	boolean isClosed();

	void close();
}
