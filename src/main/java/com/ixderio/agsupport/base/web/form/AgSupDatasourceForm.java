/*
 * Holds the connection and descriptive settings of one data source as bean properties on BaseForm.
 * Getters return the stored values unchanged, and setters accept anything, including null.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * AgSupDatasource 的表单（表现层对象）
 */
public class AgSupDatasourceForm extends BaseForm {

	/**
	 * Only id and owner are Long. Every other setting is a String, whether or not it looks
	 * numeric.
	 */
	private Long id;
	/**
	 * The password is stored and returned as the same plain String it was given. This class does
	 * not transform it.
	 */
	private String password;
	private String userName;
	/**
	 * geoPort, port, timeout and the connection bounds are text, so none of them is range-checked.
	 * Nothing here checks that minconnection is at most maxconnection.
	 */
	private String geoPort;
	private String ip;
	/**
	 * driverClass is only a class name string; this class does not load the class.
	 */
	private String driverClass;
	/**
	 * dbUrl and the separate ip, port and sid fields are set independently. Nothing here derives
	 * one from the others or checks that they agree.
	 */
	private String dbUrl;
	private String maxconnection;
	private String dbType;
	private String sysUser;
	private String geoDbType;
	private String port;
	private String sid;
	private String sdeVersion;
	private String type;
	private Long owner;
	/**
	 * orgName is plain text kept next to the Long owner, and this class does not link the two.
	 */
	private String orgName;
	private String name;
	private String timeout;
	private String minconnection;
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGeoPort() {
		return geoPort;
	}

	public void setGeoPort(String geoPort) {
		this.geoPort = geoPort;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	public String getMaxconnection() {
		return maxconnection;
	}

	public void setMaxconnection(String maxconnection) {
		this.maxconnection = maxconnection;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getSysUser() {
		return sysUser;
	}

	public void setSysUser(String sysUser) {
		this.sysUser = sysUser;
	}

	public String getGeoDbType() {
		return geoDbType;
	}

	public void setGeoDbType(String geoDbType) {
		this.geoDbType = geoDbType;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSdeVersion() {
		return sdeVersion;
	}

	public void setSdeVersion(String sdeVersion) {
		this.sdeVersion = sdeVersion;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getOwner() {
		return owner;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
