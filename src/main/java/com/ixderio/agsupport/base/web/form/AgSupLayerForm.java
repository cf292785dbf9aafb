/*
 * Carries the configuration of one map layer as a plain bean: identity and ordering, data source
 * and owner details, tile and service parameters, and map parameter and filter settings. It has
 * only a default constructor and getter/setter pairs with no logic, so callers convert or validate
 * values. All fields except ifHaveOrgLayer start as null.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

public class AgSupLayerForm extends BaseForm {
	// Fields
	private Long id;

	public String getMetadataQuery() {
		return metadataQuery;
	}

	public void setMetadataQuery(String metadataQuery) {
		this.metadataQuery = metadataQuery;
	}

	private String metadataQuery;
	private Long dirTypeId;
	private String serverNameCN;
	private String uddi;
	public String getOwnerPerson() {
		return ownerPerson;
	}
	public String getOwnerPhone() {
		return ownerPhone;
	}
	public String getOwnerEmail() {
		return ownerEmail;
	}
	public void setOwnerPerson(String ownerPerson) {
		this.ownerPerson = ownerPerson;
	}
	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}
	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}
	/**
	 * The three owner contact fields are free text. Nothing checks the phone or email format, and
	 * they are independent of the numeric owner field.
	 */
	private String ownerPerson;
	private String ownerPhone;
	private String ownerEmail;
	/**
	 * status and isBaseMap are Strings, so any value the caller sends is kept and an unset one is
	 * null.
	 */
	private String status;
	private String isBaseMap;
	
	private String spName;
	private String nsXml;
	private String featureId;
	/**
	 * startTime and endTime are kept by reference: each getter returns the same Date object that
	 * was set, so changing it changes this form. Nothing checks that start is before end.
	 */
	private Date   startTime;
	private Date endTime;
	private Long datasetId;
	/**
	 * owner is a numeric id, separate from the ownerPerson text above.
	 */
	private Long owner ;
	private Long sequence;
	private String layerName;
	private String layerTable;
	private String featureType;
	private String bsLayerFilename;
	private String fzLayerFilename ;
	
	private String remark;
	private Long gdbObjclsId;
	private String orgName;
	private String datasetName;
	/**
	 * metadataExist is a String, not a boolean, so an unset value reads as null rather than false.
	 */
	private String metadataExist;
    /**
     * strDatasetIds is text kept beside the single datasetId; neither setter updates or parses the
     * other.
     */
    private String strDatasetIds;
    /**
     * manualAddFlag is text as well; which values mean a manual add is decided by callers.
     */
    private String manualAddFlag;
	
	/**
	 * The tile and service parameters from origin to layerExtent are Strings, numeric-looking ones
	 * such as resolution, tilesize and dpi included, so no parsing or range check happens here.
	 */
	private String origin;
	private String resolution;
	private String tilesize;
	private String suffix;
	private String layerType;
	private String tileType;
	private String tileUrl;
	private String dpi;
	private String layerExtent;
	private String keyName;
	private String serialName;
	/**
	 * haveSetLayer and haveSetField are text flags, so callers must agree on their values; unset
	 * means null.
	 */
	private String haveSetLayer;
	private String haveSetField;
	private String powerCode;
	private String cacheUrl;
	/**
	 * isUseCache is text, independent of cacheUrl; setting a cache URL does not turn the flag on.
	 */
	private String isUseCache;
	private String srs;
	private String style;
	private String serverState;
	private String wmsLayers;
	private String serverName;
	/**
	 * checkTime is held by reference, like the start and end times.
	 */
	private Date checkTime;
	private String describe;
	private String opFunction;
	/**
	 * The only field with an initial value. getIfHaveOrgLayer returns false until set, but the
	 * setter accepts null, after which unboxing the result into a boolean throws
	 * NullPointerException.
	 */
	private  Boolean ifHaveOrgLayer=false;
	private Long mapParamId;
	/**
	 * mapParamName is stored apart from mapParamId, so setting the id does not fill in or check
	 * the name.
	 */
	private String mapParamName;
	private String filterCondition;
	
	private Long projectLayerId;
	
	public String getUddi() {
		return uddi;
	}
	public void setUddi(String uddi) {
		this.uddi = uddi;
	}
	public String getServerNameCN() {
		return serverNameCN;
	}

	public void setServerNameCN(String serverNameCN) {
		this.serverNameCN = serverNameCN;
	}
	
	public Long getDirTypeId() {
		return dirTypeId;
	}

	public void setDirTypeId(Long dirTypeId) {
		this.dirTypeId = dirTypeId;
	}

	/** default constructor */
	public AgSupLayerForm() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getIsBaseMap() {
		return isBaseMap;
	}

	public void setIsBaseMap(String isBaseMap) {
		this.isBaseMap = isBaseMap;
	}


	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}
	
	public String getNsXml() {
		return nsXml;
	}
	public void setNsXml(String nsXml) {
		this.nsXml = nsXml;
	}

	public String getFeatureId() {
		return featureId;
	}
	
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * setFeatureId sits apart from getFeatureId, after the time accessors; the pair still reads
	 * and writes the same featureId field.
	 */
	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	// Property accessors
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDatasetId() {
		return this.datasetId;
	}

	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public Long getOwner() {
		return this.owner;
	}

	public void setOwner(Long owner) {
		this.owner = owner;
	}

	public Long getSequence() {
		return this.sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public String getLayerName() {
		return this.layerName;
	}

	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	public String getLayerTable() {
		return this.layerTable;
	}

	public void setLayerTable(String layerTable) {
		this.layerTable = layerTable;
	}

	public String getFeatureType() {
		return this.featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

	public String getBsLayerFilename() {
		return this.bsLayerFilename;
	}

	public void setBsLayerFilename(String bsLayerFilename) {
		this.bsLayerFilename = bsLayerFilename;
	}

	public String getFzLayerFilename() {
		return this.fzLayerFilename;
	}

	public void setFzLayerFilename(String fzLayerFilename) {
		this.fzLayerFilename = fzLayerFilename;
	}


	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getGdbObjclsId() {
		return this.gdbObjclsId;
	}

	public void setGdbObjclsId(Long gdbObjclsId) {
		this.gdbObjclsId = gdbObjclsId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getDatasetName() {
		return datasetName;
	}

	public void setDatasetName(String datasetName) {
		this.datasetName = datasetName;
	}
  
	public String getMetadataExist() {
		return metadataExist;
	}

	public void setMetadataExist(String metadataExist) {
		this.metadataExist = metadataExist;
	}
   
	public String getOpFunction() {
		return opFunction;
	}
	public void setOpFunction(String opFunction) {
		this.opFunction = opFunction;
	}
	public Boolean getIfHaveOrgLayer() {
		return ifHaveOrgLayer;
	}

	/**
	 * Accepts null and so can replace the false default; no other setter here changes a non-null
	 * starting value.
	 */
	public void setIfHaveOrgLayer(Boolean ifHaveOrgLayer) {
		this.ifHaveOrgLayer = ifHaveOrgLayer;
	}

	public String getStrDatasetIds() {
		return strDatasetIds;
	}

	public void setStrDatasetIds(String strDatasetIds) {
		this.strDatasetIds = strDatasetIds;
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

	public Long getMapParamId() {
		return mapParamId;
	}

	public void setMapParamId(Long mapParamId) {
		this.mapParamId = mapParamId;
	}

	public String getMapParamName() {
		return mapParamName;
	}

	public void setMapParamName(String mapParamName) {
		this.mapParamName = mapParamName;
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

	public void setServerState(String serverState) {
		this.serverState = serverState;
	}

	public String getWmsLayers() {
		return wmsLayers;
	}

	public void setWmsLayers(String wmsLayers) {
		this.wmsLayers = wmsLayers;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public Long getProjectLayerId() {
		return projectLayerId;
	}

	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}
	public String getFilterCondition() {
		return filterCondition;
	}
	public void setFilterCondition(String filterCondition) {
		this.filterCondition = filterCondition;
	}
	
}
