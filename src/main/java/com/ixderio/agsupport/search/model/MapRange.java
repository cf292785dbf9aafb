package com.ixderio.agsupport.search.model;

import java.io.Serializable;

/**
 * 地图范围：检索时按x、y坐标限定结果的矩形范围，
 * 值保持为字符串，与索引中x、y字段的词项比较
 */
public class MapRange implements Serializable {

	private static final long serialVersionUID = 1L;

	private String minX;
	private String minY;
	private String maxX;
	private String maxY;

	public String getMinX() {
		return minX;
	}

	public void setMinX(String minX) {
		this.minX = minX;
	}

	public String getMinY() {
		return minY;
	}

	public void setMinY(String minY) {
		this.minY = minY;
	}

	public String getMaxX() {
		return maxX;
	}

	public void setMaxX(String maxX) {
		this.maxX = maxX;
	}

	public String getMaxY() {
		return maxY;
	}

	public void setMaxY(String maxY) {
		this.maxY = maxY;
	}
}
