/*
 * Holds map settings in a result shape: mapExtent, mapXY and zoomScales strings, a Long zoom,
 * tileType, and the same roadPathId, busChangeId and isDefault Longs as MapParam. No code here
 * converts from MapParam, so any copying must map the differently named properties one by one.
 */
package com.ixderio.agcom.system.bean;

/**
 * 地图参数查询结果
 */
public class MapParamResult {
	private Long id;
	private String mapExtent;
	/**
	 * Long, while MapParam.zoom is Integer, so a copied value needs intValue or Long.valueOf, with
	 * null handled first to avoid an unboxing NullPointerException.
	 */
	private Long zoom;
	private String mapXY;
	private String zoomScales;
	private String reference;
	private String name;
	/**
	 * Has no counterpart in MapParam, so it must be filled from another source.
	 */
	private String tileType;
	private Long roadPathId;
	private Long busChangeId;
	private Long isDefault;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMapExtent() {
		return mapExtent;
	}

	public void setMapExtent(String mapExtent) {
		this.mapExtent = mapExtent;
	}

	public Long getZoom() {
		return zoom;
	}

	public void setZoom(Long zoom) {
		this.zoom = zoom;
	}

	public String getMapXY() {
		return mapXY;
	}

	public void setMapXY(String mapXY) {
		this.mapXY = mapXY;
	}

	public String getZoomScales() {
		return zoomScales;
	}

	public void setZoomScales(String zoomScales) {
		this.zoomScales = zoomScales;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTileType() {
		return tileType;
	}

	public void setTileType(String tileType) {
		this.tileType = tileType;
	}

	public Long getRoadPathId() {
		return roadPathId;
	}

	public void setRoadPathId(Long roadPathId) {
		this.roadPathId = roadPathId;
	}

	public Long getBusChangeId() {
		return busChangeId;
	}

	public void setBusChangeId(Long busChangeId) {
		this.busChangeId = busChangeId;
	}

	public Long getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Long isDefault) {
		this.isDefault = isDefault;
	}
}
