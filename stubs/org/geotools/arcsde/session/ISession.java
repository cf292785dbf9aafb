/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeFilter;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeQueryInfo;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeTable;
import com.esri.sde.sdk.client.SeUpdate;

import java.io.IOException;

import org.geotools.arcsde.versioning.ArcSdeVersionHandler;

/**
 * A session: one ArcSDE connection taken from a pool; dispose() gives it back.
 */
public interface ISession {

	SeConnection getSeConnection();

	SeLayer getLayer(String layerName) throws IOException;

	SeTable getTable(String tableName) throws IOException;

	SeQuery createAndExecuteQuery(String[] propertyNames, SeSqlConstruct sql) throws IOException;

	SeQuery prepareQuery(SeQueryInfo qInfo, SeFilter[] spatialConstraints, ArcSdeVersionHandler version) throws IOException;

	SeInsert createSeInsert() throws IOException;

	SeUpdate createSeUpdate() throws IOException;

	SeDelete createSeDelete() throws IOException;

	void close(SeQuery query) throws IOException;

	void commitTransaction() throws IOException;

	void rollbackTransaction() throws IOException;

	boolean isDisposed();

	void dispose();
}
