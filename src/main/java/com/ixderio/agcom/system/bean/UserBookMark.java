/*
 * Holds one bookmark together with its sharing details as nine string properties with plain
 * accessors and no logic.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户书签及其共享信息
 */
public class UserBookMark {
	private String bookMarkId;
	/**
	 * shareUserId, userId and shareToId are separate strings; the bean does not check that they
	 * differ or that they name existing users.
	 */
	private String shareUserId;
	private String userId;
	private String userName;
	private String shareName;
	/**
	 * department is a plain String here, unlike User, which holds a Department object.
	 */
	private String department;
	/**
	 * The sharing switch is kept as a string; nothing here clears shareToName or shareToId when it
	 * changes.
	 */
	private String isShare;
	private String shareToName;
	private String shareToId;

	public String getBookMarkId() {
		return bookMarkId;
	}

	public void setBookMarkId(String bookMarkId) {
		this.bookMarkId = bookMarkId;
	}

	public String getShareUserId() {
		return shareUserId;
	}

	public void setShareUserId(String shareUserId) {
		this.shareUserId = shareUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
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
}
