/*
 * Holds one data source record: the JDBC driver class, URL, user and password, plus spatial engine
 * settings, pool limits and flags. AgSpatialUtilsServiceImpl uses the ID as the pool key. When no
 * pooled connection exists, it loads the driver class and connects with url, user and the
 * decrypted password.
 */
package com.ixderio.agcom.system.bean;

/**
 * 数据源（AG_SUP_DATASOURCE）：数据库和空间库的连接信息
 */
public class DataSource {
	/**
	 * getConnection uses the string form of the ID as the connection pool name, so the ID must be
	 * set before connecting.
	 */
	private Long id;
	private String name;
	private String type;
	/**
	 * Must name a loadable driver class, because Class.forName is called on it for the
	 * direct-connection fallback.
	 */
	private String driver;
	private String url;
	private String user;
	/**
	 * Held as 3DES ciphertext, which getConnection decrypts with DESedeUtil before connecting.
	 */
	private String password;
	private String geotype;
	private String geoport;
	private String geouser;
	/**
	 * Pool limits are strings and are not parsed here.
	 */
	private String minconnection;
	private String maxconnection;
	/**
	 * The pooling flag is a string whose accepted values this class does not define.
	 */
	private String ispooled;
	private String version;
	private String sid;
	private String ip;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGeotype() {
		return geotype;
	}

	public void setGeotype(String geotype) {
		this.geotype = geotype;
	}

	public String getGeoport() {
		return geoport;
	}

	public void setGeoport(String geoport) {
		this.geoport = geoport;
	}

	public String getGeouser() {
		return geouser;
	}

	public void setGeouser(String geouser) {
		this.geouser = geouser;
	}

	public String getMinconnection() {
		return minconnection;
	}

	public void setMinconnection(String minconnection) {
		this.minconnection = minconnection;
	}

	public String getMaxconnection() {
		return maxconnection;
	}

	public void setMaxconnection(String maxconnection) {
		this.maxconnection = maxconnection;
	}

	public String getIspooled() {
		return ispooled;
	}

	public void setIspooled(String ispooled) {
		this.ispooled = ispooled;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
