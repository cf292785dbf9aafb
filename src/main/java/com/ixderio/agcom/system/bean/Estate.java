/*
 * Holds one property record: its numbering, owner and identity document, source, category,
 * location, use, structure, three areas, a problem description and an image name. Every field but
 * id is a String reached through a getter and setter pair, with no checks or links between fields.
 */
package com.ixderio.agcom.system.bean;

/**
 * 说明： 房产信息
 */
public class Estate {
	/**
	 * Long wrapper, so a record not yet given an id reports null rather than zero.
	 */
	private Long id;
	private String serialNumber; //	房屋自编号
	private String warrantsNumber; //	权证号
	private String fileNumber; //	档号
	private String propertyer; //	产权人
	private String credentialsName; //	证件名称
	private String credentialsNumber; //	证件号码
	private String propertySource; //	产权来源
	private String propertyCategory; //	产权类别
	private String located; //	坐落
	/**
	 * The property names use and structue follow the getters exactly, so anything binding by name
	 * must use the spelling structue.
	 */
	private String use; //	用途
	private String structue; //	结构
	/**
	 * Areas are held as text; parse them before doing arithmetic, and note that as strings "100"
	 * sorts before "95".
	 */
	private String buildingArea; //	建筑面积
	private String constructArea; //	建设用地面积
	private String sharingArea; //	分摊面积
	private String questionInfo; //	问题描述
	/**
	 * Only a name is stored, not the image content.
	 */
	private String imageName; //	图片
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getWarrantsNumber() {
		return warrantsNumber;
	}
	public void setWarrantsNumber(String warrantsNumber) {
		this.warrantsNumber = warrantsNumber;
	}
	public String getFileNumber() {
		return fileNumber;
	}
	public void setFileNumber(String fileNumber) {
		this.fileNumber = fileNumber;
	}
	public String getPropertyer() {
		return propertyer;
	}
	public void setPropertyer(String propertyer) {
		this.propertyer = propertyer;
	}
	public String getCredentialsName() {
		return credentialsName;
	}
	public void setCredentialsName(String credentialsName) {
		this.credentialsName = credentialsName;
	}
	public String getCredentialsNumber() {
		return credentialsNumber;
	}
	public void setCredentialsNumber(String credentialsNumber) {
		this.credentialsNumber = credentialsNumber;
	}
	public String getPropertySource() {
		return propertySource;
	}
	public void setPropertySource(String propertySource) {
		this.propertySource = propertySource;
	}
	public String getPropertyCategory() {
		return propertyCategory;
	}
	public void setPropertyCategory(String propertyCategory) {
		this.propertyCategory = propertyCategory;
	}
	public String getLocated() {
		return located;
	}
	public void setLocated(String located) {
		this.located = located;
	}
	public String getUse() {
		return use;
	}
	public void setUse(String use) {
		this.use = use;
	}
	public String getStructue() {
		return structue;
	}
	public void setStructue(String structue) {
		this.structue = structue;
	}
	public String getBuildingArea() {
		return buildingArea;
	}
	public void setBuildingArea(String buildingArea) {
		this.buildingArea = buildingArea;
	}
	public String getConstructArea() {
		return constructArea;
	}
	public void setConstructArea(String constructArea) {
		this.constructArea = constructArea;
	}
	public String getSharingArea() {
		return sharingArea;
	}
	public void setSharingArea(String sharingArea) {
		this.sharingArea = sharingArea;
	}
	public String getQuestionInfo() {
		return questionInfo;
	}
	public void setQuestionInfo(String questionInfo) {
		this.questionInfo = questionInfo;
	}
	public String getImageName() {
		return imageName;
	}
	/**
	 * Stored as given, like every setter here, so null or empty text is accepted.
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
