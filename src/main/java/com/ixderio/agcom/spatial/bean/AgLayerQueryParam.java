/*
 * Holds the request options for a query against one layer: which layer, input geometries, output
 * fields, a where filter, paging, sorting and grouping, plus flags for what the result should
 * include. It is a plain mutable bean with no logic, and every field is read and written only
 * through its getter and setter. Several fields start with non-null defaults, so an option the
 * caller never sets still has a value.
 */
package com.ixderio.agcom.spatial.bean;

public class AgLayerQueryParam {

	/**
	 * Starts as null, like every other reference field without an explicit initializer; only the
	 * Boolean flags, filtrateNum and spatialRelationship begin with a value.
	 */
	private String projectLayerId = null;
	private String layerName = null; // 图层别名，例：权属单位面（QUBK）
	private String[] geometry = null; // 几何图形，可多个，格式二维点数组：[[[x1],[y1]],[[x2],[y2]]]
	private String[] outFields = null; // 要查询的字段，例：['GUID','QXDM']
	private String where = null; // 过滤条件，例：XMMC like '%万老路%' and id>10
	/**
	 * The flags use the Boolean wrapper, so a setter call with null replaces the default with null
	 * rather than true or false, and any reader that unboxes them has to allow for that.
	 */
	private Boolean returnGeometry = true; // 是否返回geometry
	private Boolean returnValues = true; // 是否返回属性
	private Boolean returnAlias = true; // 是否返回别名，默认true
	private Boolean isReturnMis = false; // 是否返回错漏控件，默认false
	/**
	 * Row bounds are kept as strings, not numbers, so nothing here checks their range or that
	 * startRow comes before endRow.
	 */
	private String startRow = null; // 起始记录号
	private String endRow = null; // 终止记录号
	private String[] orderbyFields = null; // 排序字段
	private String orderSortType = null; // 排序类型
	private String[] groupbyFields = null; // 分组字段
	/**
	 * Defaults to the string "0", not to a number.
	 */
	private String filtrateNum = "0"; // 过滤数量
	private Boolean isReturnCount = false; // 是否返回总条数,默认false
	private Boolean isResultFiledEnum = false;//是否返回字段值映射
	
	private String queryValue = null; // 属性关键字，例：鱼峰区
	/**
	 * The default is written out as its own literal, so it matches
	 * SpatialRelationship.SPATIAL_REL_DEFAULT only while that constant keeps the same text.
	 */
	private String spatialRelationship = "ST_Intersects"; // 空间关系，例：'ST_Contains'

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public Boolean getReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(Boolean returnGeometry) {
		this.returnGeometry = returnGeometry;
	}

	public Boolean getReturnValues() {
		return returnValues;
	}

	public void setReturnValues(Boolean returnValues) {
		this.returnValues = returnValues;
	}

	public Boolean getReturnAlias() {
		return returnAlias;
	}

	public void setReturnAlias(Boolean returnAlias) {
		this.returnAlias = returnAlias;
	}

	/**
	 * Flag getters keep the "is" of the field name after "get", as in getIsReturnMis, so bean
	 * introspection sees properties named isReturnMis, isReturnCount and isResultFiledEnum.
	 */
	public Boolean getIsReturnMis() {
		return isReturnMis;
	}

	public void setIsReturnMis(Boolean isReturnMis) {
		this.isReturnMis = isReturnMis;
	}

	public String getStartRow() {
		return startRow;
	}

	public void setStartRow(String startRow) {
		this.startRow = startRow;
	}

	public String getEndRow() {
		return endRow;
	}

	public void setEndRow(String endRow) {
		this.endRow = endRow;
	}

	public String getOrderSortType() {
		return orderSortType;
	}

	public void setOrderSortType(String orderSortType) {
		this.orderSortType = orderSortType;
	}

	public String[] getOrderbyFields() {
		return orderbyFields;
	}

	public void setOrderbyFields(String[] orderbyFields) {
		this.orderbyFields = orderbyFields;
	}

	public String[] getGroupbyFields() {
		return groupbyFields;
	}

	public void setGroupbyFields(String[] groupbyFields) {
		this.groupbyFields = groupbyFields;
	}

	public String getFiltrateNum() {
		return filtrateNum;
	}

	public void setFiltrateNum(String filtrateNum) {
		this.filtrateNum = filtrateNum;
	}

	public Boolean getIsReturnCount() {
		return isReturnCount;
	}

	public void setIsReturnCount(Boolean isReturnCount) {
		this.isReturnCount = isReturnCount;
	}

	public String getQueryValue() {
		return queryValue;
	}

	public void setQueryValue(String queryValue) {
		this.queryValue = queryValue;
	}

	public String getSpatialRelationship() {
		return spatialRelationship;
	}

	public void setSpatialRelationship(String spatialRelationship) {
		this.spatialRelationship = spatialRelationship;
	}

	public String getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(String projectLayerId) {
		this.projectLayerId = projectLayerId;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this object's
	 * geometry too.
	 */
	public String[] getGeometry() {
		return geometry;
	}

	public void setGeometry(String[] geometry) {
		this.geometry = geometry;
	}

	public String[] getOutFields() {
		return outFields;
	}

	public void setOutFields(String[] outFields) {
		this.outFields = outFields;
	}

	public Boolean getIsResultFiledEnum() {
		return isResultFiledEnum;
	}

	public void setIsResultFiledEnum(Boolean isResultFiledEnum) {
		this.isResultFiledEnum = isResultFiledEnum;
	}
	
	
}
