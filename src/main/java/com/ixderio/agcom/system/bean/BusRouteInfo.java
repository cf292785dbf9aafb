/*
 * Stores a bus route's name, code, and start and end stop codes, with an optional geometry that
 * the four-argument constructor leaves null.
 */
package com.ixderio.agcom.system.bean;

import com.ixderio.agcom.spatial.bean.AgGeometry;

/**
 * 说明：公交路线信息
 */
public class BusRouteInfo {

	private String name; //公交路线名称
	private String code; //公交路线编码
	private String sCode; //起点站点编码
	private String eCode; //终点站点编码
	private AgGeometry geometry;

	public BusRouteInfo(){}

	public BusRouteInfo(String name, String code, String sCode, String eCode){
		this.name = name;
		this.code = code;
		this.sCode = sCode;
		this.eCode = eCode;
	}

	public BusRouteInfo(String name, String code, String sCode, String eCode, AgGeometry geometry){
		this.name = name;
		this.code = code;
		this.sCode = sCode;
		this.eCode = eCode;
		this.geometry = geometry;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Under the JavaBeans naming rule this pair exposes the property as SCode, not sCode, which
	 * matters to anything binding by property name.
	 */
	public String getSCode() {
		return sCode;
	}

	/**
	 * The parameter is named code but writes sCode; the code field is untouched.
	 */
	public void setSCode(String code) {
		sCode = code;
	}

	public String getECode() {
		return eCode;
	}

	public void setECode(String code) {
		eCode = code;
	}

	public AgGeometry getGeometry() {
		return geometry;
	}

	public void setGeometry(AgGeometry geometry) {
		this.geometry = geometry;
	}
}
