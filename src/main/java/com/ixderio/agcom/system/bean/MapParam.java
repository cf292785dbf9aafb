/*
 * Holds one set of map settings: extent, center and scales as strings, an Integer zoom, a
 * reference string, a name, three Long ids and an isDefault flag held as a Long. The class only
 * stores values and leaves parsing of extent, center or scales to callers.
 */
package com.ixderio.agcom.system.bean;

/**
 * 地图参数：范围、中心点、比例尺等
 */
public class MapParam {
	private Long id;
	/**
	 * Raw text; no coordinate order or separator is enforced here.
	 */
	private String extent;
	/**
	 * Integer here but Long in MapParamResult, so copying between them needs a conversion.
	 */
	private Integer zoom;
	private String center;
	private String scales;
	private String reference;
	private String name;
	private Long roadPathId;
	private Long busChangeId;
	/**
	 * A flag carried as a Long rather than a boolean, so which numbers count as default is decided
	 * outside this class.
	 */
	private Long isDefault;
	private Long discodeId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public Integer getZoom() {
		return zoom;
	}

	public void setZoom(Integer zoom) {
		this.zoom = zoom;
	}

	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public String getScales() {
		return scales;
	}

	public void setScales(String scales) {
		this.scales = scales;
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

	public Long getDiscodeId() {
		return discodeId;
	}

	public void setDiscodeId(Long discodeId) {
		this.discodeId = discodeId;
	}
}
