/*
 * Mutable settings holder for road network analysis. It carries the road layer name and attribute
 * field names, numeric step values, a default width, and the server address, database and account
 * used to reach the spatial database. It has no logic beyond field access.
 */
package com.ixderio.agcom.roadAnalysis.topo;

/**
 * 路网分析参数：路网图层及字段、垂点和搜索步长、SDE 连接信息
 */
public class AnalysisParam {
	private Long id;
	private long chuiDianPace;
	/**
	 * Layer and field names are stored as given; nothing here checks that the layer or fields
	 * exist.
	 */
	private String layerName;
	private String roadNameField;
	/**
	 * A plain numeric width, kept alongside roadWidthField; this class does not decide which of
	 * the two is used.
	 */
	private long roadWidth;
	private String roadWidthField;
	private long searchRecPace;
	private String password;
	/**
	 * Server address and port are strings, unlike the numeric step values, so neither is parsed or
	 * range-checked here.
	 */
	private String serverIP;
	private String database;
	private String userName;
	private String serverPort;
	/**
	 * Starts at 2 when no pool size is set; the setter accepts any int, including zero or a
	 * negative value.
	 */
	private int poolSize = 2;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getChuiDianPace() {
		return chuiDianPace;
	}

	public void setChuiDianPace(long chuiDianPace) {
		this.chuiDianPace = chuiDianPace;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getRoadNameField() {
		return roadNameField;
	}

	public void setRoadNameField(String roadNameField) {
		this.roadNameField = roadNameField;
	}

	public long getRoadWidth() {
		return roadWidth;
	}

	public void setRoadWidth(long roadWidth) {
		this.roadWidth = roadWidth;
	}

	public String getRoadWidthField() {
		return roadWidthField;
	}

	public void setRoadWidthField(String roadWidthField) {
		this.roadWidthField = roadWidthField;
	}

	public long getSearchRecPace() {
		return searchRecPace;
	}

	public void setSearchRecPace(long searchRecPace) {
		this.searchRecPace = searchRecPace;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}
}
