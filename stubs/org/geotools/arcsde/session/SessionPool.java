/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.io.IOException;
import java.util.LinkedList;

/**
 * A pool of sessions, each on its own connection: up to maxConnections in use at once; the
 * minimum number is opened when the pool is made. getSession waits up to connTimeOut
 * milliseconds for a free session.
 */
public class SessionPool implements ISessionPool {

	private final ArcSDEConnectionConfig config;
	private final LinkedList<Session> available = new LinkedList<Session>();
	private int inUse;
	private boolean closed;

	public SessionPool(ArcSDEConnectionConfig config) throws IOException {
		this.config = config;
		int min = config.getMinConnections() == null ? 1 : config.getMinConnections().intValue();
		for (int i = 0; i < min; i++) {
			available.add(newSession());
		}
	}

	private Session newSession() throws IOException {
		try {
			SeConnection conn = new SeConnection(config.getServerName(), config.getPortNumber(), config.getDatabaseName(),
					config.getUserName(), config.getPassword());
			return new Session(this, conn);
		} catch (SeException e) {
			throw new IOException(e.getSeError().getErrDesc(), e);
		}
	}

	private int max() {
		return config.getMaxConnections() == null ? 10 : config.getMaxConnections().intValue();
	}

	public synchronized ISession getSession() throws IOException {
		if (closed) {
			throw new IOException("session pool is closed");
		}
		long timeout = config.getConnTimeOut() == null ? 0 : config.getConnTimeOut().longValue();
		long end = System.currentTimeMillis() + timeout;
		while (available.isEmpty() && inUse >= max()) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0) {
				throw new IOException("no free session in the pool (" + inUse + " in use)");
			}
			try {
				wait(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IOException("interrupted while waiting for a session");
			}
		}
		Session s = available.isEmpty() ? newSession() : available.removeFirst();
		s.activate();
		inUse++;
		return s;
	}

	synchronized void release(Session s) {
		inUse--;
		if (closed) {
			s.closeConnection();
		} else {
			available.add(s);
		}
		notifyAll();
	}

	public synchronized int getInUseCount() {
		return inUse;
	}

	public synchronized int getAvailableCount() {
		return available.size();
	}

	public synchronized int getPoolSize() {
		return inUse + available.size();
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	public synchronized void close() {
		closed = true;
		for (Session s : available) {
			s.closeConnection();
		}
		available.clear();
		notifyAll();
	}
}
