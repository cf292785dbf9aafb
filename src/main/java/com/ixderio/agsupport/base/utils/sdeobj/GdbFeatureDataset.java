/*
 * A plain bean with five read-write properties and no logic.
 */
package com.ixderio.agsupport.base.utils.sdeobj;

/**
 * GdbFeatureDataset
 */
public class GdbFeatureDataset {

	private Long id;
	private String name;
	private String owner;
	private String uuid;
	/**
	 * Under ReflectBeans.mapToBean, keys such as DATA_BASE_NAME or DATABASENAME normalize to the
	 * same string as dataBaseName and fill this property.
	 */
	private String dataBaseName;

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

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getDataBaseName() {
		return dataBaseName;
	}

	public void setDataBaseName(String dataBaseName) {
		this.dataBaseName = dataBaseName;
	}

}
