/*
 * Groups query output for one layer: its name and display alias, a list of raw Map entries giving
 * field display names, and the AgFeature list itself. All four fields start null and are plain
 * get/set properties, and the getters hand back the stored lists directly.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.List;
import java.util.Map;

/**
 * 查询对象bean
 *
 */
public class AgFeatureResult {
	/**
	 * 图层别名
	 */
	private String layerAliases;
	/**
	 * 图层名称
	 */
	private String layerName;
	/**
	 * 图层字段别名,[{name:"zldz",aliasname:"坐落地址"},{name:"distance",aliasname:"半径"}],
	 */
	private List<Map> fieldAliases;
	/**
	 * 要素
	 */
	private List<AgFeature> features;
	
	public String getLayerAliases() {
		return layerAliases;
	}
	public void setLayerAliases(String layerAliases) {
		this.layerAliases = layerAliases;
	}
	public String getLayerName() {
		return layerName;
	}
	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}
	public List<AgFeature> getFeatures() {
		return features;
	}
	public void setFeatures(List<AgFeature> features) {
		this.features = features;
	}
	/**
	 * The raw Map type carries no key or value typing, so readers must cast the name and aliasname
	 * values they take out.
	 */
	public List<Map> getFieldAliases() {
		return fieldAliases;
	}
	public void setFieldAliases(List<Map> fieldAliases) {
		this.fieldAliases = fieldAliases;
	}
}
