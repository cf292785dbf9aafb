/*
 * Carries one map parameter record between the map parameter action and its service; grid pages,
 * the edit form and saved values all use it, through plain getters and setters with no checks. The
 * action's save sets isDefault to 1 for the first parameter and 0 for other new ones. When
 * busChangeId and roadPathId are both present, save copies roadPathId onto that bus change.
 * Display names for the road path and the bus change sit beside their ids.
 */
package com.ixderio.agsupport.base.web.MapParam.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class AgSupMapParamForm extends BaseForm{
	private Long id;
	private String name;
	private String tileType;
	private String reference;
	private String mapextent;
	private String zoomscales;
	private String mapxy;
	private Long zoom;
	private Long roadPathId;
	/**
	 * 1 marks the default map parameter and 0 any other; the value is assigned by the action's
	 * save.
	 */
	private Long isDefault;
	private Long discodeId;
	/**
	 * Read together with roadPathId: only when both are set does saving also update the bus
	 * change's road id.
	 */
	private Long busChangeId;
	private String roadPathName;
	private String busChangeName;

	public Long getRoadPathId() {
		return roadPathId;
	}

	public void setRoadPathId(Long roadPathId) {
		this.roadPathId = roadPathId;
	}

	public String getMapxy() {
		return mapxy;
	}

	public void setMapxy(String mapxy) {
		this.mapxy = mapxy;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMapextent() {
		return mapextent;
	}

	public void setMapextent(String mapextent) {
		this.mapextent = mapextent;
	}

	public Long getZoom() {
		return zoom;
	}

	public void setZoom(Long zoom) {
		this.zoom = zoom;
	}

	public String getZoomscales() {
		return zoomscales;
	}

	public void setZoomscales(String zoomscales) {
		this.zoomscales = zoomscales;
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

	public String getRoadPathName() {
		return roadPathName;
	}

	/**
	 * Writes roadPathName, the same field that setRoadPathName sets, so a request parameter under
	 * either name fills it.
	 */
	public void setMapPathName(String roadPathName) {
		this.roadPathName = roadPathName;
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

	public Long getBusChangeId() {
		return busChangeId;
	}

	public void setBusChangeId(Long busChangeId) {
		this.busChangeId = busChangeId;
	}

	public String getBusChangeName() {
		return busChangeName;
	}

	public void setBusChangeName(String busChangeName) {
		this.busChangeName = busChangeName;
	}

	public void setRoadPathName(String roadPathName) {
		this.roadPathName = roadPathName;
	}
}
