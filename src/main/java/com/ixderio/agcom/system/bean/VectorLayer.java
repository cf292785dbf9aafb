/*
 * Holds the settings of one vector layer as plain properties with getter/setter pairs and no
 * logic: identity and order, scale ranges, label and annotation settings, service and cache
 * settings, and three style objects. Boxed Long and Integer fields are null when unset, switches
 * are strings, and nested styles are kept by reference. Field naming mixes camelCase and
 * snake_case, and each accessor follows its field's spelling.
 */
package com.ixderio.agcom.system.bean;

/**
 * 矢量图层
 */
public class VectorLayer {
	/**
	 * id and layerId are independent boxed Longs; nothing keeps them equal or non-null.
	 */
	private Long id;
	private Long layerId;
	private String name;
	/**
	 * layer_table and table are two separate strings; setting one leaves the other as it was.
	 */
	private String layer_table;
	private String layerType;
	private String featureType;
	/**
	 * Boxed Integer, so an unset order is null and unboxing it for sorting throws
	 * NullPointerException.
	 */
	private Integer layerOrder;
	/**
	 * Scale bounds are boxed Longs with no check that minScale does not exceed maxScale.
	 */
	private Long minScale;
	private Long maxScale;
	/**
	 * selectable, defaultShow, showLabel, editable and activeInBs are switches stored as strings,
	 * so their meaning depends on the exact text callers compare against.
	 */
	private String selectable;
	/**
	 * Label scale bounds come after selectable here, unlike in TiledLayer, but are the same
	 * nullable Long pair with no range check.
	 */
	private Long minLabelScale;
	private Long maxLabelScale;
	private String defaultShow;
	private String showLabel;
	/**
	 * themeField, groupField1 and groupField2 name fields as plain strings; none is checked
	 * against the layer's table.
	 */
	private String themeField;
	private String groupField1;
	private String groupField2;
	private String annoField;
	private String annoFeatureShow;
	private String activeInBs;
	/**
	 * annostring and annostringReplace are two independent strings; this bean performs no
	 * replacement itself.
	 */
	private String annostring;
	private String annostringReplace;
	private String editable;
	private String table;
	/**
	 * Service and cache fields use snake_case, and accessors such as getTile_url keep the
	 * underscore, so introspection sees property names like tile_url; renaming either side changes
	 * the property.
	 */
	private String tile_url;
	private String server_name;
	private String cache_url;
	private String is_use_cache;
	private String server_state;
	/**
	 * wms_layers is held as a single string, so any list inside it must be split by the reader.
	 */
	private String wms_layers;
	private String layer_extent;
	private String serial_name;
	private String key_name;
	/**
	 * nsXml is stored as raw text; no XML parsing happens in this bean.
	 */
	private String nsXml;
	private String spName;
	private String srs;
	private String fzLayerFilename;
	/**
	 * defaultStyle and taggingStyle are two separate Style objects held by reference; a getter
	 * returns the same instance, so editing it changes this layer's style.
	 */
	private Style defaultStyle;
	private Style taggingStyle;
	/**
	 * customStyle has a different type, FieldStyle, so it cannot take a Style value.
	 */
	private FieldStyle customStyle;
	/**
	 * dirTypeName also exists on TiledLayer with the same type.
	 */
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

	public String getLayer_table() {
		return layer_table;
	}

	public void setLayer_table(String layer_table) {
		this.layer_table = layer_table;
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

	public String getSelectable() {
		return selectable;
	}

	public void setSelectable(String selectable) {
		this.selectable = selectable;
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

	public String getShowLabel() {
		return showLabel;
	}

	public void setShowLabel(String showLabel) {
		this.showLabel = showLabel;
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

	public String getAnnoFeatureShow() {
		return annoFeatureShow;
	}

	public void setAnnoFeatureShow(String annoFeatureShow) {
		this.annoFeatureShow = annoFeatureShow;
	}

	public String getActiveInBs() {
		return activeInBs;
	}

	public void setActiveInBs(String activeInBs) {
		this.activeInBs = activeInBs;
	}

	public String getAnnostring() {
		return annostring;
	}

	public void setAnnostring(String annostring) {
		this.annostring = annostring;
	}

	public String getAnnostringReplace() {
		return annostringReplace;
	}

	public void setAnnostringReplace(String annostringReplace) {
		this.annostringReplace = annostringReplace;
	}

	public String getEditable() {
		return editable;
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getTile_url() {
		return tile_url;
	}

	public void setTile_url(String tile_url) {
		this.tile_url = tile_url;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getCache_url() {
		return cache_url;
	}

	public void setCache_url(String cache_url) {
		this.cache_url = cache_url;
	}

	public String getIs_use_cache() {
		return is_use_cache;
	}

	public void setIs_use_cache(String is_use_cache) {
		this.is_use_cache = is_use_cache;
	}

	public String getServer_state() {
		return server_state;
	}

	public void setServer_state(String server_state) {
		this.server_state = server_state;
	}

	public String getWms_layers() {
		return wms_layers;
	}

	public void setWms_layers(String wms_layers) {
		this.wms_layers = wms_layers;
	}

	public String getLayer_extent() {
		return layer_extent;
	}

	public void setLayer_extent(String layer_extent) {
		this.layer_extent = layer_extent;
	}

	public String getSerial_name() {
		return serial_name;
	}

	public void setSerial_name(String serial_name) {
		this.serial_name = serial_name;
	}

	public String getKey_name() {
		return key_name;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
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

	public Style getDefaultStyle() {
		return defaultStyle;
	}

	public void setDefaultStyle(Style defaultStyle) {
		this.defaultStyle = defaultStyle;
	}

	public Style getTaggingStyle() {
		return taggingStyle;
	}

	public void setTaggingStyle(Style taggingStyle) {
		this.taggingStyle = taggingStyle;
	}

	public FieldStyle getCustomStyle() {
		return customStyle;
	}

	public void setCustomStyle(FieldStyle customStyle) {
		this.customStyle = customStyle;
	}

	public String getDirTypeName() {
		return dirTypeName;
	}

	public void setDirTypeName(String dirTypeName) {
		this.dirTypeName = dirTypeName;
	}
}
