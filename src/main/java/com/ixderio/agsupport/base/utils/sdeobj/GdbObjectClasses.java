/*
 * A plain bean of seven read-write properties, with no logic or validation.
 */
package com.ixderio.agsupport.base.utils.sdeobj;

/**
 * GdbObjectClasses
 */
public class GdbObjectClasses {

	private Long id;
	private String aliasName;
	private String name;
	/**
	 * Through ReflectBeans.convert, a numeric string such as "42" becomes a Long here, and a blank
	 * string becomes null.
	 */
	private Long datasetId;
	private String geometryType;
	/**
	 * Spelled databaseName here but dataBaseName in GdbFeatureDataset. Both normalize to
	 * "databasename", so one map key fills either class through ReflectBeans.mapToBean.
	 * ReflectBeans.copy matches exact names, so it does not carry this value between the two
	 * classes.
	 */
	private String databaseName;
	private String owner;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getDatasetId() {
		return datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public String getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(String geometryType) {
		this.geometryType = geometryType;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
