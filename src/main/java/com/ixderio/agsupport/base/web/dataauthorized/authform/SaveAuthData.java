package com.ixderio.agsupport.base.web.dataauthorized.authform;

import java.util.Calendar;

import javax.servlet.http.HttpSession;

/**
 * Form bean for one data authorization request. Every field starts null until set, and authUser
 * stays null until initAuthUser or setAuthUser runs.
 */
public class SaveAuthData {

	/**
	 * 模块的ID
	 */
	private String authorizationData = null;

	/**
	 * 用户ID
	 */
	private String authorizationUser = null;

	/**
	 * @return the authorizationData
	 */
	public String getAuthorizationData() {
		return authorizationData;
	}

	/**
	 * @param authorizationData
	 *            the authorizationData to set
	 */
	public void setAuthorizationData(String authorizationData) {
		this.authorizationData = authorizationData;
	}

	/**
	 * @return the authorizationUser
	 */
	public String getAuthorizationUser() {
		return authorizationUser;
	}

	/**
	 * @param authorizationUser
	 *            the authorizationUser to set
	 */
	public void setAuthorizationUser(String authorizationUser) {
		this.authorizationUser = authorizationUser;
	}

	/**
	 * @return the authorizaper
	 */
	public String getAuthorizaper() {
		return authorizaper;
	}

	/**
	 * @param authorizaper
	 *            the authorizaper to set
	 */
	public void setAuthorizaper(String authorizaper) {
		this.authorizaper = authorizaper;
	}

	private String authorizaper = null;

	/**
	 * @return the authtime
	 */
	public String getAuthtime() {
		Calendar c = Calendar.getInstance();
		// Always overwrites the stored value with today's date, so a value passed to setAuthtime
		// is never returned. Calendar months start at 0, hence the +1. Parts are not zero-padded,
		// so the ninth day of the third month gives "-3-9".
		authtime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		return authtime;
	}

	/**
	 * @param authtime
	 *            the authtime to set
	 */
	public void setAuthtime(String authtime) {
		this.authtime = authtime;
	}

	private String authtime = null;

	/**
	 * @return the dayhow
	 */
	public Long getDayhow() {
		return dayhow;
	}

	/**
	 * @param dayhow
	 *            the dayhow to set
	 */
	public void setDayhow(Long dayhow) {
		this.dayhow = dayhow;
	}

	/**
	 * @return the datascope
	 */
	public String getDatascope() {
		return datascope;
	}

	/**
	 * @param datascope
	 *            the datascope to set
	 */
	public void setDatascope(String datascope) {
		this.datascope = datascope;
	}

	/**
	 * Boxed Long, so an unset day count reads as null rather than 0.
	 */
	private Long dayhow = null;
	private String datascope = null;

	/**
	 * @return the hkarea
	 */
	public String[] getHkarea() {
		return hkarea;
	}

	/**
	 * @param hkarea
	 *            the hkarea to set
	 */
	public void setHkarea(String[] hkarea) {
		// Keeps the caller's array itself, so later changes to that array show through getHkarea.
		this.hkarea = hkarea;
	}

	private String[] hkarea = null;

	/**
	 * @return the extent
	 */
	public String getExtent() {
		return extent;
	}

	/**
	 * @param extent
	 *            the extent to set
	 */
	public void setExtent(String extent) {
		this.extent = extent;
	}

	private String extent = null;
	private Long authorizationObject;
	private Long rightType;

	/**
	 * @return the authorizationObject
	 */
	public Long getAuthorizationObject() {
		return authorizationObject;
	}

	/**
	 * @param authorizationObject
	 *            the authorizationObject to set
	 */
	public void setAuthorizationObject(Long authorizationObject) {
		this.authorizationObject = authorizationObject;
	}

	/**
	 * @return the rightType
	 */
	public Long getRightType() {
		return rightType;
	}

	/**
	 * @param rightType
	 *            the rightType to set
	 */
	public void setRightType(Long rightType) {
		this.rightType = rightType;
	}

	public AuthUser getAuthUser() {
		return authUser;
	}

	public void setAuthUser(AuthUser authUser) {
		this.authUser = authUser;
	}

	private AuthUser authUser;

	public void initAuthUser(HttpSession session) {
		// Replaces any AuthUser already set with a fresh instance.
		this.authUser = new AuthUser();
	}

}
