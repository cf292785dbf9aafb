/*
 * Holds sixteen string-valued attributes of one record, with a getter and a setter per field and
 * no other logic. Every value, including area and wkt, is kept as a String, so any numeric or
 * geometric meaning must be parsed by the caller.
 */
package com.ixderio.agcom.spatial.bean;

public class AgDzkJdBean {
	/**
	 * No constructor is declared, so only the implicit no-argument one exists and every field
	 * stays null until its setter is called; getters return null for unset fields.
	 */
	private String objectid;
	private String stcode;
	private String stname;
	private String belong;
	private String commname;
	private String contbound;
	private String area;
	private String sfwc;
	private String kssj;
	private String wcsj;
	private String xxd;
	private String czwt;
	private String sfrk;
	private String wkt;
	private String jhkssj;
	private String jhwcsj;
	
	
	public String getObjectid() {
		return objectid;
	}
	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}
	public String getStcode() {
		return stcode;
	}
	public void setStcode(String stcode) {
		this.stcode = stcode;
	}
	public String getStname() {
		return stname;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public String getBelong() {
		return belong;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	public String getCommname() {
		return commname;
	}
	public void setCommname(String commname) {
		this.commname = commname;
	}
	public String getContbound() {
		return contbound;
	}
	public void setContbound(String contbound) {
		this.contbound = contbound;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getSfwc() {
		return sfwc;
	}
	public void setSfwc(String sfwc) {
		this.sfwc = sfwc;
	}
	public String getKssj() {
		return kssj;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public String getWcsj() {
		return wcsj;
	}
	public void setWcsj(String wcsj) {
		this.wcsj = wcsj;
	}
	public String getXxd() {
		return xxd;
	}
	public void setXxd(String xxd) {
		this.xxd = xxd;
	}
	public String getCzwt() {
		return czwt;
	}
	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}
	public String getSfrk() {
		return sfrk;
	}
	public void setSfrk(String sfrk) {
		this.sfrk = sfrk;
	}
	public String getWkt() {
		return wkt;
	}
	public void setWkt(String wkt) {
		this.wkt = wkt;
	}
	public String getJhkssj() {
		return jhkssj;
	}
	public void setJhkssj(String jhkssj) {
		this.jhkssj = jhkssj;
	}
	public String getJhwcsj() {
		return jhwcsj;
	}
	public void setJhwcsj(String jhwcsj) {
		this.jhwcsj = jhwcsj;
	}
}
