/*
 * Holds one record of forty fields: four Long ids, a Date checkTime and thirty-five String
 * settings such as tile, cache, style and state values. Every field is marked @Expose, so a Gson
 * instance set to serialize only exposed fields carries all of them. The class is Serializable,
 * and its fields are Long, String and Date, all of which Java serialization can write. The single
 * constructor takes every value at once and copies each into the field of the same name; after
 * that the setters change values one at a time. Nothing here checks, parses or links the fields.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * There is no no-argument constructor, so code that creates an instance must supply all forty
 * values, passing null for unknown ones.
 */
public class ServiceRamInfo implements Serializable {

    /**
     * The Long ids are boxed and may hold null; unboxing a null one into a long throws
     * NullPointerException.
     */
    @Expose
    private Long id;
    @Expose
    private Long datasetId;
    /**
     * owner is a Long like id, not a reference to another object; nothing here looks it up.
     */
    @Expose
    private Long owner;
    @Expose
    private String layerName;
    @Expose
    private String layerTable;
    @Expose
    private String featureType;
    @Expose
    private String bsLayerFilename;
    @Expose
    private String fzLayerFilename;
    @Expose
    private String remark;
    @Expose
    private Long gdbObjclsId;
    /**
     * metadataExist and manualAddFlag are Strings, not booleans, and no allowed values are
     * enforced here.
     */
    @Expose
    private String metadataExist;
    @Expose
    private String manualAddFlag;
    @Expose
    private String origin;
    /**
     * resolution, tilesize and dpi are kept as text; nothing here parses them, so any number
     * format is up to the code that reads them.
     */
    @Expose
    private String resolution;
    @Expose
    private String tilesize;
    @Expose
    private String suffix;
    @Expose
    private String layerType;
    @Expose
    private String tileType;
    /**
     * tileUrl, serverName and cacheUrl are plain strings; no URL format is checked when they are
     * set.
     */
    @Expose
    private String tileUrl;
    @Expose
    private String dpi;
    @Expose
    private String layerExtent;
    /**
     * haveSetLayer, haveSetField and, further down, isUseCache, serverState and status are
     * likewise free strings with no fixed set of values in this class.
     */
    @Expose
    private String haveSetLayer;
    @Expose
    private String haveSetField;
    @Expose
    private String powerCode;
    @Expose
    private String serverName;
    @Expose
    private String cacheUrl;
    @Expose
    private String isUseCache;
    /**
     * srs, style and wmsLayers are also held as text and passed through unchanged by the
     * constructor and setters.
     */
    @Expose
    private String srs;
    @Expose
    private String style;
    @Expose
    private String serverState;
    @Expose
    private String wmsLayers;
    /**
     * The Date is stored as passed, without a copy, so a caller that later changes that Date
     * object also changes what getCheckTime returns.
     */
    @Expose
    private Date checkTime;
    @Expose
    private String describe;
    /**
     * keyName, serialName and featureId carry no uniqueness check here; two records may hold the
     * same values.
     */
    @Expose
    private String keyName;
    @Expose
    private String serialName;
    @Expose
    private String featureId;
    /**
     * Held as one String; no XML parsing or checking happens in this class.
     */
    @Expose
    private String nsXml;
    @Expose
    private String spName;
    @Expose
    private String status;
    @Expose
    private String servImg;

    /**
     * Assigns all forty arguments to fields in declaration order with no checks. Most neighbouring
     * arguments are Strings, so swapping two, for example tileType and tileUrl, compiles and
     * silently stores each in the other's field; match arguments by position against the field
     * list when calling it.
     */
    public ServiceRamInfo(Long id, Long datasetId, Long owner, String layerName, String layerTable, String featureType, String bsLayerFilename, String fzLayerFilename, String remark,
                          Long gdbObjclsId, String metadataExist, String manualAddFlag, String origin, String resolution, String tilesize, String suffix, String layerType, String
                                  tileType, String tileUrl, String dpi, String layerExtent, String haveSetLayer, String haveSetField, String powerCode, String serverName, String
                                  cacheUrl, String isUseCache, String srs, String style, String serverState, String wmsLayers, Date checkTime, String describe, String keyName, String
                                  serialName, String featureId, String nsXml, String spName, String status, String servImg) {
        this.id = id;
        this.datasetId = datasetId;
        this.owner = owner;
        this.layerName = layerName;
        this.layerTable = layerTable;
        this.featureType = featureType;
        this.bsLayerFilename = bsLayerFilename;
        this.fzLayerFilename = fzLayerFilename;
        this.remark = remark;
        this.gdbObjclsId = gdbObjclsId;
        this.metadataExist = metadataExist;
        this.manualAddFlag = manualAddFlag;
        this.origin = origin;
        this.resolution = resolution;
        this.tilesize = tilesize;
        this.suffix = suffix;
        this.layerType = layerType;
        this.tileType = tileType;
        this.tileUrl = tileUrl;
        this.dpi = dpi;
        this.layerExtent = layerExtent;
        this.haveSetLayer = haveSetLayer;
        this.haveSetField = haveSetField;
        this.powerCode = powerCode;
        this.serverName = serverName;
        this.cacheUrl = cacheUrl;
        this.isUseCache = isUseCache;
        this.srs = srs;
        this.style = style;
        this.serverState = serverState;
        this.wmsLayers = wmsLayers;
        this.checkTime = checkTime;
        this.describe = describe;
        this.keyName = keyName;
        this.serialName = serialName;
        this.featureId = featureId;
        this.nsXml = nsXml;
        this.spName = spName;
        this.status = status;
        this.servImg = servImg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDatasetId() {
        return datasetId;
    }

    public void setDatasetId(Long datasetId) {
        this.datasetId = datasetId;
    }

    public Long getOwner() {
        return owner;
    }

    public void setOwner(Long owner) {
        this.owner = owner;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getLayerTable() {
        return layerTable;
    }

    public void setLayerTable(String layerTable) {
        this.layerTable = layerTable;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getBsLayerFilename() {
        return bsLayerFilename;
    }

    public void setBsLayerFilename(String bsLayerFilename) {
        this.bsLayerFilename = bsLayerFilename;
    }

    public String getFzLayerFilename() {
        return fzLayerFilename;
    }

    public void setFzLayerFilename(String fzLayerFilename) {
        this.fzLayerFilename = fzLayerFilename;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the boxed value, possibly null; assign it to a Long rather than a long unless null
     * has been ruled out.
     */
    public Long getGdbObjclsId() {
        return gdbObjclsId;
    }

    public void setGdbObjclsId(Long gdbObjclsId) {
        this.gdbObjclsId = gdbObjclsId;
    }

    public String getMetadataExist() {
        return metadataExist;
    }

    public void setMetadataExist(String metadataExist) {
        this.metadataExist = metadataExist;
    }

    public String getManualAddFlag() {
        return manualAddFlag;
    }

    public void setManualAddFlag(String manualAddFlag) {
        this.manualAddFlag = manualAddFlag;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTilesize() {
        return tilesize;
    }

    public void setTilesize(String tilesize) {
        this.tilesize = tilesize;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getLayerType() {
        return layerType;
    }

    public void setLayerType(String layerType) {
        this.layerType = layerType;
    }

    public String getTileType() {
        return tileType;
    }

    public void setTileType(String tileType) {
        this.tileType = tileType;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public void setTileUrl(String tileUrl) {
        this.tileUrl = tileUrl;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getLayerExtent() {
        return layerExtent;
    }

    public void setLayerExtent(String layerExtent) {
        this.layerExtent = layerExtent;
    }

    public String getHaveSetLayer() {
        return haveSetLayer;
    }

    public void setHaveSetLayer(String haveSetLayer) {
        this.haveSetLayer = haveSetLayer;
    }

    public String getHaveSetField() {
        return haveSetField;
    }

    public void setHaveSetField(String haveSetField) {
        this.haveSetField = haveSetField;
    }

    public String getPowerCode() {
        return powerCode;
    }

    public void setPowerCode(String powerCode) {
        this.powerCode = powerCode;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    /**
     * Named getIsUseCache because the field is a String called isUseCache; it returns that string,
     * not a boolean.
     */
    public String getIsUseCache() {
        return isUseCache;
    }

    public void setIsUseCache(String isUseCache) {
        this.isUseCache = isUseCache;
    }

    public String getSrs() {
        return srs;
    }

    public void setSrs(String srs) {
        this.srs = srs;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getServerState() {
        return serverState;
    }

    /**
     * Changes only serverState; checkTime keeps its old value unless setCheckTime is also called.
     */
    public void setServerState(String serverState) {
        this.serverState = serverState;
    }

    public String getWmsLayers() {
        return wmsLayers;
    }

    public void setWmsLayers(String wmsLayers) {
        this.wmsLayers = wmsLayers;
    }

    /**
     * Returns the stored Date itself, so changes made through this reference change this record
     * too.
     */
    public Date getCheckTime() {
        return checkTime;
    }

    /**
     * Keeps the given reference; a null is accepted and later returned.
     */
    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServImg() {
        return servImg;
    }

    /**
     * Like the other setters, it accepts null and performs no validation.
     */
    public void setServImg(String servImg) {
        this.servImg = servImg;
    }
}
