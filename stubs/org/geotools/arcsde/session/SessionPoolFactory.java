/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

import java.io.IOException;

/**
 * The session pool factory (one for the application).
 */
public class SessionPoolFactory implements ISessionPoolFactory {

	private static final SessionPoolFactory INSTANCE = new SessionPoolFactory();

	protected SessionPoolFactory() {
	}

	public static SessionPoolFactory getInstance() {
		return INSTANCE;
	}

	public ISessionPool createPool(ArcSDEConnectionConfig config) throws IOException {
		return new SessionPool(config);
	}
}
