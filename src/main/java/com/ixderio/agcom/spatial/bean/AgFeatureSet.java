/*
 * Groups the result of a spatial query on one layer. It holds the feature list, the field alias
 * list, the total row count and layer descriptors, plus the names of the object ID, annotation and
 * shape fields. It is a plain mutable holder: every value starts null, and nothing checks that the
 * pieces agree with each other.
 */
package com.ixderio.agcom.spatial.bean;

import com.ixderio.agcom.system.bean.Field;
import com.ixderio.agcom.system.bean.LayerMis;
import java.util.List;

/**
 * 一个图层的空间查询结果：要素列表、字段别名、总数及图层相关信息
 */
public class AgFeatureSet {
	private String queryParam;
	private List<Field> fieldAliases;
	/**
	 * The total is kept as a string and is not tied to features.size(); nothing here parses the
	 * total or compares the two.
	 */
	private String totalRows;
	private String layerAliases;
	private String projectLayerId;
	/**
	 * Zoom and centre are packed into one string whose format this class does not define.
	 */
	private String mapZoomAndCenter;
	/**
	 * objectidFieldName, annoFieldName and shapeFieldName hold column names only, not the values
	 * in those columns.
	 */
	private String objectidFieldName;
	private String annoFieldName;
	/**
	 * The list is null until set, so callers iterating it must handle an unset list.
	 */
	private List<AgFeature> features;
	private String layerName;
	/**
	 * Setters store the passed list by reference, without copying it.
	 */
	private List<LayerMis> layerMises;
	/**
	 * A free-form type string; no set of values is enforced here.
	 */
	private String type;
	private String shapeFieldName;

	public String getQueryParam() {
		return queryParam;
	}

	public void setQueryParam(String queryParam) {
		this.queryParam = queryParam;
	}

	public List<Field> getFieldAliases() {
		return fieldAliases;
	}

	public void setFieldAliases(List<Field> fieldAliases) {
		this.fieldAliases = fieldAliases;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public String getLayerAliases() {
		return layerAliases;
	}

	public void setLayerAliases(String layerAliases) {
		this.layerAliases = layerAliases;
	}

	public String getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(String projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	public String getMapZoomAndCenter() {
		return mapZoomAndCenter;
	}

	public void setMapZoomAndCenter(String mapZoomAndCenter) {
		this.mapZoomAndCenter = mapZoomAndCenter;
	}

	public String getObjectidFieldName() {
		return objectidFieldName;
	}

	public void setObjectidFieldName(String objectidFieldName) {
		this.objectidFieldName = objectidFieldName;
	}

	public String getAnnoFieldName() {
		return annoFieldName;
	}

	public void setAnnoFieldName(String annoFieldName) {
		this.annoFieldName = annoFieldName;
	}

	public List<AgFeature> getFeatures() {
		return features;
	}

	public void setFeatures(List<AgFeature> features) {
		this.features = features;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public List<LayerMis> getLayerMises() {
		return layerMises;
	}

	public void setLayerMises(List<LayerMis> layerMises) {
		this.layerMises = layerMises;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShapeFieldName() {
		return shapeFieldName;
	}

	public void setShapeFieldName(String shapeFieldName) {
		this.shapeFieldName = shapeFieldName;
	}
}
