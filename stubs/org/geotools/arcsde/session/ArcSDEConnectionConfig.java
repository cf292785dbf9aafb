/*
 * Stand-in for GeoTools' ArcSDE session classes (org.geotools.arcsde), not the GeoTools code:
 * a plain session pool over the ArcSDE client stand-in (com.esri.sde.sdk.client).
 */
package org.geotools.arcsde.session;

/**
 * Connection settings of a session pool.
 */
public class ArcSDEConnectionConfig {

	private String serverName;
	private String portNumber;
	private String databaseName;
	private String userName;
	private String password;
	private Integer minConnections;
	private Integer maxConnections;
	private Integer connTimeOut;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getMinConnections() {
		return minConnections;
	}

	public void setMinConnections(Integer minConnections) {
		this.minConnections = minConnections;
	}

	public Integer getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(Integer maxConnections) {
		this.maxConnections = maxConnections;
	}

	public Integer getConnTimeOut() {
		return connTimeOut;
	}

	public void setConnTimeOut(Integer connTimeOut) {
		this.connTimeOut = connTimeOut;
	}
}
