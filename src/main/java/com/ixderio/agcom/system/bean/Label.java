/*
 * Holds one label record together with its sharing details: owner ids and names, share target ids,
 * names and departments, text content, geometry as text, state and update date. Every property,
 * including ids and the date, is a String, and the class has only getters and setters, so nothing
 * enforces a format or keeps the owner and share fields consistent.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户标注及其共享信息
 */
public class Label {
	/**
	 * id and labelId are separate properties, and nothing here keeps them equal.
	 */
	private String id;
	private String userId;
	private String shareuserId;
	private String userName;
	private String shareName;
	/**
	 * A String flag, not a boolean, so its values are whatever the caller stores.
	 */
	private String isShare;
	private String department;
	private String shareToName;
	private String shareToId;
	private String shareDepartment;
	private String name;
	private String context;
	/**
	 * Geometry is kept as plain text, and this class does not parse or validate it.
	 */
	private String geometryText;
	private String state;
	/**
	 * The date is held as a String, so its format is set by whoever fills the object and
	 * comparisons are textual.
	 */
	private String updateDate;
	private String projectId;
	/**
	 * createrId is a separate property from userId and shareuserId, and no rule here ties them
	 * together.
	 */
	private String createrId;
	private String labelId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShareuserId() {
		return shareuserId;
	}

	public void setShareuserId(String shareuserId) {
		this.shareuserId = shareuserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getShareToName() {
		return shareToName;
	}

	public void setShareToName(String shareToName) {
		this.shareToName = shareToName;
	}

	public String getShareToId() {
		return shareToId;
	}

	public void setShareToId(String shareToId) {
		this.shareToId = shareToId;
	}

	public String getShareDepartment() {
		return shareDepartment;
	}

	public void setShareDepartment(String shareDepartment) {
		this.shareDepartment = shareDepartment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getGeometryText() {
		return geometryText;
	}

	public void setGeometryText(String geometryText) {
		this.geometryText = geometryText;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getCreaterId() {
		return createrId;
	}

	public void setCreaterId(String createrId) {
		this.createrId = createrId;
	}

	public String getLabelId() {
		return labelId;
	}

	/**
	 * Plain assignment, so a null argument clears the value without error.
	 */
	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}
}
