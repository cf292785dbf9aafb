/*
 * Describes one map layer as a mutable bean. It holds the display scale range and order, selection
 * and visibility flags, and the field names used for theming, grouping and annotation. It also
 * holds a backing table, a tile URL, a coordinate system and an attached list of Field entries.
 * Accessors read and write the fields directly, with no checks and no derived values.
 */
package com.ixderio.agcom.system.bean;

import java.util.List;

public class ProjectLayer {
	private Long id;
	private String name;
	/**
	 * The boxed Long fields default to null, so unboxing an unset sequence, minScale or maxScale
	 * in arithmetic throws a NullPointerException.
	 */
	private Long sequence;
	private Long minScale;
	private Long maxScale;
	/**
	 * selectable and defaultShow are Strings, so which values count as true is left to callers.
	 */
	private String selectable;
	private String defaultShow;
	private String themeField;
	private String groupField1;
	private String groupField2;
	private String annoField;
	/**
	 * Unlike the boxed ids, dirTypeId is a primitive long, so an unset value reads as 0 rather
	 * than null.
	 */
	private long dirTypeId;
	private String layerType;
	private String layerId;
	private String layerTable;
	private String tileUrl;//url地址
	private String srs;//坐标系
	private String nsXml;//临时使用属性，命名空间权限
	private String spName;//临时使用属性，视图名称
	private List<Field> fields;

	public List<Field> getFields() {
		return fields;
	}

	public void setFields(List<Field> fields) {
		// Stores the caller's list reference, so later changes made through either reference are
		// visible to both.
		this.fields = fields;
	}

	public String getLayerType() {
		return layerType;
	}

	public void setLayerType(String layerType) {
		this.layerType = layerType;
	}

	public long getDirTypeId() { return dirTypeId;}

	public void setDirTypeId(long dirTypeId) { this.dirTypeId = dirTypeId;}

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
	public Long getMinScale() {
		return minScale;
	}
	/**
	 * minScale and maxScale are set separately and never compared, so a minScale above maxScale is
	 * accepted.
	 */
	public void setMinScale(Long minScale) {
		this.minScale = minScale;
	}
	public Long getMaxScale() {
		return maxScale;
	}
	public void setMaxScale(Long maxScale) {
		this.maxScale = maxScale;
	}
	public String getSelectable() {
		return selectable;
	}
	public void setSelectable(String selectable) {
		this.selectable = selectable;
	}
	public String getDefaultShow() {
		return defaultShow;
	}
	public void setDefaultShow(String defaultShow) {
		this.defaultShow = defaultShow;
	}
	public String getThemeField() {
		return themeField;
	}
	public void setThemeField(String themeField) {
		this.themeField = themeField;
	}
	public String getGroupField1() {
		return groupField1;
	}
	public void setGroupField1(String groupField1) {
		this.groupField1 = groupField1;
	}
	public String getGroupField2() {
		return groupField2;
	}
	public void setGroupField2(String groupField2) {
		this.groupField2 = groupField2;
	}
	public String getAnnoField() {
		return annoField;
	}
	public void setAnnoField(String annoField) {
		this.annoField = annoField;
	}
	public Long getSequence() {
		return sequence;
	}
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	public String getLayerTable() {
		return layerTable;
	}
	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}
	public String getTileUrl() {
		return tileUrl;
	}
	public void setTileUrl(String tileUrl) {
		this.tileUrl = tileUrl;
	}
	public String getSrs() {
		return srs;
	}
	public void setSrs(String srs) {
		this.srs = srs;
	}
	public String getNsXml() {
		return nsXml;
	}
	public void setNsXml(String nsXml) {
		this.nsXml = nsXml;
	}
	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public String getLayerId() {
		return layerId;
	}
	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}
}
