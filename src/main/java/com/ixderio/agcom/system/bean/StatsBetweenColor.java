/*
 * Holds one value band of a statistic: its own id, the owning stats id, the bounds, a color and a
 * mark URL. Each value is a String with direct accessors.
 */
package com.ixderio.agcom.system.bean;

public class StatsBetweenColor {
	private String betweenId;        //   区间id
	private String statsId;            //   统计id
	/**
	 * The bounds are text and are never compared, so a caller must parse them and cannot rely on
	 * minvalue being below maxvalue.
	 */
	private String maxvalue;           //   最大值
	private String minvalue;           //   最小值
	private String color;              //   颜色
	private String markUrl; //   标注
	
	public String getBetweenId() {
		return betweenId;
	}
	public void setBetweenId(String betweenId) {
		this.betweenId = betweenId;
	}
	public String getStatsId() {
		return statsId;
	}
	public void setStatsId(String statsId) {
		this.statsId = statsId;
	}
	public String getMaxvalue() {
		return maxvalue;
	}
	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}
	public String getMinvalue() {
		return minvalue;
	}
	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}

	public String getMarkUrl() {
		return markUrl;
	}
	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}
	
}
