/*
 * Holds the settings of one tiled layer as plain properties with getter/setter pairs and no logic.
 * Identifiers and scales are boxed Long and Integer, so each can be null when unset, while most
 * switches and URLs are kept as strings. Some fields use camelCase and others snake_case, and
 * their accessors copy that spelling, so the JavaBeans property names differ in style within one
 * class.
 */
package com.ixderio.agcom.system.bean;

import java.util.Map;

/**
 * 切片图层
 */
public class TiledLayer {
	/**
	 * id and layerId are two separate Long values; nothing here ties one to the other, and both
	 * stay null until set.
	 */
	private Long id;
	private Long layerId;
	private String name;
	private String layerType;
	private String featureType;
	private String bsLayerFileName;
	/**
	 * Kept as a String, so a tile size such as 256 is held as text and must be parsed by the
	 * reader.
	 */
	private String tileSize;
	private String suffix;
	private String tileType;
	/**
	 * Boxed Integer: an unset order is null, and unboxing it in a comparison throws
	 * NullPointerException.
	 */
	private Integer layerOrder;
	/**
	 * Boxed Long bounds with no check that minScale is at most maxScale; either may be null when
	 * not set.
	 */
	private Long minScale;
	private Long maxScale;
	/**
	 * Label scale bounds are kept apart from the display bounds above and are equally unchecked
	 * and nullable.
	 */
	private Long minLabelScale;
	private Long maxLabelScale;
	/**
	 * defaultShow, selectable and isBaseMap are switches held as strings, not booleans, so the
	 * bean accepts any text and a caller must compare the exact string it expects.
	 */
	private String defaultShow;
	private String selectable;
	private String annoField;
	private String isBaseMap;
	/**
	 * From here the fields use snake_case; getCache_url and the other accessors keep the
	 * underscore, so introspection sees the property as cache_url, and renaming either side
	 * changes that name.
	 */
	private String cache_url;
	private String have_set_field;
	private String have_set_layer;
	private String is_use_cache;
	private String key_name;
	private String layer_extent;
	private String layer_table;
	private String serial_name;
	private String server_name;
	private String server_state;
	private String power_code;
	/**
	 * tile_url and cache_url sit beside the is_use_cache switch; the bean itself never chooses
	 * between them.
	 */
	private String tile_url;
	private String origin;
	/**
	 * srs and origin are plain text; no parsing or projection check happens here.
	 */
	private String srs;
	private String fzLayerFilename;
	/**
	 * Held by reference: getMapParam returns the same object that was set, so changes made through
	 * it affect this layer.
	 */
	private MapParam mapParam;
	private String dirTypeName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLayerId() {
		return layerId;
	}

	public void setLayerId(Long layerId) {
		this.layerId = layerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLayerType() {
		return layerType;
	}

	public void setLayerType(String layerType) {
		this.layerType = layerType;
	}

	public String getFeatureType() {
		return featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

	public String getBsLayerFileName() {
		return bsLayerFileName;
	}

	public void setBsLayerFileName(String bsLayerFileName) {
		this.bsLayerFileName = bsLayerFileName;
	}

	public String getTileSize() {
		return tileSize;
	}

	public void setTileSize(String tileSize) {
		this.tileSize = tileSize;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getTileType() {
		return tileType;
	}

	public void setTileType(String tileType) {
		this.tileType = tileType;
	}

	public Integer getLayerOrder() {
		return layerOrder;
	}

	public void setLayerOrder(Integer layerOrder) {
		this.layerOrder = layerOrder;
	}

	public Long getMinScale() {
		return minScale;
	}

	public void setMinScale(Long minScale) {
		this.minScale = minScale;
	}

	public Long getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(Long maxScale) {
		this.maxScale = maxScale;
	}

	public Long getMinLabelScale() {
		return minLabelScale;
	}

	public void setMinLabelScale(Long minLabelScale) {
		this.minLabelScale = minLabelScale;
	}

	public Long getMaxLabelScale() {
		return maxLabelScale;
	}

	public void setMaxLabelScale(Long maxLabelScale) {
		this.maxLabelScale = maxLabelScale;
	}

	public String getDefaultShow() {
		return defaultShow;
	}

	public void setDefaultShow(String defaultShow) {
		this.defaultShow = defaultShow;
	}

	public String getSelectable() {
		return selectable;
	}

	public void setSelectable(String selectable) {
		this.selectable = selectable;
	}

	public String getAnnoField() {
		return annoField;
	}

	public void setAnnoField(String annoField) {
		this.annoField = annoField;
	}

	public String getIsBaseMap() {
		return isBaseMap;
	}

	public void setIsBaseMap(String isBaseMap) {
		this.isBaseMap = isBaseMap;
	}

	public String getCache_url() {
		return cache_url;
	}

	public void setCache_url(String cache_url) {
		this.cache_url = cache_url;
	}

	public String getHave_set_field() {
		return have_set_field;
	}

	public void setHave_set_field(String have_set_field) {
		this.have_set_field = have_set_field;
	}

	public String getHave_set_layer() {
		return have_set_layer;
	}

	public void setHave_set_layer(String have_set_layer) {
		this.have_set_layer = have_set_layer;
	}

	public String getIs_use_cache() {
		return is_use_cache;
	}

	public void setIs_use_cache(String is_use_cache) {
		this.is_use_cache = is_use_cache;
	}

	public String getKey_name() {
		return key_name;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
	}

	public String getLayer_extent() {
		return layer_extent;
	}

	public void setLayer_extent(String layer_extent) {
		this.layer_extent = layer_extent;
	}

	public String getLayer_table() {
		return layer_table;
	}

	public void setLayer_table(String layer_table) {
		this.layer_table = layer_table;
	}

	public String getSerial_name() {
		return serial_name;
	}

	public void setSerial_name(String serial_name) {
		this.serial_name = serial_name;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getServer_state() {
		return server_state;
	}

	public void setServer_state(String server_state) {
		this.server_state = server_state;
	}

	public String getPower_code() {
		return power_code;
	}

	public void setPower_code(String power_code) {
		this.power_code = power_code;
	}

	public String getTile_url() {
		return tile_url;
	}

	public void setTile_url(String tile_url) {
		this.tile_url = tile_url;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getSrs() {
		return srs;
	}

	public void setSrs(String srs) {
		this.srs = srs;
	}

	public String getFzLayerFilename() {
		return fzLayerFilename;
	}

	public void setFzLayerFilename(String fzLayerFilename) {
		this.fzLayerFilename = fzLayerFilename;
	}

	public MapParam getMapParam() {
		return mapParam;
	}

	public void setMapParam(MapParam mapParam) {
		this.mapParam = mapParam;
	}

	public String getDirTypeName() {
		return dirTypeName;
	}

	public void setDirTypeName(String dirTypeName) {
		this.dirTypeName = dirTypeName;
	}
}
