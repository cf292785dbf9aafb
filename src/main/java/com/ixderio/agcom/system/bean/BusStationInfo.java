/*
 * Holds a bus station or place name with its code and location. The location may be kept both as
 * WKT text and as an AgGeometry. The four constructors fill progressively more fields and leave
 * the rest null. Nothing keeps wkt and geometry consistent with each other.
 */
package com.ixderio.agcom.system.bean;

import com.ixderio.agcom.spatial.bean.AgGeometry;

/**
 * 公交站点（或地名）：名称、编码及位置
 */
public class BusStationInfo {
	private String name;
	private String code;
	private String wkt;
	private AgGeometry geometry;

	public BusStationInfo() {
	}

	/**
	 * Sets name and code only; wkt and geometry stay null.
	 */
	public BusStationInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public BusStationInfo(String name, String code, String wkt) {
		this.name = name;
		this.code = code;
		this.wkt = wkt;
	}

	public BusStationInfo(String name, String code, String wkt, AgGeometry geometry) {
		this.name = name;
		this.code = code;
		this.wkt = wkt;
		this.geometry = geometry;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(String wkt) {
		this.wkt = wkt;
	}

	public AgGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(AgGeometry geometry) {
		this.geometry = geometry;
	}
}
