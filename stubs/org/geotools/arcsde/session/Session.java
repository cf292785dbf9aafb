/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeFilter;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeQueryInfo;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeTable;
import com.esri.sde.sdk.client.SeUpdate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.geotools.arcsde.versioning.ArcSdeVersionHandler;

/**
 * A pooled session on one connection.
 */
class Session implements ISession {

	private final SessionPool pool;
	private final SeConnection conn;
	private final Map<String, SeLayer> layers = new HashMap<String, SeLayer>();
	private boolean disposed = true;

	Session(SessionPool pool, SeConnection conn) {
		this.pool = pool;
		this.conn = conn;
	}

	void activate() {
		disposed = false;
	}

	private void check() throws IOException {
		if (disposed) {
			throw new IOException("session is disposed");
		}
	}

	private static IOException io(SeException e) {
		return new IOException(e.getSeError().getErrDesc(), e);
	}

	public SeConnection getSeConnection() {
		return conn;
	}

	/**
	 * The layer of a table; the spatial column is the one the catalog lists for it.
	 */
	public SeLayer getLayer(String layerName) throws IOException {
		check();
		String key = layerName.trim().toUpperCase();
		SeLayer layer = layers.get(key);
		if (layer == null) {
			try {
				for (SeLayer l : conn.getLayers()) {
					String name = l.getName().toUpperCase();
					if (name.equals(key) || name.equals(conn.getUser().toUpperCase() + "." + key)) {
						layer = l;
					}
				}
			} catch (SeException e) {
				throw io(e);
			}
			if (layer == null) {
				throw new IOException("layer does not exist: " + layerName);
			}
			layers.put(key, layer);
		}
		return layer;
	}

	public SeTable getTable(String tableName) throws IOException {
		check();
		try {
			return new SeTable(conn, tableName);
		} catch (SeException e) {
			throw io(e);
		}
	}

	public SeQuery createAndExecuteQuery(String[] propertyNames, SeSqlConstruct sql) throws IOException {
		check();
		try {
			SeQuery q = new SeQuery(conn, propertyNames, sql);
			q.prepareQuery();
			q.execute();
			return q;
		} catch (SeException e) {
			throw io(e);
		}
	}

	/**
	 * The version handler is ignored in this stub, unlike GeoTools, where the session hands the
	 * query to the handler to set it up for its version before the query is prepared.
	 */
	public SeQuery prepareQuery(SeQueryInfo qInfo, SeFilter[] spatialConstraints, ArcSdeVersionHandler version) throws IOException {
		check();
		try {
			SeQuery q = new SeQuery(conn, qInfo.getColumns(), qInfo.getConstruct());
			q.prepareQuery();
			if (spatialConstraints != null && spatialConstraints.length > 0) {
				q.setSpatialConstraints((short) 2, false, spatialConstraints);
			}
			return q;
		} catch (SeException e) {
			throw io(e);
		}
	}

	public SeInsert createSeInsert() throws IOException {
		check();
		try {
			return new SeInsert(conn);
		} catch (SeException e) {
			throw io(e);
		}
	}

	public SeUpdate createSeUpdate() throws IOException {
		check();
		try {
			return new SeUpdate(conn);
		} catch (SeException e) {
			throw io(e);
		}
	}

	public SeDelete createSeDelete() throws IOException {
		check();
		try {
			return new SeDelete(conn);
		} catch (SeException e) {
			throw io(e);
		}
	}

	public void close(SeQuery query) throws IOException {
		try {
			query.close();
		} catch (SeException e) {
			throw io(e);
		}
	}

	public void commitTransaction() throws IOException {
		try {
			conn.commitTransaction();
		} catch (SeException e) {
			throw io(e);
		}
	}

	public void rollbackTransaction() throws IOException {
		try {
			conn.rollbackTransaction();
		} catch (SeException e) {
			throw io(e);
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Gives the session back to its pool (once).
	 */
	public void dispose() {
		if (!disposed) {
			disposed = true;
			layers.clear();
			pool.release(this);
		}
	}

	void closeConnection() {
		try {
			conn.close();
		} catch (SeException e) {
			// the connection is gone either way
		}
	}
}
