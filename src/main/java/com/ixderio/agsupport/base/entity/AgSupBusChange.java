/*
 * Maps a row of AG_SUP_BUS_CHANGE to a JPA entity for one transit-transfer scheme: a name, a
 * walking-distance limit, a data source, the station and route layers, up to three auxiliary
 * layers and a road id. Each layer is given twice, once by id and once by database name plus a
 * name field. Nothing in the entity keeps the id and name of a pair in step, so a caller that
 * changes one must change the other. Hibernate assigns the id from SEQ_AG_SUP_BUS_CHANGE one value
 * per insert and keeps rows in a read-write cache.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "AG_SUP_BUS_CHANGE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupBusChange
        implements Serializable {

    /**
     * The key is null on a new instance and is set when Hibernate persists it. Because
     * allocationSize is 1, each insert draws a fresh value from the sequence.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_BUS_CHANGE", sequenceName = "SEQ_AG_SUP_BUS_CHANGE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_BUS_CHANGE")
    private Long id;
    /**
     * 换乘方案名称
     */
    private String name;

    /**
     * 步行距离（米）
     */
    private Long maxSearchDistance;

    /**
     * 数据源ID
     */
    private Long dsId;

    /**
     * 站点图层ID
     */
    private Long stationLayerId;

    /**
     * 站点图层名称
     */
    private String stationDbName;

    /**
     * 站点名称字段名称
     */
    private String stationCodeField;

    /**
     * 线路图层ID
     */
    private Long routeLayerId;

    /**
     * 线路图层名称
     */
    private String routeDbName;

    /**
     * 线路名称字段名称
     */
    private String routeCodeField;

    /**
     * 辅助图层1 ID
     */
    private Long auxiliaryLayerId1;

    /**
     * 辅助图层1 名称
     */
    private String auxiliaryDbName1;

    /**
     * 辅助图层1 字段名称
     */
    private String auxiliaryDbNameField1;

    /**
     * 辅助图层2 ID
     */
    private Long auxiliaryLayerId2;

    /**
     * 辅助图层2 名称
     */
    private String auxiliaryDbName2;

    /**
     * 辅助图层2 字段名称
     */
    private String auxiliaryDbNameField2;

    /**
     * 辅助图层3 ID
     */
    private Long auxiliaryLayerId3;

    /**
     * 辅助图层3 名称
     */
    private String auxiliaryDbName3;

    /**
     * 辅助图层3 字段名称
     */
    private String auxiliaryDbNameField3;

    /**
     * 非公交地表路线ID
     */
    private Long roadId;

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

    /**
     * maxSearchDistance holds a whole number of metres as a Long, so a stored 500 means a 500 m
     * walk. The value can be null, and unboxing a null into a long throws NullPointerException, so
     * callers must check for null first.
     */
    public Long getMaxSearchDistance() {
        return maxSearchDistance;
    }

    public void setMaxSearchDistance(Long maxSearchDistance) {
        this.maxSearchDistance = maxSearchDistance;
    }

    /**
     * dsId is a bare Long rather than an association, so JPA does not load or check the data
     * source it points to.
     */
    public Long getDsId() {
        return dsId;
    }

    public void setDsId(Long dsId) {
        this.dsId = dsId;
    }

    /**
     * stationDbName and stationCodeField together name the table and the column that hold station
     * names. stationLayerId, whose accessors come later in the class, identifies the same layer by
     * id.
     */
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

    /**
     * The route layer follows the same pattern as the station layer: a table name and a name-field
     * column here, and routeLayerId for the id, with its accessors further down.
     */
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

    /**
     * The auxiliary layers are three fixed slots numbered 1 to 3, each made of an id, a table name
     * and a field name. An unset slot stays null, and a fourth slot would need three new fields
     * and their accessors.
     */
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

    /**
     * roadId is another bare Long id rather than a mapped association.
     */
    public Long getRoadId() {
        return roadId;
    }

    public void setRoadId(Long roadId) {
        this.roadId = roadId;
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
}
