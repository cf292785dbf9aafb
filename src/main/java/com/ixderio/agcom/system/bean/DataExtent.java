/*
 * Holds one data extent: an ID, a district name and the extent itself. All three are strings, and
 * nothing here parses them.
 */
package com.ixderio.agcom.system.bean;

/**
 * 用户可访问的数据范围（行政区及其范围 WKT）
 */
public class DataExtent {
	private String id;
	private String disname;
	private String extent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisname() {
		return disname;
	}

	public void setDisname(String disname) {
		this.disname = disname;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}
}
