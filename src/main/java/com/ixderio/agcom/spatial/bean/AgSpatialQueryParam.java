/*
 * Carries the full set of options for a spatial query against a layer table: owner and table,
 * input geometries, output fields, filter, paging, sorting, grouping, buffer settings and
 * annotation settings. It is a mutable bean without logic. Its flags are primitive booleans that
 * all start true, so unlike AgLayerQueryParam they can never be null. where starts as an empty
 * string, and the default spatial relationship is read from SpatialRelationship each time an
 * instance is created.
 */
package com.ixderio.agcom.spatial.bean;

import java.util.List;
import java.util.Map;

public class AgSpatialQueryParam {
	private String layerTable;
	private String layerOwner;
	private List<AgGeometry> geometrys;		// 几何图形
	/**
	 * Typed as Object[] rather than String[], so nothing here checks that the elements are
	 * strings.
	 */
	private Object[] outFields;				// 要查询的字段，例：["GUID","QXDM"],{{f_authority}}
	/**
	 * Starts as an empty string rather than null, so a reader can append to it without a null
	 * check.
	 */
	private String where = "";							// 过滤条件，例：XMMC like '%万老路%' and id>10
	/**
	 * These primitive flags, returnCount included, start true and always hold true or false.
	 */
	private boolean returnGeometry = true;	// 是否返回geometry
	private boolean returnAlias = true;
	private boolean returnValues = true;
	private boolean returnCount = true;
	private String annoField;				// 注记字段
	private Object[] orderbyFields;			// 排序字段
	private String orderSortType;			// 排序类型
	private Object[] groupbyFields;			// 分组字段
	/**
	 * Copied from the static field when the object is built; since that field is not final,
	 * reassigning it later affects only instances created afterwards.
	 */
	private String spatialRelationship = SpatialRelationship.SPATIAL_REL_DEFAULT;	// 空间关系，例：'ST_Contains'
	private AgBufferParam agBufferParam;
	/**
	 * startRow, endRow and filtrateNum are plain strings with no default, so they stay null until
	 * set and get no numeric checks here.
	 */
	private String startRow;
	private String endRow;
	private String filtrateNum;
	private String layerAlias;
	private String annoString;				// 注记页面显示（两个字段直接拼接）
	private String annoStringReplace;				// 注记页面显示（两个字段用其它字段格式化）
	private String groupField1;
	private String groupField2;
	private String sdeVersion;
	private String roadObjectId;
	private String roadBufferDis;
	private String areaObjectId;
	private String idFiledName;
	
	/**
	 * Uses a raw Map for the values, so the nested key and value types are not checked.
	 */
	private Map<String, Map> enumMap;

	/**
	 * These accessors appear before the dataGeometrys and notInGeometrys declarations further
	 * down; where a field is declared in a Java class does not affect access from its methods.
	 */
	public List<AgGeometry> getNotInGeometrys() {
		return notInGeometrys;
	}

	public void setNotInGeometrys(List<AgGeometry> notInGeometrys) {
		this.notInGeometrys = notInGeometrys;
	}

	public List<AgGeometry> getDataGeometrys() {
		return dataGeometrys;
	}

	public void setDataGeometrys(List<AgGeometry> dataGeometrys) {
		this.dataGeometrys = dataGeometrys;
	}

	/**
	 * Kept apart from geometrys; this class neither merges nor checks the three geometry lists
	 * against each other.
	 */
	private List<AgGeometry> dataGeometrys;
	private List<AgGeometry> notInGeometrys;
	
	public String getFiltrateNum() {
		return filtrateNum;
	}

	public void setFiltrateNum(String filtrateNum) {
		this.filtrateNum = filtrateNum;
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

	/**
	 * Boolean accessors use the "is" prefix, which bean introspection maps to a property named
	 * returnAlias.
	 */
	public boolean isReturnAlias() {
		return returnAlias;
	}

	public void setReturnAlias(boolean returnAlias) {
		this.returnAlias = returnAlias;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this object's
	 * geometries.
	 */
	public List<AgGeometry> getGeometrys() {
		return geometrys;
	}

	public void setGeometrys(List<AgGeometry> geometrys) {
		this.geometrys = geometrys;
	}

	public Object[] getOutFields() {
		return outFields;
	}

	public void setOutFields(Object[] outFields) {
		this.outFields = outFields;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public boolean isReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(boolean returnGeometry) {
		this.returnGeometry = returnGeometry;
	}

	public String getSpatialRelationship() {
		return spatialRelationship;
	}

	public void setSpatialRelationship(String spatialRelationship) {
		this.spatialRelationship = spatialRelationship;
	}

	public String getLayerTable() {
		return layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getLayerOwner() {
		return layerOwner;
	}

	public void setLayerOwner(String layerOwner) {
		this.layerOwner = layerOwner;
	}

	public AgBufferParam getAgBufferParam() {
		return agBufferParam;
	}

	public void setAgBufferParam(AgBufferParam agBufferParam) {
		this.agBufferParam = agBufferParam;
	}

	public Object[] getOrderbyFields() {
		return orderbyFields;
	}

	public void setOrderbyFields(Object[] orderbyFields) {
		this.orderbyFields = orderbyFields;
	}

	public Object[] getGroupbyFields() {
		return groupbyFields;
	}

	public void setGroupbyFields(Object[] groupbyFields) {
		this.groupbyFields = groupbyFields;
	}

	public String getAnnoField() {
		return annoField;
	}

	public void setAnnoField(String annoField) {
		this.annoField = annoField;
	}

	public boolean isReturnValues() {
		return returnValues;
	}

	public void setReturnValues(boolean returnValues) {
		this.returnValues = returnValues;
	}

	public String getAnnoString() {
		return annoString;
	}

	public void setAnnoString(String annoString) {
		this.annoString = annoString;
	}

	public String getAnnoStringReplace() {
		return annoStringReplace;
	}

	public void setAnnoStringReplace(String annoStringReplace) {
		this.annoStringReplace = annoStringReplace;
	}

	public String getLayerAlias() {
		return layerAlias;
	}

	public void setLayerAlias(String layerAlias) {
		this.layerAlias = layerAlias;
	}

	public String getRoadObjectId() {
		return roadObjectId;
	}

	public void setRoadObjectId(String roadObjectId) {
		this.roadObjectId = roadObjectId;
	}

	public String getRoadBufferDis() {
		return roadBufferDis;
	}

	public void setRoadBufferDis(String roadBufferDis) {
		this.roadBufferDis = roadBufferDis;
	}

	public String getAreaObjectId() {
		return areaObjectId;
	}

	public void setAreaObjectId(String areaObjectId) {
		this.areaObjectId = areaObjectId;
	}

	public boolean isReturnCount() {
		return returnCount;
	}

	public void setReturnCount(boolean returnCount) {
		this.returnCount = returnCount;
	}

	public String getSdeVersion() {
		return sdeVersion;
	}

	public void setSdeVersion(String sdeVersion) {
		this.sdeVersion = sdeVersion;
	}

	public String getOrderSortType() {
		return orderSortType;
	}

	public void setOrderSortType(String orderSortType) {
		this.orderSortType = orderSortType;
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

	/**
	 * Getter and setter keep the field's own spelling, so the bean property is idFiledName.
	 */
	public String getIdFiledName() {
		return idFiledName;
	}

	public void setIdFiledName(String idFiledName) {
		this.idFiledName = idFiledName;
	}

	public Map<String, Map> getEnumMap() {
		return enumMap;
	}

	public void setEnumMap(Map<String, Map> enumMap) {
		this.enumMap = enumMap;
	}

	
}
