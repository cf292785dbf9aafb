/*
 * Carries one layer's descriptive fields plus a check flag as a plain bean rendered into grid
 * JSON: AgSupUserLayerAction.list fills it from a layer form through the converter and sets check
 * when the requested user already has that layer. Each field has only a getter and setter with no
 * validation, so any value, including null, is stored as given.
 */
package com.ixderio.agsupport.base.web.UserLayer.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class LayerForm extends BaseForm{
	
	/**
	 * Boxed Long, so an unset id stays null rather than 0.
	 */
	private Long id;

	private Long datasetId;	//所属数据集id

	private Long owner;	//图层创建人id

	private String layerName;	//图层名

	private String layerTable;	//图层表名

	private String featureType;	//几何类型

	private String bsLayerFilename;	//地市图层文件名

	private String fzLayerFilename;	//分中心图层文件名

	private String remark;	//图层描述
	
	private Long gdbObjclsId;	//所属要素类id
	
	private String orgName;	//图层主管单位
	
	private String datasetName;	//所属数据集名
	
	private String metadataExist;	//元数据是否存在
	
	private String strDatasetIds;	//数据集id，多个id用逗号分开

	private String manualAddFlag;//是否为手工添加图层
	
	/**
	 * Primitive boolean, so it is false unless set, meaning an unlinked layer needs no explicit
	 * write; list only ever sets it to true.
	 */
	private boolean check;
	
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

	/**
	 * The boolean getter uses the is-prefix, so JavaBeans-style tools expose the property under
	 * the name check.
	 */
	public boolean isCheck() {
		return check;
	}

	/**
	 * This setter is how the action marks a layer as already assigned to the user.
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}

	
}
