/*
 * Maps rows of AG_SUP_DATASOURCE to a cached Hibernate entity describing a database connection:
 * host, port, sid, user credentials, driver class, URL, pool settings, and geo-related port and
 * type. Most values are Strings, including ports, timeout and connection counts, so converting
 * them to numbers and handling blanks falls to whoever reads them. The annotations sit on the
 * fields, so Hibernate reads the fields directly rather than through the accessors.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_DATASOURCE 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_DATASOURCE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDatasource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_DATASOURCE at persist time, with one sequence value per insert; null
	 * until then.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_DATASOURCE", sequenceName = "SEQ_AG_SUP_DATASOURCE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DATASOURCE")
	private Long id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "IP")
	private String ip;
	@Column(name = "USER_NAME")
	private String userName;
	/**
	 * The password is mapped like any other string column; this class applies no transformation
	 * when storing or reading it.
	 */
	@Column(name = "PASSWORD")
	private String password;
	@Column(name = "SYS_USER")
	private String sysUser;
	@Column(name = "SID")
	private String sid;
	/**
	 * Port, geoPort, timeout and the connection bounds are text, so a non-numeric value is
	 * accepted here and fails only where a caller parses it.
	 */
	@Column(name = "PORT")
	private String port;
	@Column(name = "GEO_PORT")
	private String geoPort;
	@Column(name = "GEO_DB_TYPE")
	private String geoDbType;
	@Column(name = "DB_TYPE")
	private String dbType;
	@Column(name = "TYPE")
	private String type;
	@Column(name = "TIMEOUT")
	private String timeout;
	/**
	 * Nothing here checks that minconnection is not greater than maxconnection; the two are
	 * independent strings.
	 */
	@Column(name = "MINCONNECTION")
	private String minconnection;
	@Column(name = "MAXCONNECTION")
	private String maxconnection;
	@Column(name = "REMARK")
	private String remark;
	@Column(name = "DRIVER_CLASS")
	private String driverClass;
	@Column(name = "DB_URL")
	private String dbUrl;
	@Column(name = "SDE_VERSION")
	private String sdeVersion;
	/**
	 * Owner is the only Long among the non-id columns, so it loads as null when its column is
	 * NULL.
	 */
	@Column(name = "OWNER")
	private Long owner;
	/**
	 * The Java field is isUsePool and its accessors are getIsUsePool and setIsUsePool, so the bean
	 * property is isUsePool. The ISUSEPOOL column holds a string, not a boolean.
	 */
	@Column(name = "ISUSEPOOL")
	private String isUsePool;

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

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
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

	public String getSysUser() {
		return sysUser;
	}

	public void setSysUser(String sysUser) {
		this.sysUser = sysUser;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getGeoPort() {
		return geoPort;
	}

	public void setGeoPort(String geoPort) {
		this.geoPort = geoPort;
	}

	public String getGeoDbType() {
		return geoDbType;
	}

	public void setGeoDbType(String geoDbType) {
		this.geoDbType = geoDbType;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	/**
	 * driverClass and dbUrl are returned as stored; this class loads no driver and checks no URL.
	 */
	public String getDbUrl() {
		return dbUrl;
	}

	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	public String getSdeVersion() {
		return sdeVersion;
	}

	public void setSdeVersion(String sdeVersion) {
		this.sdeVersion = sdeVersion;
	}

	public Long getOwner() {
		return owner;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public String getIsUsePool() {
		return isUsePool;
	}

	public void setIsUsePool(String isUsePool) {
		this.isUsePool = isUsePool;
	}

}
