/*
 * Carries a map bookmark together with its sharing details. Four constructors each fill a
 * different subset of fields and leave the rest null. Any field can also be set later through
 * plain getters and setters.
 */
package com.ixderio.agcom.system.bean;

/**
 * 说明： 书签
 */
public class BookMark {
	/**
	 * Numeric key of this record; bookMarkId below is a separate text id, and the two are never
	 * converted into each other here.
	 */
	private Long id;	//	主键
	private String userId;	//	用户id
	private String department; 	//	部门
	private String remark;	//	备注
	private String shareUserId;	//	共享用户id
	private String mapState;	//	地图状态
	private String markName;	//	书签名称
	private String isShare;	//	是否共享
	private String userName;	//	用户名
	private String shareName;	//	共享用户名称
	private String bookMarkId;	//	书签Id
	private String shareToName;	//	共享到人员名称
	private String shareToId;	//	共享到人员Id

	/**
	 * Leaves every field null, so the object can be filled through setters alone.
	 */
	public BookMark(){}

	public BookMark(Long id, String userId, String remark, String markName){
		this.id = id;
		this.userId = userId;
		this.remark = remark;
		this.markName = markName;

	}

	/**
	 * Parameters arrive in a different order from the assignments below; since every parameter but
	 * id is a String, passing mapState and remark swapped still compiles and silently stores them
	 * in the wrong fields.
	 */
	public BookMark(Long id, String userId, String mapState, String remark, String markName, String userName, String department){
		this.id = id;
		this.markName = markName;
		this.userId = userId;
		this.mapState = mapState;
		this.remark = remark;
		this.userName = userName;
		this.department = department;

	}


	/**
	 * Sharing-record shape: it sets bookMarkId and the sharing fields but leaves markName,
	 * mapState and remark null.
	 */
	public BookMark(Long id, String bookMarkId, String shareUserId, String userId, String userName, String shareName, String isShare, String department){
		this.id = id;
		this.bookMarkId = bookMarkId;
		this.shareUserId = shareUserId;
		this.userId = userId;
		this.userName = userName;
		this.shareName = shareName;
		this.isShare = isShare;
		this.department = department;
	}

	/**
	 * Fullest shape, yet department and bookMarkId stay null, so code reading them must allow for
	 * that.
	 */
	public BookMark(Long id, String userId, String mapState, String remark, String markName, String shareUserId, String userName, String shareName, String isShare, String shareToName, String shareToId){
		this.id = id;
		this.userId = userId;
		this.mapState = mapState;
		this.remark = remark;
		this.markName = markName;
		this.shareUserId = shareUserId;
		this.userName = userName;
		this.shareName = shareName;
		this.isShare = isShare;
		this.shareToName = shareToName;
		this.shareToId = shareToId;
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

	public String getBookMarkId() {
		return bookMarkId;
	}

	public void setBookMarkId(String bookMarkId) {
		this.bookMarkId = bookMarkId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getMarkName() {
		return markName;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getMapState() {
		return mapState;
	}
	public void setMapState(String mapState) {
		this.mapState = mapState;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getShareUserId() {
		return shareUserId;
	}
	public void setShareUserId(String shareUserId) {
		this.shareUserId = shareUserId;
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

	/**
	 * isShare is free text rather than a boolean, so its accepted values depend on the code that
	 * writes it.
	 */
	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	
	
}
