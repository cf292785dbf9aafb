/*
 * Carries the three values read for a registered spatial layer: the spatial column name, the SRID
 * and the object ID column name, all kept as strings.
 */
package com.ixderio.agcom.spatial.bean;

/**
 * 空间库中图层的描述信息：空间字段、空间参考号（SRID）和 OBJECTID 字段
 */
public class AgLayerInfo {
	private String spatialColumn;
	/**
	 * The SRID is stored as a string even when the database returns a number.
	 */
	private String srid;
	private String objectid;

	public String getSpatialColumn() {
		return spatialColumn;
	}

	public void setSpatialColumn(String spatialColumn) {
		this.spatialColumn = spatialColumn;
	}

	public String getSrid() {
		return srid;
	}

	public void setSrid(String srid) {
		this.srid = srid;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}
}
