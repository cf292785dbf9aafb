/*
 * Maps one row of AG_SUP_LAYER, the record that describes a map layer: its source table and
 * geometry type, tile and cache settings, the service serving it, and configuration and check
 * flags. All settings are stored as text, including numeric ones such as resolution, tile size and
 * DPI, so any code that computes with them must parse the strings itself. Field-level @Id makes
 * every field a persisted column accessed directly by JPA. Other entities point at a layer through
 * plain ID columns rather than relations, so deleting a layer does not touch its field, style, URL
 * or directory rows.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 图层信息表
 */
@Entity
@Table(name="AG_SUP_LAYER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayer implements Serializable{
	/**
	 * The ID comes from SEQ_AG_SUP_LAYER, one value per insert because allocationSize is 1.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER", sequenceName = "SEQ_AG_SUP_LAYER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER")
	private Long id;//图层管理ID
	private Long datasetId;//数据集编码
	/**
	 * The owner is held here as a numeric user ID, while AgSupLayerFiled keeps its owner as a
	 * String, so the two cannot be compared without converting one of them.
	 */
	private Long owner;//用户ID
	private String layerName;//图层名称
	private String layerTable;//图层对应的数据库表名
	private String featureType;//几何类型
	private String bsLayerFilename;//浏览图层文件名称
	private String fzLayerFilename;//辅助图层文件名称
	private String remark;//备注
	private Long gdbObjclsId;//GDB数据集ID
	/**
	 * Yes/no flags such as this one and manualAddFlag are Strings, so checks must compare with "1"
	 * and "0" as text; null is a third state the type allows.
	 */
	private String metadataExist;//是否有元数据,1-有，0-无
	private String manualAddFlag;//标识该图层是手工添加还是通过生成专题系统生成。1-手工添加，0-专题系统生成。
	private String origin;//图层原点
	private String resolution;//比例尺
	/**
	 * Tile geometry values (origin, tile size, DPI, extent) are free text with no format enforced
	 * here, so parsing them can fail on malformed rows.
	 */
	private String tilesize;//每块瓦片的尺寸
	private String suffix;//瓦片图后缀
	private String layerType;//用来标识一些专题，譬如滨水绿网
	private String tileType;//切片方式
	private String tileUrl;//on the fly，访问地址
	private String dpi;//分辨率
	private String layerExtent;//图层范围
	private String haveSetLayer;//判断图层是否进行过配置
	private String haveSetField;//判断图层字段是否进行过配置
	private String powerCode;//地市编码，如3501
	private String serverName;//服务ARCGIS_41 orWMS_B_26
	/**
	 * The value "0" marks no caching, so this column carries both a flag and an address; readers
	 * should check isUseCache and the "0" sentinel together before using it as a location.
	 */
	private String cacheUrl;//缓存地址，当为0代表不缓存，其他则为缓存地址
	private String isUseCache;//判断是否使用缓存，1- 使用；0-不使用
	private String srs;//如EPSG:4326
	private String style;//显示时的风格
	/**
	 * Only codes 1 to 3 carry a meaning; any other value, including null, falls into the unhandled
	 * case.
	 */
	private String serverState;//服务中的一些状态,1-已检测，不可用，用红叉；2-已检测，可用，用绿勾；3-未检测，用黄款；其他情况暂时不考虑
	private String wmsLayers;//url名称
	private Date checkTime;//检测时间
	private String describe;//云服务描述
	private String keyName;//缓存编号
	private String serialName;//cbg, prj, prv, dat, idx这五个无偏移瓦片图一键配置
	/**
	 * Uniqueness is not declared in this mapping; it rests on the database or on callers.
	 */
	private String featureId;//矢量瓦片id，唯一不可重复
	private String nsXml;//XML命名空间
	private String spName;//存储过程命名
	/**
	 * Status and the base-map flag have no documented value sets here, so any codes must come from
	 * the code that writes them.
	 */
	private String status;//状态

	private String isBaseMap;//是否底图

	/**
	 * The accessors are simple pass-throughs, with no validation or defaulting, so values such as
	 * the string flags are stored exactly as callers set them.
	 */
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

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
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

	public String getIsBaseMap() {
		return isBaseMap;
	}

	public void setIsBaseMap(String isBaseMap) {
		this.isBaseMap = isBaseMap;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
