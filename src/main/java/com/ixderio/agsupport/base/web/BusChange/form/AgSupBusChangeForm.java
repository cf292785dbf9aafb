/*
 * Holds the settings of one transit configuration as it moves through the web layer. It names a
 * data source, a station layer and a route layer, each with a layer id, table name and code field.
 * It also has up to three auxiliary layers built the same way, a search limit, and display names
 * stored next to the ids. The class holds no logic: each accessor reads or writes one field
 * directly with no checks, so any field can be null and nothing links an id to its name.
 */
package com.ixderio.agsupport.base.web.BusChange.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * Extends BaseForm, so any shared fields or behaviour come from there. The members here are plain
 * Long and String values that stay null until a setter or a binder fills them.
 */
public class AgSupBusChangeForm extends BaseForm {
	private Long id;//主键id
    private String name;//名称

    /**
     * No unit or range is enforced here; the value is stored as given, including null, zero or a
     * negative number.
     */
    private Long maxSearchDistance;//最大搜索范围

    private Long dsId;//数据源id
    private Long stationLayerId;//站台图层id
    /**
     * The table name and code field are kept as strings beside the layer id. The form does not
     * check that the table holds that field or that the table belongs to the layer.
     */
    private String stationDbName;//站台表名称
    private String stationCodeField;//车站编号字段
    private Long routeLayerId;//路线图层id
    private String routeDbName;//道路表名称
    private String routeCodeField;//道路编号字段

    /**
     * The three auxiliary slots repeat the same id, table and field pattern with suffixes 1 to 3.
     * An unused slot simply stays null, and nothing here requires the slots to be filled in order.
     */
    private Long auxiliaryLayerId1;//辅图层id
    private String auxiliaryDbName1;//辅表名
    private String auxiliaryDbNameField1;//辅图层字段
    private Long auxiliaryLayerId2;//辅图层id2
    private String auxiliaryDbName2;//辅表名2
    private String auxiliaryDbNameField2;//辅图层字段2
    private Long auxiliaryLayerId3;//辅图层id3
    private String auxiliaryDbName3;//辅表名3
    private String auxiliaryDbNameField3;//辅图层字段3

    /**
     * Kept apart from routeLayerId, so the layer used for route lookup can differ from the one
     * whose table and code field are configured above. Each is set on its own.
     */
    private Long roadId;//用于对象导航查询路线的图层id

    /**
     * The name fields below are not derived from the ids here. A caller that changes an id must
     * also set the matching name to keep the two consistent.
     */
    private String dsName;//数据源名称
    /**
     * Stored independently of roadId; like the other names, it holds only what the last setter
     * call put there.
     */
    private String roadName;
    private String stationLayerName;//站台图层名称
    private String routeLayerName;//路线图层名称
    private String auxiliaryLayerName1;//辅图层1
    private String auxiliaryLayerName2;//辅图层2
    private String auxiliaryLayerName3;//辅图层3

	/**
	 * The accessors follow JavaBean naming, so property-based binders can reach each field by its
	 * name. Renaming a getter or setter changes the property name they see.
	 */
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

	public Long getMaxSearchDistance() {
		return maxSearchDistance;
	}

	public void setMaxSearchDistance(Long maxSearchDistance) {
		this.maxSearchDistance = maxSearchDistance;
	}

	public Long getDsId() {
		return dsId;
	}

	public void setDsId(Long dsId) {
		this.dsId = dsId;
	}

	public String getStationDbName() {
		return stationDbName;
	}

	public void setStationDbName(String stationDbName) {
		this.stationDbName = stationDbName;
	}

	public String getStationCodeField() {
		return stationCodeField;
	}

	public void setStationCodeField(String stationCodeField) {
		this.stationCodeField = stationCodeField;
	}

	public String getRouteDbName() {
		return routeDbName;
	}

	public void setRouteDbName(String routeDbName) {
		this.routeDbName = routeDbName;
	}

	public String getRouteCodeField() {
		return routeCodeField;
	}

	public void setRouteCodeField(String routeCodeField) {
		this.routeCodeField = routeCodeField;
	}
	public String getAuxiliaryDbName1() {
		return auxiliaryDbName1;
	}

	public void setAuxiliaryDbName1(String auxiliaryDbName1) {
		this.auxiliaryDbName1 = auxiliaryDbName1;
	}

	public String getAuxiliaryDbNameField1() {
		return auxiliaryDbNameField1;
	}

	public void setAuxiliaryDbNameField1(String auxiliaryDbNameField1) {
		this.auxiliaryDbNameField1 = auxiliaryDbNameField1;
	}


	public String getAuxiliaryDbName2() {
		return auxiliaryDbName2;
	}

	public void setAuxiliaryDbName2(String auxiliaryDbName2) {
		this.auxiliaryDbName2 = auxiliaryDbName2;
	}

	public String getAuxiliaryDbNameField2() {
		return auxiliaryDbNameField2;
	}

	public void setAuxiliaryDbNameField2(String auxiliaryDbNameField2) {
		this.auxiliaryDbNameField2 = auxiliaryDbNameField2;
	}

	public String getAuxiliaryDbName3() {
		return auxiliaryDbName3;
	}

	public void setAuxiliaryDbName3(String auxiliaryDbName3) {
		this.auxiliaryDbName3 = auxiliaryDbName3;
	}

	public String getAuxiliaryDbNameField3() {
		return auxiliaryDbNameField3;
	}

	public void setAuxiliaryDbNameField3(String auxiliaryDbNameField3) {
		this.auxiliaryDbNameField3 = auxiliaryDbNameField3;
	}

	public Long getRoadId() {
		return roadId;
	}

	public void setRoadId(Long roadId) {
		this.roadId = roadId;
	}

	public String getDsName() {
		return dsName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public Long getStationLayerId() {
		return stationLayerId;
	}

	public void setStationLayerId(Long stationLayerId) {
		this.stationLayerId = stationLayerId;
	}

	public Long getRouteLayerId() {
		return routeLayerId;
	}

	public void setRouteLayerId(Long routeLayerId) {
		this.routeLayerId = routeLayerId;
	}

	public String getStationLayerName() {
		return stationLayerName;
	}

	public void setStationLayerName(String stationLayerName) {
		this.stationLayerName = stationLayerName;
	}

	public String getRouteLayerName() {
		return routeLayerName;
	}

	public void setRouteLayerName(String routeLayerName) {
		this.routeLayerName = routeLayerName;
	}

	public Long getAuxiliaryLayerId1() {
		return auxiliaryLayerId1;
	}

	public void setAuxiliaryLayerId1(Long auxiliaryLayerId1) {
		this.auxiliaryLayerId1 = auxiliaryLayerId1;
	}

	public Long getAuxiliaryLayerId2() {
		return auxiliaryLayerId2;
	}

	public void setAuxiliaryLayerId2(Long auxiliaryLayerId2) {
		this.auxiliaryLayerId2 = auxiliaryLayerId2;
	}

	public Long getAuxiliaryLayerId3() {
		return auxiliaryLayerId3;
	}

	public void setAuxiliaryLayerId3(Long auxiliaryLayerId3) {
		this.auxiliaryLayerId3 = auxiliaryLayerId3;
	}

	public String getAuxiliaryLayerName1() {
		return auxiliaryLayerName1;
	}

	public void setAuxiliaryLayerName1(String auxiliaryLayerName1) {
		this.auxiliaryLayerName1 = auxiliaryLayerName1;
	}

	public String getAuxiliaryLayerName2() {
		return auxiliaryLayerName2;
	}

	public void setAuxiliaryLayerName2(String auxiliaryLayerName2) {
		this.auxiliaryLayerName2 = auxiliaryLayerName2;
	}

	public String getAuxiliaryLayerName3() {
		return auxiliaryLayerName3;
	}

	public void setAuxiliaryLayerName3(String auxiliaryLayerName3) {
		this.auxiliaryLayerName3 = auxiliaryLayerName3;
	}
}
