/*
 * Holds the same kind of authorisation data as AgDataAuthPojo but as a plain, unmapped object: it
 * has no JPA annotations, does not implement Serializable, and is filled and read only through its
 * setters and getters. Compared with the entity, it drops the check-scope fields, towhich and
 * typeflag, adds hkarea and diffchange, and keeps authtime as a String rather than a Date.
 */
package com.ixderio.agsupport.base.entity;

public class AgDataPowerPojo {

	private Long id;
	//数据授权图
	private String dayHow;
	//数据范围名称
	private String datascope;
	//授权数据图层
	private String authorizationdata;
	//授权用户
	private String authorizationuser;
	//授权到人或者编码
	private String authorizaper;
	//行政区域
	private String hkarea;
	//授权范围
	private String extent;

	//操作用户
	private String authuser;
	//操作时间
	private String authtime;
	private String diffchange;
	//用户操作
	private String useroperation;

	
	public Long getId() {
		return id;
	}



	public void setId(Long id) {
		this.id = id;
	}



	public String getDayHow() {
		return dayHow;
	}



	public void setDayHow(String dayHow) {
		this.dayHow = dayHow;
	}



	public String getDatascope() {
		return datascope;
	}



	public void setDatascope(String datascope) {
		this.datascope = datascope;
	}



	public String getAuthorizationdata() {
		return authorizationdata;
	}



	public void setAuthorizationdata(String authorizationdata) {
		this.authorizationdata = authorizationdata;
	}



	public String getAuthorizationuser() {
		return authorizationuser;
	}



	public void setAuthorizationuser(String authorizationuser) {
		this.authorizationuser = authorizationuser;
	}



	public String getAuthorizaper() {
		return authorizaper;
	}



	public void setAuthorizaper(String authorizaper) {
		this.authorizaper = authorizaper;
	}



	/**
	 * hkarea has no field in AgDataAuthPojo, so this value is lost if a record is copied field by
	 * field into the entity.
	 */
	public String getHkarea() {
		return hkarea;
	}



	public void setHkarea(String hkarea) {
		this.hkarea = hkarea;
	}



	public String getExtent() {
		return extent;
	}



	public void setExtent(String extent) {
		this.extent = extent;
	}



	public String getAuthuser() {
		return authuser;
	}



	public void setAuthuser(String authuser) {
		this.authuser = authuser;
	}



	/**
	 * authtime is free text and nothing here checks its format, so whoever writes it and whoever
	 * reads it must agree on one.
	 */
	public String getAuthtime() {
		return authtime;
	}



	public void setAuthtime(String authtime) {
		this.authtime = authtime;
	}



	public String getDiffchange() {
		return diffchange;
	}



	public void setDiffchange(String diffchange) {
		this.diffchange = diffchange;
	}



	public String getUseroperation() {
		return useroperation;
	}



	public void setUseroperation(String useroperation) {
		this.useroperation = useroperation;
	}


}
