/*
 * Plain string holder for a transfer query. No field is parsed or validated, so the WKT in spoint
 * and epoint stays unparsed text.
 */
package com.ixderio.agcom.system.bean;

/**
 * 地址换乘信息：起止点（WKT）、最近站点编码与最佳线路
 */
public class AddressChangeInfo {
	private String spoint;
	/**
	 * Holds a station code, not a geometry.
	 */
	private String nearCode;
	private String epoint;
	private String bestRoad;

	public String getSpoint() {
		return spoint;
	}

	public void setSpoint(String spoint) {
		this.spoint = spoint;
	}

	public String getNearCode() {
		return nearCode;
	}

	public void setNearCode(String nearCode) {
		this.nearCode = nearCode;
	}

	public String getEpoint() {
		return epoint;
	}

	public void setEpoint(String epoint) {
		this.epoint = epoint;
	}

	public String getBestRoad() {
		return bestRoad;
	}

	public void setBestRoad(String bestRoad) {
		this.bestRoad = bestRoad;
	}
}
